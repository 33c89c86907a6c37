// Stand-in for the google_sign_in plugin's shrunk pigeon result (outside code, not served): called members only.
package io.flutter.plugins.googlesignin;

public interface f {
    /** Answers the call with an error. */
    void b(Throwable error);
}
