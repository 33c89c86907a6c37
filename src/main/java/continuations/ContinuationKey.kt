package continuations

/** The context a [suspending.ScopedContinuationBase] runs in. */
interface ContinuationKey
