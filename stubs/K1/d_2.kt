// Stand-in for a shrunk class of the component-injection library (outside code, not served): called members only.
package K1

/** A component factory: makes a component from the container. */
interface d_2 {
    fun a(container: t_2): Any
}
