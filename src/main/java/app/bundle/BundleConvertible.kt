package app.bundle

/** A value that a BundleConvertibleFactory rebuilds from a Bundle. */
interface BundleConvertible
