/*
 * Plain holders: the core keeps analytics, which pairs a Playback with a PeriodQueueTracker, and
 * BasePlayback adds a timeline getter to Playback.
 */
package dispatch

/** The player and the analytics state kept beside it. */
class PlayerCore(@JvmField val analytics: Analytics) {
    class Analytics(@JvmField val playback: Playback, @JvmField val queueTracker: model.PeriodQueueTracker)
}

/** What the player is playing: the uid of its current period. */
interface Playback {
    /**
     * May return null, and findCurrentPeriod then reports no current period.
     */
    fun currentPeriodUid(): Any?
}

/** A playback that also gives its current timeline. */
abstract class BasePlayback : Playback {
    abstract fun currentTimeline(): Any?
}

/** Scratch period filled while the current period is looked up. */
class TimelinePeriod
