/*
 * Ceiling division that adds y - 1 first: 7 and 3 give 9 / 3 = 3.
 */
package util

object IntMath {
    /** x / y rounded up, for x >= 0 and y > 0. */
    @JvmStatic
    fun divideRoundingUp(x: Int, y: Int): Int = (x + y - 1) / y
}
