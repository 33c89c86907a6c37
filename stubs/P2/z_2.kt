// Stand-in for a shrunk class of the BLE library (outside code, not served): a connection state.
package P2

enum class z_2 { CONNECTING, CONNECTED, DISCONNECTED, DISCONNECTING }
