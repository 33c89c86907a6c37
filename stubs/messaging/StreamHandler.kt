// Stand-in for the Flutter embedding's EventChannel.StreamHandler (the host, not served): one type
// with EventChannel.StreamHandler, so a handler of either name can be set on an EventChannel.
package messaging

import io.flutter.plugin.common.EventChannel

interface StreamHandler : EventChannel.StreamHandler {
    fun onListen(arguments: Any?, events: EventSink?)

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) = onListen(arguments, events as EventSink?)
}
