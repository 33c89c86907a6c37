/*
 * A single-method interface, so a lambda can rebuild a value from its Bundle.
 */
package app.bundle

import android.os.Bundle

/** Rebuilds a value from the Bundle it was saved in. */
fun interface BundleConvertibleFactory {
    fun fromBundle(bundle: Bundle): BundleConvertible
}
