/*
 * wrap lists its arguments in order; calling it with no arguments gives an empty list.
 */
package app.lists

/** Lays out pigeon messages: a call's arguments, or a successful answer, as one list. */
object PigeonCodecUtils {
    @JvmStatic
    fun wrap(vararg values: Any?): List<Any?> = values.toList()
}
