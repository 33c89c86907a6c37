/*
 * createResult pairs type and store as given, with type first; the context may be null.
 */
package installer

import android.content.Context

/** Finds out how the app was installed: the kind of installer and the store. */
class InstallerContext(@JvmField val context: Context?) {
    fun createResult(type: InstallerType, store: InstallerStore): Pair<InstallerType, InstallerStore> = type to store
}
