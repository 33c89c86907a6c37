/*
 * Sends scan events to Dart through an EventChannel, either one it creates on a fixed channel name
 * or one passed in. The sink is held only between onListen and onCancel, and sendEvent drops
 * events while no listener is attached. postToMainThread posts a DispatchTask carrying the
 * arguments to the main looper.
 */
package scanner.events

import android.os.Handler
import android.os.Looper

import dispatch.DispatchTask

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel

/**
 * A event handler that will emit scan events to the Dart side.
 */
class ScanEventStreamHandler : EventChannel.StreamHandler {
    /**
     * Null until onListen and again after onCancel.
     */
    var eventSink: EventChannel.EventSink? = null

    // Tells which constructor built this handler; both kinds handle the stream alike.
    val mode: Int

    val channel: EventChannel

    constructor(binaryMessenger: BinaryMessenger) {
        mode = 1
        this.channel = EventChannel(binaryMessenger, "dev.steenbakker.mobile_scanner/scanner/event")
        this.channel.setStreamHandler(this)
    }

    constructor(channel: EventChannel) {
        mode = 0
        this.channel = channel
        channel.setStreamHandler(this)
    }

    fun postToMainThread(args: Map<String, Any?>?) {
        Handler(Looper.getMainLooper()).post(DispatchTask(14, this, args))
    }

    fun sendEvent(name: String?, arguments: Map<String, Any?>) {
        // The local copy lets the null check cover the success call, because a mutable property
        // cannot be smart-cast.
        val eventSink = this.eventSink
        if (eventSink != null) {
            val event = "event" to name
            // The name is stored under the key event; e.g. arguments {code: 1} with name scan
            // become {code: 1, event: scan}, and an existing event key is overwritten. The
            // caller's map is copied and never changed.
            val args: Map<String, Any?> = if (arguments.isEmpty()) {
                mapOf(event)
            } else {
                val eventArgs = LinkedHashMap(arguments)
                eventArgs["event"] = name
                eventArgs
            }
            eventSink.success(args)
        }
    }

    override fun onCancel(arguments: Any?) {
        this.eventSink = null
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        this.eventSink = events
    }
}
