// Stand-in for a shrunk class of the component-injection library (outside code, not served): the component made from its dependency's provider.
package c2

class c(@JvmField val a: Any?)
