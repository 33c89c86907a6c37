// Stand-in for a shrunk class of the component-injection library (outside code, not served): only its type is used.
package b2

class a_2
