/*
 * Reports a failure to the channel as a JSON string built by hand. Type 0 sends onFailure with a
 * code key, and any other type sends onITSError with a mainId key.
 */
package torlato.translate

import org.json.JSONObject

class ErrorNotifier(
    val owner: TorlaToTranslatePlugin,
    val code: Int,
    val error: String,
    val type: Int
) : Runnable {

    override fun run() {

        when (type) {
            0 -> {
                owner.channel.invokeMethod("onFailure", "{\"code\":" + code + ",\"error\": " + JSONObject.quote(error) + "}", null)
            }
            else -> {
                owner.channel.invokeMethod("onITSError", "{\"mainId\": " + code + ",\"error\": " + JSONObject.quote(error) + "}", null)
            }
        }
    }
}
