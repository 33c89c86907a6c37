/*
 * Sends one synthesis output to the channel: type 0 carries an audio chunk as onTTSData, and any
 * other type carries an error text as onTTSError, both tagged with mainId, recordType and style.
 * type must match output: type 0 needs a ByteArray and other types need a String, or the cast
 * throws.
 */
package torlato.translate

import android.util.Base64
import org.json.JSONObject
import java.io.Serializable

class TtsOutputNotifier(
    val owner: TorlaToTranslatePlugin,
    val mainId: Int,
    val recordType: Int,
    val style: Int,
    val output: Serializable,
    val type: Int
) : Runnable {

    override fun run() {

        when (type) {
            0 -> {
                // audio chunk, sent as Base64 text
                val data = output as ByteArray
                // NO_WRAP keeps the Base64 on one line so it can sit inside JSON quotes unescaped.
                // For example, bytes 01 02 03 give "data": "AQID".
                val b64_tts = Base64.encodeToString(data,Base64.NO_WRAP)
                owner.channel.invokeMethod("onTTSData",
                    "{\"mainId\": $mainId" +
                            ", \"recordType\":" + recordType +
                            ",\"style\":$style" +
                            ",\"data\": " +
                            "\"" + b64_tts + "\"}", null)
            }
            else -> {
                // error message
                val err_info = output as String
                owner.channel.invokeMethod("onTTSError",
                    "{\"mainId\": $mainId" + ", \"recordType\":" + recordType + "," + "\"style\":$style"+
                            ",\"error\": " + JSONObject.quote(err_info) + "}", null)
            }
        }
    }
}
