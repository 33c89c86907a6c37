package app.dispatch2

/** The billing plugin's side of one pigeon call: resultCallback gets the call's outcome. */
class BillingPlugin(val resultCallback: (Result<Unit>) -> Unit)
