package com.renronor.vad.webrtc

import com.renronor.vad.webrtc.config.FrameSize
import com.renronor.vad.webrtc.config.Mode
import com.renronor.vad.webrtc.config.SampleRate

/**
 * The WebRTC voice activity detector as [Vad.build] makes it: holds the settings it was built with.
 */
class VadWebRTC(
    val sampleRate: SampleRate,
    val frameSize: FrameSize,
    val mode: Mode,
    val speechDurationMs: Int,
    val silenceDurationMs: Int
)
