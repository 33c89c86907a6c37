/*
 * A lambda-friendly step that is run with a RequestGateway and a CallbackAdapter.
 */
package requests

import app.service.CallbackAdapter
import gateway.RequestGateway

fun interface RequestSpec {
    fun run(gateway: RequestGateway, callback: CallbackAdapter)
}
