// Stand-in for a shrunk class of the I/O library (outside code, not served): a file system; only its type is used.
package g5

open class f
