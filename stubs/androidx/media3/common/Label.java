// Stand-in for media3's Label (outside code, not served): called members only.
package androidx.media3.common;

import android.os.Bundle;

public final class Label {
    public final String language;
    public final String value;

    public Label(String language, String value) {
        this.language = language;
        this.value = value;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("0", language);
        bundle.putString("1", value);
        return bundle;
    }

    /**
     * A missing value gives null here; media3 throws instead.
     */
    public static Label fromBundle(Bundle bundle) {
        return new Label(bundle.getString("0"), bundle.getString("1"));
    }
}
