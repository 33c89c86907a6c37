// Stand-in for Google Play Billing's unfetched product (outside code, not served): called members only.
package billingclient

class UnfetchedProduct(val productId: String)
