package app.text

/** The cues shown at one time. */
class CueSet(@JvmField val cues: List<Any?>)
