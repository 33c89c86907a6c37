/*
 * Tracks the period queue and the playing, reading and current period keys, and maps each of those
 * keys to the timeline last applied. findCurrentPeriod matches the playback's current uid against
 * the queue.
 */
package model

import app.dispatch.PeriodKey
import dispatch.Playback
import dispatch.TimelinePeriod
import lists.ReadOnlyList

/** The queue of media periods and which of them is playing, being read and current. */
class PeriodQueueTracker {
    @JvmField var queue: ReadOnlyList? = null
    @JvmField var playingPeriod: PeriodKey? = null
    @JvmField var readingPeriod: PeriodKey? = null
    @JvmField var currentPeriod: PeriodKey? = null
    @JvmField var period: TimelinePeriod? = TimelinePeriod()

    /** The timeline each known period was last seen in. */
    @JvmField val timelines = HashMap<PeriodKey, Any?>()

    fun updateTimelines(timeline: Any?) {
        // Cleared first, so keys that are no longer playing, reading or current drop out.
        timelines.clear()
        // A key held in two roles gets one entry, and null roles are skipped.
        for (key in listOf(playingPeriod, readingPeriod, currentPeriod)) {
            if (key != null) timelines[key] = timeline
        }
    }

    companion object {
        /**
         * The first queued period of the playback's current period; with an empty queue, the
         * playing period when it is that one; else null.
         */
        @JvmStatic
        fun findCurrentPeriod(playback: Playback, queue: ReadOnlyList?, playingPeriod: PeriodKey?, period: TimelinePeriod?): PeriodKey? {
            val uid = playback.currentPeriodUid() ?: return null
            // Items that are not a PeriodKey are skipped, and the first match is returned at once.
            queue?.forEach { if (it is PeriodKey && it.uid == uid) return it }
            // Falls back to playingPeriod only when the queue is null or empty; a non-empty queue
            // with no match gives null.
            return if (queue.isNullOrEmpty() && playingPeriod?.uid == uid) playingPeriod else null
        }
    }
}
