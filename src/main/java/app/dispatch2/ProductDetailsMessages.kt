/*
 * Declares the product-details messages of the billing plugin. A response wraps the billing
 * result, the details fetched and the ids that could not be fetched, and each product nests its
 * one-time or subscription offers down to their pricing phases. As data classes they compare and
 * hash by every field, with lists compared element by element.
 */
package app.dispatch2

import billingclient.ProductInfo
import translate.BillingResponse
import translate.ProductType

/** Holds the billing plugin's state: the last product details fetched, by product id. */
class BillingHandler {
    /**
     * Keyed by product id, so storing details for an id that is already present replaces the old
     * entry.
     */
    @JvmField val cachedProducts = HashMap<String, ProductInfo>()
}

enum class RecurrenceMode { FINITE_RECURRING, INFINITE_RECURRING, NON_RECURRING }

data class OneTimeOfferPayload(val priceAmountMicros: Long, val formattedPrice: String, val priceCurrencyCode: String)

data class PricingPhasePayload(
    val billingCycleCount: Int,
    val recurrenceMode: RecurrenceMode,
    val priceAmountMicros: Long,
    val billingPeriod: String,
    val formattedPrice: String,
    val priceCurrencyCode: String
)

data class InstallmentPayload(val commitmentPaymentsCount: Int, val subsequentCommitmentPaymentsCount: Int)

/**
 * offerId and installmentPlan are nullable; every other field must be present.
 */
data class SubscriptionOfferPayload(
    val basePlanId: String,
    val offerId: String?,
    val offerToken: String,
    val offerTags: List<String>,
    val pricingPhases: List<PricingPhasePayload>,
    val installmentPlan: InstallmentPayload?
)

data class ProductDetailsPayload(
    val description: String,
    val name: String,
    val productId: String,
    val productType: ProductType,
    val title: String,
    val oneTimePurchaseOffer: OneTimeOfferPayload?,
    val oneTimePurchaseOffers: List<OneTimeOfferPayload>?,
    val subscriptionOffers: List<SubscriptionOfferPayload>?
)

data class UnfetchedProductPayload(val productId: String)

data class ProductDetailsResponse(
    val billingResult: BillingResponse,
    val productDetails: List<ProductDetailsPayload>,
    val unfetchedProducts: List<UnfetchedProductPayload>
)
