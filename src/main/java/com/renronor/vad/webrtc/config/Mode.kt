/*
 * Ordinals run from 0 for NORMAL to 3 for VERY_AGGRESSIVE.
 */
package com.renronor.vad.webrtc.config

/**
 * How strictly the WebRTC detector calls a frame speech: each step up reports speech less often.
 */
enum class Mode {
    NORMAL,
    LOW_BITRATE,
    AGGRESSIVE,
    VERY_AGGRESSIVE
}
