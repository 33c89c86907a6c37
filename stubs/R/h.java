// Stand-in for the media library's media period queue tracker (outside code, not served): called members only.
package R;

public final class h {
    public Object e;
}
