// Stand-in for the shrunk Kotlin standard library's EmptyList (outside code as shrunk).
package B4

object t_2 {
    @JvmField val a: List<Any?> = emptyList()
}
