/*
 * Connections sit in a ConcurrentHashMap, which rejects null keys and values.
 */
package app.apimanager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Holds a connection per API key. */
public final class ApiManager {
    public final Map<ApiKey, ApiConnection> connections = new ConcurrentHashMap<>();
}
