// Stand-in for mobile_scanner's DeviceOrientationListener (outside code, not served): called members only.
package dev.steenbakker.mobile_scanner

class DeviceOrientationListener {
    /** The orientation event sink, while Dart listens. */
    @JvmField var b: I3.g? = null
}
