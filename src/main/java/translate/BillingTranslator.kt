/*
 * Turns Play Billing values into plain data for Dart. A billing result keeps only its code and
 * debug message. The type match is exact and case-sensitive, so "SUBS" gives INAPP. Purchases are
 * copied, in order, into a new list.
 */
package translate

import billingclient.BillingOutcome

/** A billing result as Dart reads it. */
data class BillingResponse(val responseCode: Int, val debugMessage: String)

/** The product types Dart knows. */
enum class ProductType { INAPP, SUBS }

/** Turns Play Billing's values into the messages sent to Dart. */
object BillingTranslator {
    @JvmStatic
    fun fromBillingResult(result: BillingOutcome) = BillingResponse(result.responseCode, result.debugMessage)

    /** "subs" is a subscription; "inapp" and any other type are one-time products. */
    @JvmStatic
    fun toProductType(type: String) = if (type == "subs") ProductType.SUBS else ProductType.INAPP

    /** The purchases, in order, as the list sent to Dart. */
    @JvmStatic
    fun toPurchaseList(purchases: List<*>): List<Any?> = purchases.toList()
}
