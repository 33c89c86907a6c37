/*
 * Declares queries over a device's codec list: a codec count, lookup of each MediaCodecInfo by
 * index, feature checks by name, MIME type and capabilities, and a boolean about secure decoders.
 */
package app.media

import android.media.MediaCodecInfo

/** The list of codecs the device has, and what each supports. */
interface s_2 {
    /** Whether the feature is required for the MIME type. */
    fun e(name: String?, attributes: MediaCodecInfo.CodecCapabilities?): Boolean

    fun getCodecCount(): Int

    fun getCodecInfoAt(index: Int): MediaCodecInfo

    fun isFeatureSupported(name: String?, mime: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean

    fun secureDecodersExplicit(): Boolean
}
