// Stand-in for the Flutter embedding's EventChannel.EventSink (the host, not served).
package messaging

interface EventSink {
    fun success(event: Any?)
    fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
    fun endOfStream()
}
