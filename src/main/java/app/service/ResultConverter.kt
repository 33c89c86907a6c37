/*
 * Serializes a result's b_2 value into JSON text. A value that isn't a map fails the cast.
 */
package app.service

import com.google.android.gms.internal.auth.o_2
import org.json.JSONException
import org.json.JSONObject

object ResultConverter {
    /** The result's values (b_2, a map) as JSON text. */
    @JvmStatic
    @Throws(JSONException::class)
    fun toJson(result: o_2): String = JSONObject(result.b_2 as Map<*, *>).toString()
}
