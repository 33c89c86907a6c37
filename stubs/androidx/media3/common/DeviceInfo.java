// Stand-in for media3's DeviceInfo (outside code, not served): called members only.
package androidx.media3.common;

public class DeviceInfo {
}
