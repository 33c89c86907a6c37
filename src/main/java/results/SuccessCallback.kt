/*
 * Lambda-friendly; the value is untyped and may be null.
 */
package results

/** Receives the value of a successful BLE operation. */
fun interface SuccessCallback {
    fun onSuccess(value: Any?)
}
