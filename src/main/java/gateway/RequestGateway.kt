/*
 * Three static helpers pass the gateway, together with a dispatcher or callback, to a job, request
 * or call. The work is done in that object's own run method, and each helper returns whatever run
 * returns.
 */
package gateway

import app.dispatch2.TaggedDispatcher
import app.service.CallbackAdapter
import jobs.Job
import requests.CallSpec
import requests.RequestSpec

/** Runs queued requests off the caller's thread; each one answers its own callback. */
class RequestGateway {
    companion object {
        @JvmStatic
        fun handleJob(gateway: RequestGateway, job: Job, dispatcher: TaggedDispatcher) = job.run(gateway, dispatcher)

        @JvmStatic
        fun handleRequest(gateway: RequestGateway, request: RequestSpec, callback: CallbackAdapter) = request.run(gateway, callback)

        @JvmStatic
        fun handleCall(gateway: RequestGateway, call: CallSpec, callback: CallbackAdapter) = call.run(gateway, callback)
    }
}
