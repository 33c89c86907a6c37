package registry

/** One entry of a Registry. */
open class RegistryEntry
