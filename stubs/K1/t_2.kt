// Stand-in for a shrunk class of the component-injection library (outside code, not served): called members only.
package K1

/** A component container: b gets the component of a class, c its provider. */
interface t_2 {
    fun b(type: Class<*>): Any?
    fun c(type: Class<*>): Any?
}
