// Stand-in for a shrunk class of the reactive-streams library (outside code, not served): a source subscribed on a scheduler.
package o4

class w0_2(@JvmField val a: Any?, @JvmField val b: c4.p_2, @JvmField val c: Int) {
    /** This source, timed out after time on scheduler. */
    fun e(time: Long, unit: java.util.concurrent.TimeUnit, scheduler: c4.p_2): Any = Timed(this, unit.toMillis(time), scheduler)

    class Timed(@JvmField val source: w0_2, @JvmField val millis: Long, @JvmField val scheduler: c4.p_2)
}
