// Stand-in for a shrunk class of the media library (outside code, not served): a seek map.
package h0

interface t_2
