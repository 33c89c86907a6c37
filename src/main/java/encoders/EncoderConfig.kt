package encoders

/** How values are encoded: by class for objects and plain values, a fallback, and whether nulls are left out. */
class EncoderConfig(
    @JvmField val objectEncoders: Map<Class<*>, (Any) -> Any?>,
    @JvmField val valueEncoders: Map<Class<*>, (Any) -> Any?>,
    @JvmField val fallbackEncoder: ((Any) -> Any?)?,
    @JvmField val ignoreNullValues: Boolean,
)
