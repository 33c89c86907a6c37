// Stand-in for Google Play Billing's UserChoiceDetails.Product (outside code, not served): called members only.
package purchases

/**
 * Public fields stand in for Play Billing's getters.
 */
class ChoiceProduct(@JvmField val id: String, @JvmField val type: String, @JvmField val offerToken: String?)
