/*
 * Stores only the latest result and overwrites any earlier one; invoke does not read variant.
 */
package app.dispatch2

/**
 * The callback a pigeon message hands Dart's answer to. Variant 6 is the callback of the webview
 * client events, whose answer nothing waits for: it keeps the last result it got.
 */
class ResultCollector(val variant: Int) : (Result<Unit>) -> Unit {
    var result: Result<Unit>? = null

    override fun invoke(result: Result<Unit>) {
        this.result = result
    }
}
