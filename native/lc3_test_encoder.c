/* Test helper (ralvatra.Lc3TestEncoder): encodes mono 16-bit PCM into LC3 frames with liblc3. */
#include <jni.h>
#include <stdlib.h>
#include <lc3.h>

JNIEXPORT jbyteArray JNICALL Java_ralvatra_Lc3TestEncoder_encode(
    JNIEnv *env, jclass cls, jshortArray pcm, jint sampleRateHz, jint frameDurationUs, jint frameBytes)
{
    int ns = lc3_frame_samples(frameDurationUs, sampleRateHz);
    void *mem = malloc(lc3_encoder_size(frameDurationUs, sampleRateHz));
    lc3_encoder_t enc = lc3_setup_encoder(frameDurationUs, sampleRateHz, 0, mem);
    int frames = (*env)->GetArrayLength(env, pcm) / ns;
    jshort *in = (*env)->GetShortArrayElements(env, pcm, NULL);
    char *out = malloc(frames * frameBytes);
    for (int i = 0; i < frames; i++)
        lc3_encode(enc, LC3_PCM_FORMAT_S16, in + i * ns, 1, frameBytes, out + i * frameBytes);
    (*env)->ReleaseShortArrayElements(env, pcm, in, JNI_ABORT);
    jbyteArray res = (*env)->NewByteArray(env, frames * frameBytes);
    (*env)->SetByteArrayRegion(env, res, 0, frames * frameBytes, (const jbyte *)out);
    free(out);
    free(mem);
    return res;
}
