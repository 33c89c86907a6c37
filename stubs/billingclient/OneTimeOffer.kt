// Stand-in for Google Play Billing's one-time purchase offer details (outside code, not served): called members only.
package billingclient

class OneTimeOffer(val priceAmountMicros: Long, val formattedPrice: String, val priceCurrencyCode: String)
