// Stand-in for a shrunk Kotlin function type (outside code as shrunk).
package B4

fun interface a_2 {
    fun invoke(value: Any?): Any?
}
