// Stand-in for Google Play Billing's BillingResult (outside code, not served): called members only.
package billingclient

open class BillingOutcome(@JvmField val responseCode: Int, @JvmField val debugMessage: String)
