/*
 * Returns a copy of the event with sdk-version and model metadata set, replacing any earlier
 * values under those keys; a null event throws.
 */
package delivery

import android.os.Build
import model.EventRecord

/** The backend events are sent to; it adds the device's details to each event. */
class DefaultBackend {
    fun decorate(event: EventRecord?): EventRecord =
        event!!.toBuilder()
            .putMetadata("sdk-version", Build.VERSION.SDK_INT.toString())
            .putMetadata("model", Build.MODEL.orEmpty())
            .build()
}
