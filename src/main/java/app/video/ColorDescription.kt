package app.video

import app.bundle.BundleConvertible

/** A video's colour space, range and transfer, and its HDR static info (null when there is none). */
class ColorDescription(val colorSpace: Int, val colorRange: Int, val colorTransfer: Int, val hdrStaticInfo: ByteArray?) : BundleConvertible
