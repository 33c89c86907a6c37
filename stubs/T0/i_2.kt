// Stand-in for the media library's shrunk ListenerSet.IterationFinishedEvent (outside code, not served).
package T0

fun interface i_2 {
    fun b(listener: Any?, flags: Any?)
}
