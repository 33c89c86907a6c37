/*
 * Supplies a fixed 32 MiB default, 33,554,432 bytes, on every call.
 */
package audio.defaults

public object DefaultBufferSize : Function0<Int> {
    override operator fun invoke(): Int {
        return 32 * 1024 * 1024
    }
}
