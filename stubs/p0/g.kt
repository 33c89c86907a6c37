// Stand-in for a shrunk class of the media library (outside code, not served): an Ogg seeker's members.
package p0

interface g {
    /** Reads from input; -1 when nothing more is needed. */
    fun c(request: h0.h?): Long
    fun createSeekMap(): h0.t_2
    fun startSeek(positionMs: Long)
}
