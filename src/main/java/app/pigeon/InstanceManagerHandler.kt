/*
 * Handles two instance-registry channel messages, and variant picks which one. Variant 0 drops one
 * instance by identifier, and any other variant empties every collection in the registry. Both
 * paths reply once, with a wrapped null on success or an error wrapper for any Throwable,
 * including the one raised when instanceManager is null.
 */
package app.pigeon

import app.channel.ChannelBinding
import app.dispatch.ChannelHandler
import app.errors.ErrorWrapper
import app.lists.PigeonCodecUtils

import io.flutter.plugins.webviewflutter.WebViewProxyApi.WebViewPlatformView

class InstanceManagerHandler(val instanceManager: InstanceRegistry?, val variant: Int) : ChannelHandler {
    override fun onMessage(o: Any?, reply: ChannelBinding) {
        when (variant) {
            0 -> {
                // These casts sit outside the try, so a message that is not a list with a Long
                // first element throws from onMessage instead of producing an error reply.
                val args = o as List<*>
                val identifier = args[0] as Long
                val wrapped = try {
                    val instanceManager = instanceManager!!
                    instanceManager.checkState()
                    val instance = instanceManager.getInstance(identifier)
                    if (instance is WebViewPlatformView) {
                        instance.destroy()
                    }
                    // Only the strong entry is removed here; identifiers and the weak maps are
                    // left as they are.
                    instanceManager.strongInstances.remove(identifier)
                    PigeonCodecUtils.wrap(null)
                } catch (e: Throwable) {
                    ErrorWrapper.wrap(e)
                }
                reply.reply(wrapped)
            }
            else -> {
                val wrapped = try {
                    val instanceManager = instanceManager!!
                    instanceManager.identifiers.clear()
                    instanceManager.weakInstances.clear()
                    instanceManager.strongInstances.clear()
                    instanceManager.weakReferences.clear()
                    PigeonCodecUtils.wrap(null)
                } catch (e: Throwable) {
                    ErrorWrapper.wrap(e)
                }
                reply.reply(wrapped)
            }
        }
    }
}
