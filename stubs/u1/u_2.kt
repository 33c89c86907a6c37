// Stand-in for a shrunk class of the BLE library (outside code, not served): called members only.
package u1

import com.polidea.multiplatformbleadapter.k_2
import org.json.JSONObject

object u_2 {
    /** A characteristic as JSON: its id, UUID and value in Base64. */
    @JvmStatic
    fun i(characteristic: k_2): JSONObject = JSONObject()
        .put("id", characteristic.id)
        .put("uuid", characteristic.uuid)
        .put("value", characteristic.value?.let { android.util.Base64.encodeToString(it, android.util.Base64.NO_WRAP) } ?: JSONObject.NULL)
}
