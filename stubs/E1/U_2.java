// Stand-in for the shrunk immutable-list class of a collections library (outside code, not served): called members only.
package E1;

import java.util.Collections;
import java.util.List;

public final class U_2 {
    /** The empty list. */
    public static final List<Object> b = Collections.emptyList();
}
