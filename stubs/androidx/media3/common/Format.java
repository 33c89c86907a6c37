// Stand-in for media3's Format (outside code, not served): called members only.
package androidx.media3.common;

import android.os.Bundle;

public final class Format {
    public String id;
    public String sampleMimeType;

    public static Format fromBundle(Bundle bundle) {
        // Only id and sample MIME type are restored here; media3's Format.fromBundle restores
        // every other field too.
        Format format = new Format();
        format.id = bundle.getString("0");
        format.sampleMimeType = bundle.getString("1");
        return format;
    }
}
