/*
 * A single-method work item that is given the gateway and a tagged dispatcher.
 */
package jobs

import app.dispatch2.TaggedDispatcher
import gateway.RequestGateway

fun interface Job {
    fun run(gateway: RequestGateway, dispatcher: TaggedDispatcher)
}
