// Stand-in for a shrunk collection-factory interface (outside code, not served).
package j

interface b {
    fun p(): Any
}
