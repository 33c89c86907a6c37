/*
 * Holds vsync duration and offset in nanoseconds, both starting at the same negative value.
 */
package video

/** Times video frame releases to the display's vsync. */
class FrameReleaseHelper {
    @JvmField
    var vsyncDurationNs = -9223372036854775807L

    @JvmField
    var vsyncOffsetNs = -9223372036854775807L
}
