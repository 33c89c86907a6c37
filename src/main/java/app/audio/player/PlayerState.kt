package app.audio.player

/** A player state the handler keeps until it can apply it; the handler only holds one. */
class PlayerState
