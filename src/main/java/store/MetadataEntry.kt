package store

/** One metadata row of a stored event. */
class MetadataEntry(@JvmField val name: String, @JvmField val value: String)
