// Stand-in for a shrunk class of a collections library (outside code, not served): called members only.
package E1;

import java.util.Collections;
import java.util.Set;

public final class z0_2 {
    /** The empty set. */
    public static final Set<Object> e = Collections.emptySet();
}
