/*
 * Checks Mp3FrameParser.parseHeader, which reads a four-byte MPEG audio header at an offset. It
 * gives the frame length in bytes, or a value of at most 0 when the bytes are not a Layer III
 * header. toHex is checked too. For MPEG1 the length is 144 × bitrate / sample rate + padding, and
 * MPEG2 and 2.5 use 72.
 */
package v1

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class Mp3FrameParserTest {

    /**
     * Builds the bytes from ints (0xFF becomes -1) and reads them at offset 0.
     */
    private fun parse(vararg header: Int) = Mp3FrameParser.parseHeader(ByteArray(header.size) { header[it].toByte() }, 0, false)

    @Test
    fun frameLengthComesFromVersionBitrateSampleRateAndPadding() {
        // 144 × 128000 / 44100 = 417.9, truncated to 417; padding makes it 418. For MPEG2.5 at 8
        // kbps and 8000 Hz, 72 × 8000 / 8000 + 1 = 73.
        assertEquals(417, parse(0xFF, 0xFB, 0x90, 0x64))   // MPEG1, 128 kbps, 44100 Hz
        assertEquals(418, parse(0xFF, 0xFB, 0x92, 0x64))   // the same with the padding bit
        assertEquals(417, parse(0xFF, 0xFA, 0x90, 0x64))   // with CRC (protection bit clear)
        assertEquals(960, parse(0xFF, 0xFB, 0xE4, 0x00))   // MPEG1, 320 kbps, 48000 Hz
        assertEquals(144, parse(0xFF, 0xFB, 0x18, 0x00))   // MPEG1, 32 kbps, 32000 Hz
        assertEquals(144, parse(0xFF, 0xF3, 0x48, 0xC4))   // MPEG2, 32 kbps, 16000 Hz
        assertEquals(522, parse(0xFF, 0xF3, 0xE0, 0x00))   // MPEG2, 160 kbps, 22050 Hz
        assertEquals(288, parse(0xFF, 0xF3, 0xA4, 0x00))   // MPEG2, 96 kbps, 24000 Hz
        assertEquals(417, parse(0xFF, 0xE3, 0x80, 0x00))   // MPEG2.5, 64 kbps, 11025 Hz
        assertEquals(73, parse(0xFF, 0xE3, 0x1A, 0x00))    // MPEG2.5, 8 kbps, 8000 Hz, padding
        // The header is read where offset points.
        assertEquals(417, Mp3FrameParser.parseHeader(byteArrayOf(0, 0x11, -1, -5, -112, 0x64), 2, false))
        // Formats 3 bytes from offset 1 as uppercase hex, separated by spaces.
        assertEquals("FF FB 90", Mp3FrameParser.toHex(byteArrayOf(0, -1, -5, -112), 1, 3))
    }

    @Test
    fun badSyncReservedFieldsOtherLayersAndShortDataAreNoHeader() {
        val noHeaders = listOf(
            intArrayOf(0xFE, 0xFB, 0x90, 0x64),   // sync: first byte
            intArrayOf(0xFF, 0xDB, 0x90, 0x64),   // sync: third bit of the second byte
            intArrayOf(0xFF, 0xEB, 0x90, 0x64),   // reserved version
            intArrayOf(0xFF, 0xF9, 0x90, 0x64),   // reserved layer
            intArrayOf(0xFF, 0xFD, 0x90, 0x64),   // Layer II
            intArrayOf(0xFF, 0xFF, 0x90, 0x64),   // Layer I
            intArrayOf(0xFF, 0xFB, 0x00, 0x64),   // free bitrate
            intArrayOf(0xFF, 0xFB, 0xF0, 0x64),   // bitrate index 15
            intArrayOf(0xFF, 0xFB, 0x9C, 0x64),   // reserved sample rate
            intArrayOf(0xFF, 0xFB, 0x90))          // three bytes only
        // The hex of the bytes is the assertion message, so a failing case names itself. Any
        // result ≤ 0 counts as no header.
        for (h in noHeaders) assertTrue(h.joinToString { "%02X".format(it) }, parse(*h) <= 0)
    }
}
