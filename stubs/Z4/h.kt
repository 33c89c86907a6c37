// Stand-in for a shrunk class of the Kotlin coroutines library (outside code as shrunk): a flow collector.
package Z4

interface h<T> {
    suspend fun emit(value: T)
}
