// Stand-in for ffmpeg-kit's Flutter result handler (outside code, not served): called members only.
package com.antonkarpenko.ffmpegkit

object FFmpegKitFlutterMethodResultHandler {
    /** Sends value on the event sink, when there is one. */
    @JvmStatic
    fun d(eventSink: I3.g?, value: Any?) {
        eventSink?.a(value)
    }

    /** Answers the result with value, when there is one. */
    @JvmStatic
    fun c(result: I3.q_2?, value: Any?) {
        result?.success(value)
    }

    /** Answers the result with an error. */
    @JvmStatic
    fun b(result: io.flutter.plugin.common.MethodChannel.Result, errorCode: String?, errorMessage: String?, errorDetails: Any?) {
        result.error(errorCode as String, errorMessage, errorDetails)
    }
}
