package app.audio.player

/** Listens to the waveform player's events; the handler only holds one. */
interface PlayerEventListener
