// Stand-in for the mobile_scanner plugin's shrunk orientation event (outside code, not served): called members only.
package v1

object Z6 {
    /** The orientation event Dart reads: its name and the orientation. */
    @JvmStatic
    fun a(orientation: H3.h): Map<String, Any?> = mapOf("name" to "orientation", "data" to orientation.name)
}
