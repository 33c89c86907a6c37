// Stand-in for the Flutter embedding (the host, not served): a channel and the codec it encodes with.
package messaging

import io.flutter.plugin.common.MethodCodec

interface MessageCodecHolder {
    val codec: MethodCodec
}
