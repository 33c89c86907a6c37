/*
 * Converts outgoing values before the standard codec sees them, and decodes incoming bytes without
 * converting them back. Billing messages that come from Dart therefore arrive as plain lists, not
 * objects.
 */
package app.dispatch2

import billing.UserChoiceDetailsMessage
import billing.UserChoiceProduct
import io.flutter.plugin.common.StandardMessageCodec
import java.nio.ByteBuffer
import translate.ProductType

/**
 * The standard message codec of the embedding as a MessageCodec of the pigeon channels. The billing
 * messages go as lists of their fields in declared order, the product type as its index.
 */
open class ChannelMessageCodec : MessageCodec<Any?> {
    /**
     * For example, a UserChoiceDetailsMessage with one product of the first ProductType is sent as
     * [originalId, token, [[id, offerToken, 0]]]; lists are converted element by element at any
     * depth.
     */
    override fun encodeMessage(message: Any?): ByteBuffer? =
        StandardMessageCodec.INSTANCE.encodeMessage(toStandard(message))

    override fun decodeMessage(message: ByteBuffer?): Any? = StandardMessageCodec.INSTANCE.decodeMessage(message)

    /** The value as the standard codec writes it; the pigeon codecs write their own objects here. */
    protected open fun toStandard(value: Any?): Any? = when (value) {
        is List<*> -> value.map { toStandard(it) }
        is UserChoiceDetailsMessage ->
            listOf(value.originalExternalTransactionId, value.externalTransactionToken, toStandard(value.products))
        is UserChoiceProduct -> listOf(value.id, value.offerToken, toStandard(value.type))
        is ProductType -> value.ordinal
        else -> value
    }
}
