package results

/** The value of a successful reply that carries nothing. */
typealias EmptyResult = Unit
