/*
 * Backs the set with ConcurrentHashMap, allowing concurrent adds and removes without extra
 * locking.
 */
package app.scheduling;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The items scheduled and not yet disposed. */
public final class ItemTracker {
    public final Set<ScheduledItem> items = ConcurrentHashMap.newKeySet();
}
