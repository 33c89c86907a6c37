// Stand-in for media3's FlagSet (outside code, not served): called members only.
package androidx.media3.common;

public final class FlagSet {
}
