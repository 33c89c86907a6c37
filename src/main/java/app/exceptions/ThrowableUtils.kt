package app.exceptions

import android.os.Build
import platform.AndroidVersion
import reflection.SuppressedMethodCache

/**
 * Member addSuppressed wins over this extension, so the call is not recursive.
 */
fun Throwable.addSuppressed(exception: Throwable) {
    // Throwable rejects suppressing itself, so the same instance is ignored.
    if (this !== exception) {
        val sdkVersion = AndroidVersion.sdkVersion
        if (sdkVersion != null && sdkVersion < Build.VERSION_CODES.KITKAT) {
            // Below API 19 the suppressed exception is attached through a reflected method
            SuppressedMethodCache.addSuppressedMethod?.invoke(this, exception)
        } else {
            addSuppressed(exception)
        }
    }
}
