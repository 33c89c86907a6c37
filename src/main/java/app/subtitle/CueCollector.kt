/*
 * Appends each cue batch to a public list, keeping arrival order.
 */
package app.subtitle

import androidx.media3.extractor.text.CuesWithTiming

/** Collects decoded cues in order. */
class CueCollector {
    @JvmField
    val cues = ArrayList<CuesWithTiming>()

    fun add(cues: CuesWithTiming) {
        this.cues.add(cues)
    }
}
