// Stand-in for the mobile_scanner plugin's shrunk exceptions and callbacks (outside code, not served).
package p3

/** The scanner was already started. */
class b : Exception()

/** The camera could not be opened. */
class d_2 : Exception()

/** No camera is available. */
class v_2 : Exception()
