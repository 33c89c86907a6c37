// Stand-in for the google_sign_in plugin's shrunk FlutterError (outside code, not served): called members only.
package io.flutter.plugins.googlesignin;

public class e extends RuntimeException {
    public final String code;

    public e(String code, String message) {
        super(message);
        this.code = code;
    }
}
