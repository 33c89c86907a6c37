package scanner.util

/** A value a mapping step hands on. */
interface MappedValue
