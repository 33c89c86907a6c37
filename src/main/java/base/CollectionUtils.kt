package base

import app.lists.PigeonCodecUtils

/** List helpers: the same as [PigeonCodecUtils], under the name some callers use. */
object CollectionUtils {
    /** The items as a list, in order; nulls are kept. */
    @JvmStatic
    fun listOf(vararg items: Any?): List<Any?> = PigeonCodecUtils.wrap(*items)
}
