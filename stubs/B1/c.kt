// Stand-in for a shrunk interface of the Play services tasks library (outside code, not served): a completion listener.
package B1

interface c<T> {
    fun m(task: o_2<T>)
}
