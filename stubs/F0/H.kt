// Stand-in for a shrunk class of the media library (outside code, not served): called members only.
package F0

/** Parameters holding one value set through e. */
class H : e() {
    @JvmField var a: Any? = null

    fun e(value: Any?) {
        a = value
    }
}
