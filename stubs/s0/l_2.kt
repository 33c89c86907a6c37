// Stand-in for a shrunk interface of the media library (outside code, not served): called members only.
package s0

interface l_2 {
    /** Whether the format is supported; throws r when it cannot tell. */
    fun c(format: dispatch.M_2): Boolean
}
