// Stand-in for the media library's log (outside code, not served): called members only.
package T0;

public final class a_2 {
    public static void p(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }
}
