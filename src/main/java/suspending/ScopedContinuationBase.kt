package suspending

import continuations.ContinuationKey
import continuations.CoroutineContextHolder

/** A [SuspendLambdaBase] that runs in its own context. */
abstract class ScopedContinuationBase(completion: CoroutineContextHolder?, context: ContinuationKey?) :
    SuspendLambdaBase(completion)
