/*
 * A plain HashMap subclass that fixes serialVersionUID at 1 for serialization.
 */
package app.map2;

import java.util.HashMap;

public final class SerializableMap extends HashMap {
    private static final long serialVersionUID = 1L;
}
