/*
 * Reads the device's API level once, when the class is initialised.
 */
package app.util;

import android.os.Build;

/** The device's API level. */
public final class DeviceUtil {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private DeviceUtil() {
    }
}
