// Stand-in for the media library's playback exception (outside code, not served): called members only.
package dispatch;

public final class n_2 extends Exception {
    public n_2(String message) {
        super(message);
    }
}
