// Stand-in for a shrunk provider interface (outside code, not served).
package T1

interface q_2 {
    fun get(): Any
}
