// Stand-in for a shrunk format class of the media library (outside code, not served): only its type is used.
package dispatch

class M_2
