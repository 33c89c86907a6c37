package app.dispatch

/** Names one media period by the uid of its period in the timeline. */
class PeriodKey(@JvmField val uid: Any?)
