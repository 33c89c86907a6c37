// Stand-in for a shrunk class of the BLE library (outside code, not served): only its type is used.
package X2

class i_2
