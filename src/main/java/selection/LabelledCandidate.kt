package selection

import groups.FormatGroup

/** A format offered for selection under a label (such as a language). */
class LabelledCandidate(
    @JvmField val groupIndex: Int,
    @JvmField val group: FormatGroup,
    @JvmField val trackIndex: Int,
    @JvmField val parameters: SelectionParameters,
    @JvmField val formatSupport: Int,
    @JvmField val label: String
)
