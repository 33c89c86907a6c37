package selection

/** The selection state a [media.PlayerListener] is told about. */
class SelectionState
