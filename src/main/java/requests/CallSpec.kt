package requests

/** A call the gateway runs for a CallbackAdapter, under the name TaskRunnable's last branch uses. */
fun interface CallSpec : RequestSpec
