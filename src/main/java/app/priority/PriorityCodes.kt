/*
 * Turns a stored ordinal back into an EventPriority. A negative or too-large value throws
 * IllegalArgumentException.
 */
package app.priority

import priority.EventPriority

/** Reads a priority stored as its ordinal. */
object PriorityCodes {
    @JvmStatic
    fun fromValue(value: Int): EventPriority =
        EventPriority.values().getOrNull(value) ?: throw IllegalArgumentException("Unknown Priority for value $value")
}
