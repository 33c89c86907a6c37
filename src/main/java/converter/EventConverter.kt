/*
 * Implementations may throw JSONException, which Java callers must catch or declare.
 */
package converter

import model.EventData
import org.json.JSONException

/** Turns a BLE event into the JSON text Dart reads. */
fun interface EventConverter {
    @Throws(JSONException::class)
    fun toJson(event: EventData): String
}
