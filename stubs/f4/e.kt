// Stand-in for a shrunk class of the reactive-streams library (outside code, not served): a predicate.
package f4

interface e {
    fun test(value: Any?): Boolean
}
