package app.dispatch2

import billingclient.BillingOutcome
import billingclient.OneTimeOffer
import billingclient.PricingPhase
import billingclient.ProductInfo
import billingclient.SubscriptionOffer
import billingclient.UnfetchedProduct
import com.polidea.multiplatformbleadapter.n_2
import groups.FormatGroup
import media.MediaFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import queries.ProductQueryResult
import results.SuccessCallback
import selection.SelectionParameters
import selection.VideoCandidate
import translate.BillingResponse
import translate.ProductType

class TaggedDispatcherTest {
    @Test
    fun billingBranchTurnsProductDetailsIntoResponse() {
        val handler = BillingHandler()
        var response: ProductDetailsResponse? = null
        val callback = ProductDetailsCallback { response = it.getOrThrow() }
        val phase = PricingPhase(0, 1, 990_000, "P1M", "$0.99", "USD")
        val offer = SubscriptionOffer("base", null, "token", listOf("tag"), SubscriptionOffer.PricingPhases(arrayListOf(phase)), null)
        val sub = ProductInfo("sub", "subs", "Sub (App)", "Sub", "monthly", null, listOf(offer))
        val coins = ProductInfo("coins", "inapp", "Coins (App)", "Coins", "100 coins", listOf(OneTimeOffer(1_000_000, "$1.00", "USD")), null)

        TaggedDispatcher(0, handler, callback).onProductDetails(
            BillingOutcome(0, ""),
            ProductQueryResult(arrayListOf(sub, coins), arrayListOf(UnfetchedProduct("gone")))
        )

        val result = response!!
        assertEquals(BillingResponse(0, ""), result.billingResult)
        assertEquals(listOf(ProductType.SUBS, ProductType.INAPP), result.productDetails.map { it.productType })
        val phases = result.productDetails[0].subscriptionOffers!![0].pricingPhases
        assertEquals(listOf(PricingPhasePayload(0, RecurrenceMode.INFINITE_RECURRING, 990_000, "P1M", "$0.99", "USD")), phases)
        assertEquals(OneTimeOfferPayload(1_000_000, "$1.00", "USD"), result.productDetails[1].oneTimePurchaseOffer)
        assertEquals(listOf(UnfetchedProductPayload("gone")), result.unfetchedProducts)
        assertSame(coins, handler.cachedProducts["coins"])

        // Null lists reach Dart as empty lists.
        TaggedDispatcher(0, handler, callback).onProductDetails(BillingOutcome(4, "unavailable"), ProductQueryResult(null, null))
        assertEquals(ProductDetailsResponse(BillingResponse(4, "unavailable"), emptyList(), emptyList()), response)
    }

    @Test
    fun tagOneMarksFormatsWithinSizeLimits() {
        val group = FormatGroup(MediaFormat(640, 480), MediaFormat(1920, 1080), MediaFormat(2560, 1440))
        val candidates = TaggedDispatcher(1, SelectionParameters(1280, 720, false), intArrayOf(7))
            .findCandidates(0, group, intArrayOf(4, 4, 4))
        // 1920x1080 is the smallest format filling 1280x720, so larger ones are out of bounds.
        assertEquals(listOf(true, true, false), candidates.map { (it as VideoCandidate).isWithinMaxConstraints })
        assertEquals(7, (candidates[0] as VideoCandidate).featureSupport)
    }

    @Test
    fun otherTagStoresMtuAndReportsDevice() {
        val device = n_2("AA:BB", "band")
        var reported: Any? = null
        TaggedDispatcher(26, device, SuccessCallback { reported = it }).accept(185)
        assertEquals(185, device.c)
        assertSame(device, reported)
    }
}
