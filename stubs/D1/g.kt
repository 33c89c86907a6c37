// Stand-in for a shrunk callback interface (outside code, not served): called members only.
package D1

interface g<A, B> {
    fun d(o: A, continuation: kotlin.coroutines.Continuation<Any?>)
}
