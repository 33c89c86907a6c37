// Stand-in for a shrunk class of the component-injection library (outside code, not served): the component made from its dependency.
package c2

class b(@JvmField val a: Any?)
