// Stand-in for media3's CacheKeyFactory (outside code, not served): called members only.
package androidx.media3.datasource.cache;

import androidx.media3.datasource.DataSpec;

public interface CacheKeyFactory {
    String buildCacheKey(DataSpec dataSpec);

    /** The default key: the spec's own key, else its URI. */
    static String c(DataSpec dataSpec) {
        return dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
    }
}
