/*
 * Reads Build.VERSION.SDK_INT reflectively, so this loads without Android classes; any failure
 * yields null.
 */
package platform

/** The Android SDK level the code runs on, or null off Android. */
object AndroidVersion {
    @JvmField
    val sdkVersion: Int? = try {
        Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
    } catch (e: Throwable) {
        null
    }
}
