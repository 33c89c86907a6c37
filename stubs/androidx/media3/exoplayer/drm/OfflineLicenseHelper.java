// Stand-in for media3's OfflineLicenseHelper (outside code, not served): called members only;
// there is no DRM here, so a license request is only kept.
package androidx.media3.exoplayer.drm;

import androidx.media3.common.Format;
import app.drm.DrmEventDispatcher;

public class OfflineLicenseHelper {
    public int licenseMode;
    public byte[] offlineLicenseKeySetId;
    public Format format;

    /** Takes a license request on the helper's thread. */
    public static void d(OfflineLicenseHelper helper, int licenseMode, byte[] offlineLicenseKeySetId,
            DrmEventDispatcher eventDispatcher, Format format) {
        helper.licenseMode = licenseMode;
        helper.offlineLicenseKeySetId = offlineLicenseKeySetId;
        helper.format = format;
    }
}
