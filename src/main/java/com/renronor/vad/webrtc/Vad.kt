package com.renronor.vad.webrtc

import com.renronor.vad.webrtc.config.FrameSize
import com.renronor.vad.webrtc.config.Mode
import com.renronor.vad.webrtc.config.SampleRate

/**
 * Builder for setting up WebRTC Voice Activity Detector parameters.
 */
class Vad private constructor() {
    /**
     * Must be set through the setters before build(); reading an unset lateinit property there
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mode: Mode
    private lateinit var sampleRate: SampleRate
    private lateinit var frameSize: FrameSize

    /**
     * Both durations stay 0 unless their setters are called; they are passed to VadWebRTC as
     * given, with no range check.
     */
    private var speechDurationMs = 0
    private var silenceDurationMs = 0

    /**
     * Sets [Mode].
     */
    fun setMode(mode: Mode): Vad {
        this.mode = mode
        return this
    }

    /**
     * Sets [SampleRate].
     */
    fun setSampleRate(sampleRate: SampleRate): Vad {
        this.sampleRate = sampleRate
        return this
    }

    /**
     * Sets [FrameSize].
     */
    fun setFrameSize(frameSize: FrameSize): Vad {
        this.frameSize = frameSize
        return this
    }

    /**
     * Sets [speechDurationMs] value. Defines number of milliseconds of speech that must be detected
     * before one moves from non-speech state to speech state
     *
     * @param speechDurationMs defines how many milliseconds of speech is needed for the Vad to detect
     * switch non-speech state into speech state.
     */
    fun setSpeechDurationMs(speechDurationMs: Int): Vad {
        this.speechDurationMs = speechDurationMs
        return this
    }

    /**
     * Sets [silenceDurationMs] value. Defines number of milliseconds of silence that must be detected
     * before one moves from speech state to non-speech state
     *
     * @param silenceDurationMs defines how many milliseconds of silence is needed for the Vad to detect
     * switch speech state into non-speech state.
     */
    fun setSilenceDurationMs(silenceDurationMs: Int): Vad {
        this.silenceDurationMs = silenceDurationMs
        return this
    }

    /**
     * Arguments go in the order sampleRate, frameSize, mode, which differs from the setter order;
     * keep it in step with the VadWebRTC constructor.
     */
    fun build(): VadWebRTC = VadWebRTC(sampleRate, frameSize, mode, speechDurationMs, silenceDurationMs)

    companion object {
        /**
         * Static method used to start building Vad builder
         */
        @JvmStatic
        fun builder() = Vad()
    }
}
