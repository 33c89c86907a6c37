// Stand-in for the Flutter embedding's event sink (the host, not served): sends each event to Dart
// on its channel as an envelope; after endOfStream it sends nothing more.
package messaging

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCodec
import java.util.concurrent.atomic.AtomicBoolean

class EventSinkImpl(
    private val messenger: BinaryMessenger,
    private val name: String,
    private val codec: MethodCodec,
) : EventChannel.EventSink {

    private val ended = AtomicBoolean(false)

    /**
     * Flutter's sink also goes silent after cancel or relisten; this stub's only after
     * endOfStream.
     */
    override fun success(event: Any?) {
        if (!ended.get()) messenger.send(name, codec.encodeMessage(event))
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        if (!ended.get()) messenger.send(name, codec.encodeError(errorCode, errorMessage, errorDetails))
    }

    override fun endOfStream() {
        if (!ended.getAndSet(true)) messenger.send(name, null)
    }
}
