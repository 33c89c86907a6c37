package app.video

/** Width and height of the video. */
class VideoDimensions(@JvmField val width: Int, @JvmField val height: Int)
