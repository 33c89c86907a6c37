package app.pigeon

import app.dispatch2.PigeonCodec
import app.messaging.BinaryMessenger

class PigeonApiHolder(val binaryMessenger: BinaryMessenger) {
    companion object {
        /**
         * A single codec held in the companion and shared by every holder.
         */
        @JvmField val codec = lazy { PigeonCodec(1) }
    }
}
