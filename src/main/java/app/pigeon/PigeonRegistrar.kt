/*
 * Bundles the messenger with one InstanceRegistry and a PigeonCodec built on that same registry.
 */
package app.pigeon

import app.dispatch2.MessageCodec
import app.dispatch2.PigeonCodec
import io.flutter.plugin.common.BinaryMessenger

/** The messenger of the webview pigeon APIs, their instances and the codec that writes them. */
class PigeonRegistrar(val binaryMessenger: BinaryMessenger) {
    val instanceManager = InstanceRegistry()
    val codec: MessageCodec<Any?> = PigeonCodec(0, instanceManager)
}
