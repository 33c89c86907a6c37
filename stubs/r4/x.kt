// Stand-in for a shrunk class of the reactive-streams library (outside code, not served): a value wrapped for a source.
package r4

class x(@JvmField val a: Any?)
