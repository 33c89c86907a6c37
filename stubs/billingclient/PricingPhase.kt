// Stand-in for Google Play Billing's pricing phase (outside code, not served): called members only.
package billingclient

class PricingPhase(
    val billingCycleCount: Int,
    val recurrenceMode: Int,
    val priceAmountMicros: Long,
    val billingPeriod: String,
    val formattedPrice: String,
    val priceCurrencyCode: String
)
