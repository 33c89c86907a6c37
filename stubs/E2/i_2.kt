// Stand-in for the embedding's shrunk method-call result (outside code, not served): called members only.
// Like the embedding's reply, it answers once; a second answer throws IllegalStateException.
package E2

import I3.q_2
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.atomic.AtomicBoolean

class i_2(private val result: MethodChannel.Result) : q_2 {
    private val done = AtomicBoolean(false)

    /** success */
    fun a(value: Any?) = success(value)

    override fun success(result: Any?) {
        answer()
        this.result.success(result)
    }

    /** error */
    fun c(code: String, message: String?, details: Any?) {
        answer()
        result.error(code, message, details)
    }

    private fun answer() {
        if (done.getAndSet(true)) throw IllegalStateException("Reply already submitted")
    }
}
