/*
 * load returns normally even when both attempts fail, so a failure shows only in the log.
 */
package app.loader

import android.content.Context
import android.util.Log
import java.io.File

/**
 * Loads a native library by name, falling back to the app's native library directory. A library
 * that cannot be loaded is only logged.
 */
object NativeLibLoader {
    @JvmStatic
    fun load(context: Context, name: String) {
        try {
            System.loadLibrary(name)
        } catch (e: UnsatisfiedLinkError) {
            // mapLibraryName turns "foo" into "libfoo.so" on Android; a null nativeLibraryDir
            // becomes "", which leaves a relative path.
            val file = File(context.applicationInfo.nativeLibraryDir ?: "", System.mapLibraryName(name))
            try {
                System.load(file.absolutePath)
            } catch (e2: UnsatisfiedLinkError) {
                Log.e("NativeLibLoader", "lib$name load failed", e2)
            }
        }
    }
}
