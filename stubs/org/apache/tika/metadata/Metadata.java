// Stand-in for Tika's Metadata (served, but Tika's classes here must be stand-ins: callers name members the published jar lacks): called members only.
package org.apache.tika.metadata;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Metadata {
    /**
     * Values are kept, but unlike Tika's Metadata, nothing reads them back.
     */
    private final Map<String, List<String>> values = new LinkedHashMap<>();

    public void add(String name, String value) {
        values.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }
}
