// Stand-in for a shrunk class of the Kotlin coroutines library (outside code as shrunk): a flow.
package Z4

interface g<T> {
    suspend fun collect(collector: h<T>)
}
