package requests

import app.service.CallbackAdapter
import gateway.RequestGateway

fun interface CallSpec {
    fun run(gateway: RequestGateway, callback: CallbackAdapter)
}
