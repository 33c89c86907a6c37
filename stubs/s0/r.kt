// Stand-in for a shrunk exception of the media library (outside code, not served).
package s0

class r(message: String?) : Exception(message)
