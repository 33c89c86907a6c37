/*
 * Holds the messenger for pigeon messages plus one lazily built, shared codec.
 */
package app.pigeon

import app.dispatch2.PigeonCodec
import io.flutter.plugin.common.BinaryMessenger

class PigeonApiHolder(val binaryMessenger: BinaryMessenger) {
    companion object {
        @JvmField val codec = lazy { PigeonCodec(1) }
    }
}
