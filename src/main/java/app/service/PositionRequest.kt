/*
 * Declares the options to read and resume to continue the request with.
 */
package app.service

/** A position request waiting for the location settings check; resume starts it with its options. */
interface PositionRequest {
    val options: Any?
    fun resume(options: Any?)
}
