/*
 * Constants run from the smallest frame to the largest, so ordinals rise with size.
 */
package com.renronor.vad.webrtc.config

/**
 * Samples per frame handed to the detector; the number in each name is the sample count.
 */
enum class FrameSize {
    FRAME_SIZE_80,
    FRAME_SIZE_160,
    FRAME_SIZE_240,
    FRAME_SIZE_320,
    FRAME_SIZE_480
}
