/*
 * Given a group's index, its FormatGroup and per-format support values, returns that group's
 * candidates as a FrozenCollection.
 */
package selection

import groups.FormatGroup
import immutable.FrozenCollection

/** Makes the candidates of one track group, one per format. */
interface TrackCandidateFactory {
    fun findCandidates(groupIndex: Int, trackGroup: FormatGroup, formatSupport: IntArray): FrozenCollection
}
