/*
 * Each constant carries a fixed message that description returns; renaming a constant changes the
 * code Dart receives.
 */
package geo

/** The location errors Dart knows; the name is the code Dart reads. */
enum class LocationErrorCode(private val text: String) {
    errorWhileAcquiringPosition("An unexpected error occurred while trying to acquire the device's position."),
    locationServicesDisabled("Location services are disabled. To receive location updates the location services should be enabled.");

    fun description(): String = text
}
