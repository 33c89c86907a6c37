// Stand-in for a shrunk player listener of the media library (outside code, not served): only its identity is used.
package e0

open class y_2
