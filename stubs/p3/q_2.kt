// Stand-in for the mobile_scanner plugin's shrunk error callback (outside code, not served).
package p3

fun interface q_2 {
    fun invoke(message: String)
}
