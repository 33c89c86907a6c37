// Stand-in for androidx.fragment's strict-mode Violation (outside code, not served): called members only.
package androidx.fragment.app.strictmode;

public class Violation extends RuntimeException {
    /**
     * This stub's Violation takes no Fragment; the fragment library's abstract Violation carries
     * the fragment that caused it.
     */
    public Violation(String message) {
        super(message);
    }
}
