/*
 * length is fixed at construction to the number of formats.
 */
package groups

import media.MediaFormat

/** The formats of one track group. */
class FormatGroup(@JvmField vararg val formats: MediaFormat) {
    @JvmField val length = formats.size
}
