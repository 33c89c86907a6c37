// Stand-in for media3's Cue (outside code, not served): called members only.
package androidx.media3.common.text;

import android.os.Bundle;

public final class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }

    public Bundle toBinderBasedBundle() {
        Bundle bundle = new Bundle();
        bundle.putCharSequence("0", text);
        return bundle;
    }

    public static Cue fromBundle(Bundle bundle) {
        // This stub restores only the text, unlike media3, which restores layout and bitmap fields
        // too.
        return new Cue(bundle.getCharSequence("0"));
    }
}
