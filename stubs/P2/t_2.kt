// Stand-in for a shrunk class of the reactive-streams library (outside code, not served): sources merged with a concurrency.
package P2

class t_2(@JvmField val a: List<Any?>, @JvmField val b: Int)
