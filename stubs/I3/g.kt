// Stand-in for the embedding's shrunk EventChannel.EventSink (outside code, not served): called members only.
package I3

interface g {
    /** success */
    fun a(event: Any?)
}
