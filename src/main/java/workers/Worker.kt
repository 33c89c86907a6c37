/*
 * A one-method interface: schedule a Runnable and get back a Handle; lambdas can implement it.
 */
package workers

import disposal.Handle

/** Runs scheduled tasks. */
fun interface Worker {
    fun schedule(task: Runnable): Handle
}
