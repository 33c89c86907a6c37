// Stand-in for Google Play Billing's ProductDetailsResponseListener (outside code, not served): called members only.
package listeners

import billingclient.BillingOutcome
import queries.ProductQueryResult

interface ProductDetailsListener {
    fun onProductDetails(billingResult: BillingOutcome, queryResult: ProductQueryResult)
}
