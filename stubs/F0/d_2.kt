// Stand-in for a shrunk class of the media library (outside code, not served): called members only.
package F0

/** Makes parameters for a strength. */
interface d_2 {
    fun b(strength: Int): e
}
