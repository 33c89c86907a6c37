// Stand-in for the media library's audio event dispatcher (outside code, not served): called members only.
package W2;

public final class j_2 {
    public Object c_2;
}
