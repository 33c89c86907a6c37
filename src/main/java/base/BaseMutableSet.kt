package base

/** Base of the project's mutable sets: [AbstractMutableSet] with its members open to override. */
abstract class BaseMutableSet<E> protected constructor() : AbstractMutableSet<E>()
