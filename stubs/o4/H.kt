// Stand-in for a shrunk class of the reactive-streams library (outside code, not served): a source from a callable.
package o4

open class H(@JvmField val a: Any?)
