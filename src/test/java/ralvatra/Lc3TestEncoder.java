/*
 * Loads the lc3test native library when the class is first used and exposes its encoder to the
 * tests.
 */
package ralvatra;

/** LC3 frames from mono PCM through liblc3's encoder (native/lc3_test_encoder.c). */
final class Lc3TestEncoder {
    static {
        System.loadLibrary("lc3test");
    }

    static native byte[] encode(short[] pcm, int sampleRateHz, int frameDurationUs, int frameBytes);
}
