package app.dispatch2

import io.flutter.plugin.common.StandardMessageCodec
import java.nio.ByteBuffer

/** The standard message codec of the embedding as a MessageCodec of the pigeon channels. */
open class ChannelMessageCodec : MessageCodec<Any?> {
    override fun encodeMessage(message: Any?): ByteBuffer? =
        StandardMessageCodec.INSTANCE.encodeMessage(toStandard(message))

    override fun decodeMessage(message: ByteBuffer?): Any? = StandardMessageCodec.INSTANCE.decodeMessage(message)

    /** The value as the standard codec writes it; the pigeon codecs write their own objects here. */
    protected open fun toStandard(value: Any?): Any? = value
}
