/*
 * Billing reply types: a callback that takes a Kotlin Result, a helper that always answers with
 * success, and data classes that pair a BillingResponse with purchases, a transaction token, a
 * country code or user-choice details.
 */
package billing

import translate.BillingResponse
import translate.ProductType

/** Receives the answer to a billing call. */
fun interface ResultCallback {
    fun onResult(result: Result<Any?>)
}

object ResultDispatcher {
    /** Answers callback with value as a success. */
    @JvmStatic
    fun deliver(value: Any?, callback: ResultCallback) {
        // A failure is never produced here; a null value still arrives as a success.
        callback.onResult(Result.success(value))
    }
}

data class PurchaseListResponse(val billingResult: BillingResponse, val purchases: List<Any?>)

data class DetailsResponse(val billingResult: BillingResponse, val externalTransactionToken: String)

data class ConfigResponse(val billingResult: BillingResponse, val countryCode: String)

data class UserChoiceProduct(val id: String, val offerToken: String?, val type: ProductType)

data class UserChoiceDetailsMessage(
    val originalExternalTransactionId: String?,
    val externalTransactionToken: String,
    val products: List<UserChoiceProduct>,
)
