// Stand-in for the embedding's shrunk PlatformChannel.DeviceOrientation (outside code, not served).
package H3

enum class h { PORTRAIT_UP, PORTRAIT_DOWN, LANDSCAPE_LEFT, LANDSCAPE_RIGHT }
