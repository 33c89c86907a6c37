/*
 * init logs the package name at debug level and has no other effect.
 */
package util

import android.app.Application

/** The app's shared setup, run by APP.onCreate once before any activity or service is created. */
object AppInitializer {

    @JvmStatic
    fun init(application: Application) {
        LogUtil.log("AppInitializer", "init " + application.packageName)
    }
}
