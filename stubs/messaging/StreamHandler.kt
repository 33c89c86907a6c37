// Stand-in for the Flutter embedding's EventChannel.StreamHandler (the host, not served).
package messaging

interface StreamHandler {
    fun onListen(arguments: Any?, events: EventSink?)
    fun onCancel(arguments: Any?)
}
