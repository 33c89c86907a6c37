// Stand-in for a shrunk embedding interface (outside code, not served): only its type is used.
package I3

interface b
