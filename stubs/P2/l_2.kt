// Stand-in for the mobile_scanner plugin's shrunk method handler (outside code, not served): called members only.
package P2

class l_2 {
    /** The pending analyze-image result. */
    @JvmField var g: E2.i_2? = null
}
