// Stand-in for the camera library's StreamSpec (outside code, not served): called members only.
package androidx.camera.core.impl;

public class StreamSpec {
}
