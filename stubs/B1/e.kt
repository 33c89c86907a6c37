// Stand-in for a shrunk interface of the Play services tasks library (outside code, not served): a success listener.
package B1

interface e<T> {
    fun onSuccess(o: T)
}
