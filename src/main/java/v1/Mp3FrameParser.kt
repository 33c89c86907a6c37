/*
 * Decodes the 4-byte header of an MPEG audio frame and computes the frame's length in bytes,
 * looking up sample rate and bitrate in Mp3Decoder's tables. parseHeader checks the sync bits and
 * rejects reserved or unsupported field values before any table lookup, so every index it uses
 * points at a valid table row. It can also log the decoded fields, and toHex formats raw bytes for
 * such log lines.
 */
package v1

import android.util.Log
import audio.Mp3Decoder

/**
 * Reads MPEG audio Layer III frame headers with [Mp3Decoder]'s tables. Only Layer III has bitrate
 * tables there, so other layers count as no header.
 */
object Mp3FrameParser {

    /**
     * Returns the byte length of the frame whose 4-byte header starts at [offset]: 0 when the bytes
     * there are no valid header, -1 when fewer than 4 bytes are left. With [log] the fields are logged.
     */
    @JvmStatic
    fun parseHeader(data: ByteArray, offset: Int, log: Boolean): Int {
        // A negative offset, or one within 3 bytes of the end, returns -1, so callers can tell
        // missing bytes apart from 0, where bytes are present but hold no header.
        if (offset < 0 || offset + 4 > data.size) return -1
        // Bytes are widened with and 0xFF so the shifts below see 0..255 instead of sign-extended
        // negatives.
        val b1 = data[offset + 1].toInt() and 0xFF
        val b2 = data[offset + 2].toInt() and 0xFF
        // 11 sync bits: all of the first byte and the top three of the second.
        if (data[offset].toInt() and 0xFF != 0xFF || b1 and 0xE0 != 0xE0) return 0
        val version = (b1 shr 3) and 3
        val layer = (b1 shr 1) and 3
        val bitrateIndex = (b2 shr 4) and 0xF
        val sampleRateIndex = (b2 shr 2) and 3
        val padding = (b2 shr 1) and 1
        // Version 1 is reserved, layer 1 is Layer III, bitrate 0 is "free" and 15 is invalid,
        // sample-rate index 3 is reserved.
        if (version == 1 || layer != 1 || bitrateIndex == 0 || bitrateIndex == 15 || sampleRateIndex == 3) return 0
        val sampleRate = Mp3Decoder.SAMPLE_RATES[version][sampleRateIndex]
        val mpeg1 = version == 3
        val bitrate = (if (mpeg1) Mp3Decoder.BITRATES_MPEG1 else Mp3Decoder.BITRATES_MPEG2)[bitrateIndex]
        // 1152 samples per frame in MPEG1, 576 in MPEG2/2.5: bytes = samples / 8 * bitrate / rate.
        val frameSize = (if (mpeg1) 144000 else 72000) * bitrate / sampleRate + padding
        if (log) {
            Log.d("Mp3FrameParser", "  header @" + offset + ": " + Mp3Decoder.VERSION_NAMES[version] + " Layer " + Mp3Decoder.LAYER_NAMES[layer] +
                ", " + bitrate + " kbps, " + sampleRate + " Hz, padding=" + padding + ", frameSize=" + frameSize + " B")
        }
        return frameSize
    }

    /** [length] bytes from [offset] as upper-case hex pairs separated by spaces. */
    @JvmStatic
    fun toHex(data: ByteArray, offset: Int, length: Int): String {
        val sb = StringBuilder()
        // A length of 0 gives an empty string; offset + length must not exceed data.size or the
        // indexing throws.
        for (i in offset until offset + length) {
            if (i > offset) sb.append(' ')
            sb.append(String.format("%02X", data[i].toInt() and 0xFF))
        }
        return sb.toString()
    }
}
