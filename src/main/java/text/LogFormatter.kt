/*
 * Uses string concatenation, so a null value prints as "null"; ("n=", 5, ";") gives "n=5;".
 */
package text

/** Joins a message from the text before a value, the value and the text after it. */
object LogFormatter {
    @JvmStatic
    fun format(prefix: String, value: Any?, suffix: String): String = prefix + value + suffix
}
