/*
 * A single-method interface; error is nullable because null signals success.
 */
package app.dispatch

/** Told the outcome of a schedule request: null when the event was stored, else the failure. */
fun interface ScheduleCallback {
    fun onSchedule(error: Exception?)
}
