/*
 * Turns a reply from a platform channel into a result passed to the plugin's resultCallback,
 * wrapping either Unit or a PlatformError failure in a ResultWrapper. An instance is handed to a
 * messenger as a BinaryReplyHandler, and onMessage invokes the callback once for each reply.
 * channelName only feeds the connection-failure message.
 */
package app.dispatch2

import messaging.BinaryReplyHandler
import text.LogFormatter

/**
 * plugin supplies the callback that receives every outcome, and variant is only read by the when
 * in onMessage.
 */
class ChannelConnectReply(
    val plugin: BillingPlugin, 
    val channelName: String, 
    val variant: Int) : BinaryReplyHandler {
    override
/**
 * Variants 0, 1 and any other value run identical code, so variant does not change the outcome.
 */
fun onMessage(message: Any?) {
    // A list reply with more than one element carries an error (code, message, details);
    // any other list means success, and a non-list reply means the channel could not be reached.
    when (variant) {
        0 -> {
            if (message is List<*>) {
                // For example, ["bad-arg", "Missing id", null] becomes a failure with
                // PlatformError("bad-arg", "Missing id", null), while an empty list becomes
                // success with Unit.
                val output = message
                // The first two elements must be Strings and the third may be null; an empty or
                // single-element list yields Unit.
                plugin.resultCallback.invoke(ResultWrapper(
                    if (output.size > 1) Result.failure<Any?>(
                        PlatformError(
                            output[0] as String, 
                            output[1] as String, output[2] as String?)) 
                        else Unit))
            } 
            else {
                // A non-list reply, null included, fails with code channel-error, a message
                // quoting channelName, and empty details.
                plugin.resultCallback.invoke(ResultWrapper(Result.failure<Any?>(
                    PlatformError("channel-error", 
                    LogFormatter.format("Unable to establish connection on channel: '", channelName, "'."), ""))))
            }
        }
        1 -> {
            if (message is List<*>) {
                val output = message
                plugin.resultCallback.invoke(ResultWrapper(
                    if (output.size > 1) Result.failure<Any?>(
                        PlatformError(
                            output[0] as String, 
                            output[1] as String, output[2] as String?)) 
                        else Unit))
            } 
            else {
                plugin.resultCallback.invoke(ResultWrapper(Result.failure<Any?>(
                    PlatformError("channel-error", 
                    LogFormatter.format("Unable to establish connection on channel: '", channelName, "'."), ""))))
            }
        }
        else -> {
            if (message is List<*>) {
                val output = message
                plugin.resultCallback.invoke(ResultWrapper(
                    if (output.size > 1) Result.failure<Any?>(
                        PlatformError(
                            output[0] as String, 
                            output[1] as String, output[2] as String?)) 
                        else Unit))
            } 
            else {
                plugin.resultCallback.invoke(ResultWrapper(Result.failure<Any?>(
                    PlatformError("channel-error", 
                    LogFormatter.format("Unable to establish connection on channel: '", channelName, "'."), ""))))
            }
        }
    }
}}
