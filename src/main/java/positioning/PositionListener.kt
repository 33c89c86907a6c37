/*
 * Positions arrive as Android Location objects; a failure comes as a LocationErrorCode, not an
 * exception.
 */
package positioning

import android.location.Location
import geo.LocationErrorCode

/** Told each position, or the error that stopped getting one. */
interface PositionListener {
    fun onPosition(location: Location)
    fun onError(errorCode: LocationErrorCode)
}
