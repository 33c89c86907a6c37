package selection

import groups.FormatGroup

/** A video format offered for selection; [isWithinMaxConstraints] tells whether it fits the size limits. */
class VideoCandidate(
    @JvmField val groupIndex: Int,
    @JvmField val group: FormatGroup,
    @JvmField val trackIndex: Int,
    @JvmField val parameters: SelectionParameters,
    @JvmField val formatSupport: Int,
    @JvmField val featureSupport: Int,
    @JvmField val isWithinMaxConstraints: Boolean
)
