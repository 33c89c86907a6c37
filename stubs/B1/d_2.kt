// Stand-in for a shrunk interface of the Play services tasks library (outside code, not served): a failure listener.
package B1

interface d_2 {
    fun r(exception: Exception)
}
