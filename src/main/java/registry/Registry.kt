/*
 * register appends without synchronizing itself, and the lock is a single object shared by every
 * Registry.
 */
package registry

/** Entries registered under one lock. */
class Registry {
    private val entries = ArrayList<RegistryEntry>()

    companion object {
        @JvmField
        val lock = Any()

        @JvmStatic
        fun register(registry: Registry, entry: RegistryEntry) {
            registry.entries.add(entry)
        }
    }
}
