package selection

/** The limits a track selection keeps to. */
open class SelectionParameters(
    @JvmField val maxWidth: Int,
    @JvmField val maxHeight: Int,
    @JvmField val orientationMayChange: Boolean
)
