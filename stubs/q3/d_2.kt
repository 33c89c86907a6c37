// Stand-in for the mobile_scanner plugin's shrunk start parameters (outside code, not served).
package q3

/** width a, height b, natural orientation c, sensor orientation d, crop-and-rotation e, torch f, texture g, cameras h, direction i. */
class d_2(
    @JvmField val a: Double, @JvmField val b: Double, @JvmField val c: String?, @JvmField val d: Int,
    @JvmField val e: Boolean, @JvmField val f: Int, @JvmField val g: Long, @JvmField val h: Int, @JvmField val i: Int?,
)
