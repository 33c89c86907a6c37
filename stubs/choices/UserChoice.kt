// Stand-in for Google Play Billing's UserChoiceDetails (outside code, not served): called members only.
package choices

/** json: the original JSON, products: its ChoiceProducts. */
class UserChoice(@JvmField val json: Any, @JvmField val products: Any)
