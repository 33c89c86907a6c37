// Stand-in for a shrunk class of the media library (outside code, not served): an unseekable seek map.
package h0

class o_2(@JvmField val durationUs: Long) : t_2
