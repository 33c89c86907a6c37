/*
 * Checks the Vad builder: every setter value carries over onto the built detector, build fails
 * when no mode was set, and both durations default to 0 when left unset.
 */
package com.renronor.vad.webrtc

import com.renronor.vad.webrtc.config.FrameSize
import com.renronor.vad.webrtc.config.Mode
import com.renronor.vad.webrtc.config.SampleRate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VadTest {

    @Test
    fun builderSettingsReachTheDetector() {
        val vad = Vad.builder()
            .setMode(Mode.AGGRESSIVE)
            .setSampleRate(SampleRate.SAMPLE_RATE_16K)
            .setFrameSize(FrameSize.FRAME_SIZE_320)
            .setSpeechDurationMs(50)
            .setSilenceDurationMs(300)
            .build()

        assertEquals(Mode.AGGRESSIVE, vad.mode)
        assertEquals(SampleRate.SAMPLE_RATE_16K, vad.sampleRate)
        assertEquals(FrameSize.FRAME_SIZE_320, vad.frameSize)
        assertEquals(50, vad.speechDurationMs)
        assertEquals(300, vad.silenceDurationMs)
    }

    @Test
    fun buildWithoutModeThrowsAndUnsetDurationsStayZero() {
        val builder = Vad.builder()
            .setSampleRate(SampleRate.SAMPLE_RATE_8K)
            .setFrameSize(FrameSize.FRAME_SIZE_80)
        try {
            builder.build()
            // This line is reached only if build() returns, so a build without a mode that
            // succeeds fails the test.
            throw AssertionError("build() without a mode must throw")
        } catch (e: UninitializedPropertyAccessException) {
            // Kotlin throws this exception when a lateinit property is read before it is assigned,
            // and the message names the property, which is why the text is checked for mode.
            assertTrue(e.message!!.contains("mode"))
        }

        val vad = builder.setMode(Mode.NORMAL).build()
        assertEquals(0, vad.speechDurationMs)
        assertEquals(0, vad.silenceDurationMs)
    }
}
