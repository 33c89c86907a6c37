// Stand-in for a shrunk class of the media library (outside code, not served): an extractor input; only its type is used.
package h0

interface h
