/*
 * Ordered from the lowest rate to the highest, and ordinals 0 to 3 follow that order.
 */
package com.renronor.vad.webrtc.config

/**
 * Sample rates the WebRTC detector accepts; the number in each name is in kHz.
 */
enum class SampleRate {
    SAMPLE_RATE_8K,
    SAMPLE_RATE_16K,
    SAMPLE_RATE_32K,
    SAMPLE_RATE_48K
}
