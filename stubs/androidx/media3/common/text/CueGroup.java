// Stand-in for media3's CueGroup (outside code, not served): called members only.
package androidx.media3.common.text;

public class CueGroup {
}
