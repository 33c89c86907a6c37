// Stand-in for the embedding's shrunk MethodChannel.Result (outside code, not served): called members only.
package I3

interface q_2 {
    fun success(result: Any?)
}
