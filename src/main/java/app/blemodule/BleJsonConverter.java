/*
 * Serializes a characteristic to JSON text for the Dart side.
 */
package app.blemodule;

import android.util.Base64;

import com.polidea.multiplatformbleadapter.k_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class BleJsonConverter {
    private BleJsonConverter() {
    }

    /** The characteristic as the JSON text Dart reads: id, uuid, Base64 value and transactionId. */
    public static String toJson(k_2 characteristic, String transactionId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", characteristic.id);
        json.put("uuid", characteristic.uuid);
        // A null value is written as JSON null, not left out, and NO_WRAP keeps the Base64 on one
        // line; for example, the bytes 01 02 give "AQI=".
        json.put("value", characteristic.value == null ? JSONObject.NULL
                : Base64.encodeToString(characteristic.value, Base64.NO_WRAP));
        // JSONObject.put with a null value would remove the key, so JSONObject.NULL keeps
        // transactionId present.
        json.put("transactionId", transactionId == null ? JSONObject.NULL : transactionId);
        return json.toString();
    }
}
