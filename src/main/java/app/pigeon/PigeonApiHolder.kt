package app.pigeon

import app.dispatch2.PigeonCodec
import app.messaging.BinaryMessenger
import com.google.android.gms.internal.auth.p_2

class PigeonApiHolder(val binaryMessenger: BinaryMessenger) {
    companion object {
        /**
         * A single codec held in the companion and shared by every holder.
         */
        @JvmField val codec = p_2.a { PigeonCodec(1) }
    }
}
