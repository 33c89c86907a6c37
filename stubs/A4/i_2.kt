// Stand-in for the shrunk Kotlin standard library's Pair (outside code as shrunk): the pair itself.
package A4

typealias i_2<A, B> = Pair<A, B>
