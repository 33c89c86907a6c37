package util

import android.app.Application

/** The app's shared setup, run by APP.onCreate once before any activity or service is created. */
object AppInitializer {

    @Volatile
    private var initialized = false

    @JvmStatic
    fun init(application: Application) {
        synchronized(this) {
            if (initialized) return
            initialized = true
        }
        LogUtil.log("AppInitializer", "init " + application.packageName)
    }
}
