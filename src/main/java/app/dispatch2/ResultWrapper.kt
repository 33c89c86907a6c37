package app.dispatch2

/** Boxes one reply's outcome for its callback: a failed Result stays one, Unit is success. */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun ResultWrapper(value: Any): Result<Unit> = if (value is Result<*>) value as Result<Unit> else Result.success(Unit)
