package app.analytics

/** The analytics event time recorded for one event flag. */
class EventSnapshot(@JvmField val realtimeMs: Long)
