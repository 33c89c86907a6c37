package media

/** A track format: its video size in pixels, -1 where unknown. */
class MediaFormat(@JvmField val width: Int, @JvmField val height: Int) {
    /** width * height, or -1 when either side is unknown. */
    fun pixelCount(): Int = if (width == -1 || height == -1) -1 else width * height
}
