/*
 * A mutable holder; bytes stays null until something sets it.
 */
package restoration

/** Holds the restoration data last handed to the framework. */
class BinaryHolder {
    var bytes: ByteArray? = null
}
