/*
 * StreamInfo's fields are @JvmField for direct Java access; TimeConverter is a single-method
 * interface, so a lambda can implement it.
 */
package app.extract

/** A stream's sample rate and its length in samples. */
class StreamInfo(@JvmField val sampleRate: Long, @JvmField val totalSamples: Long)

/** Turns a time in microseconds into the seek target of a stream. */
fun interface TimeConverter {
    fun timeUsToTargetTime(timeUs: Long): Long
}
