// Stand-in for a shrunk class of the I/O library (outside code, not served): a path.
package g5

class q_2(@JvmField val a: String) {
    override fun toString() = a
}
