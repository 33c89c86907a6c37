// Stand-in for Google Play Billing's BillingResult (outside code, not served), under the name some callers use.
package purchases

typealias BillingOutcome = billingclient.BillingOutcome
