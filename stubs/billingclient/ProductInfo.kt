// Stand-in for Google Play Billing's ProductDetails (outside code, not served): called members only.
package billingclient

class ProductInfo(
    val productId: String,
    val productType: String,
    val title: String,
    val name: String,
    val description: String,
    val oneTimeOffers: List<OneTimeOffer>?,
    val subscriptionOffers: List<SubscriptionOffer>?
) {
    /** The first one-time offer, if the product has any. */
    fun oneTimeOffer(): OneTimeOffer? = oneTimeOffers?.firstOrNull()
}
