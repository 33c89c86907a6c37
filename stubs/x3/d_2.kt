// Stand-in for the shrunk Kotlin coroutines' Continuation (outside code as shrunk): the continuation itself.
package x3

typealias d_2 = kotlin.coroutines.Continuation<Any?>
