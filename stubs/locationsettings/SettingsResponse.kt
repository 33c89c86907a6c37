// Stand-in for Play services location's LocationSettingsResponse (outside code, not served): called members only.
package locationsettings

/** response: the settings result, whose states tell which location providers are usable. */
class SettingsResponse(@JvmField val response: Result) {
    class Result(@JvmField val states: States?)

    class States(@JvmField val gpsUsable: Boolean, @JvmField val networkLocationUsable: Boolean)
}
