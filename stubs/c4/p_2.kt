// Stand-in for a shrunk class of the reactive-streams library (outside code, not served): a scheduler; only its type is used.
package c4

open class p_2
