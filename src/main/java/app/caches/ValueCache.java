/*
 * A static concurrent map kept apart from EntryCache; null keys or values throw.
 */
package app.caches;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ValueCache {
    public static final Map<Object, Object> entries = new ConcurrentHashMap<>();

    private ValueCache() {
    }
}
