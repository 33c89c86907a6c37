// Stand-in for Google Play Billing's subscription offer details (outside code, not served): called members only.
package billingclient

class SubscriptionOffer(
    val basePlanId: String,
    val offerId: String?,
    val offerToken: String,
    val offerTags: List<String>,
    val pricingPhases: PricingPhases,
    val installmentPlan: InstallmentPlan?
) {
    class PricingPhases(val pricingPhaseList: ArrayList<PricingPhase>)

    class InstallmentPlan(val commitmentPaymentsCount: Int, val subsequentCommitmentPaymentsCount: Int)
}
