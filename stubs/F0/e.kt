// Stand-in for a shrunk class of the media library (outside code, not served): a track selection's parameters.
package F0

open class e
