/*
 * Holds the read timeout and a DataEncoder, which only wraps an EncoderConfig.
 */
package cct

import encoders.EncoderConfig

/** The upload backend: its read timeout and the encoder of request bodies. */
class TransportBackend(@JvmField val readTimeout: Int, @JvmField val dataEncoder: DataEncoder) {
    class DataEncoder(@JvmField val config: EncoderConfig)
}
