/*
 * parse reads the whole reader as one JSON object. A missing or non-numeric nextRequestWaitMillis
 * gives 0, and malformed JSON throws JSONException.
 */
package responses

import org.json.JSONObject
import java.io.BufferedReader

/** The upload server's answer: when to send the next request. */
class ServerResponse(@JvmField val nextRequestMillis: Long) {
    companion object {
        @JvmStatic
        fun parse(reader: BufferedReader): ServerResponse =
            ServerResponse(JSONObject(reader.readText()).optLong("nextRequestWaitMillis", 0L))
    }
}
