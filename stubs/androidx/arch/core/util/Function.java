// Stand-in for androidx.arch.core's Function (outside code, not served from Google's repository here).
package androidx.arch.core.util;

public interface Function<I, O> {
    O apply(I input);
}
