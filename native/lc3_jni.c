/* JNI side of com.ai.misavio.lc3.Lc3Decoder: one liblc3 decoder per channel. */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <lc3.h>

typedef struct {
    int channels;
    int samples;               /* PCM samples per channel in one frame */
    lc3_decoder_t dec[];       /* one per channel, memory from malloc */
} lc3_jni_t;

static void lc3_jni_free(lc3_jni_t *h)
{
    for (int ch = 0; ch < h->channels; ch++)
        free(h->dec[ch]);
    free(h);
}

JNIEXPORT jlong JNICALL Java_com_ai_misavio_lc3_Lc3Decoder_nativeInit(
    JNIEnv *env, jobject self, jint sampleRateHz, jint channels, jint frameDurationUs)
{
    int samples = lc3_frame_samples(frameDurationUs, sampleRateHz);
    unsigned size = lc3_decoder_size(frameDurationUs, sampleRateHz);
    if (channels < 1 || samples <= 0 || size == 0)
        return 0;
    lc3_jni_t *h = calloc(1, sizeof(lc3_jni_t) + channels * sizeof(lc3_decoder_t));
    if (!h)
        return 0;
    h->samples = samples;
    for (; h->channels < channels; h->channels++) {
        void *mem = malloc(size);
        h->dec[h->channels] = mem ? lc3_setup_decoder(frameDurationUs, sampleRateHz, 0, mem) : NULL;
        if (!h->dec[h->channels]) {
            free(mem);
            lc3_jni_free(h);
            return 0;
        }
    }
    return (jlong)(intptr_t)h;
}

/* The frame holds the channels one after another, each an equal share of its bytes; the PCM comes
 * back as interleaved 16-bit little-endian samples, cut to maxPcmBytes. */
JNIEXPORT jbyteArray JNICALL Java_com_ai_misavio_lc3_Lc3Decoder_nativeDecode(
    JNIEnv *env, jobject self, jlong handle, jbyteArray lc3Data, jint maxPcmBytes)
{
    lc3_jni_t *h = (lc3_jni_t *)(intptr_t)handle;
    if (!h || !lc3Data)
        return NULL;
    jsize nbytes = (*env)->GetArrayLength(env, lc3Data);
    int per_channel = nbytes / h->channels;
    int pcm_bytes = h->samples * h->channels * 2;
    if (pcm_bytes > maxPcmBytes)
        pcm_bytes = maxPcmBytes;
    if (per_channel <= 0 || pcm_bytes <= 0)
        return NULL;

    jbyte *in = (*env)->GetByteArrayElements(env, lc3Data, NULL);
    int16_t *pcm = malloc(h->samples * h->channels * sizeof(int16_t));
    int ok = in && pcm;
    for (int ch = 0; ok && ch < h->channels; ch++)
        ok = lc3_decode(h->dec[ch], in + ch * per_channel, per_channel,
                        LC3_PCM_FORMAT_S16, pcm + ch, h->channels) >= 0;
    if (in)
        (*env)->ReleaseByteArrayElements(env, lc3Data, in, JNI_ABORT);

    jbyteArray out = ok ? (*env)->NewByteArray(env, pcm_bytes) : NULL;
    if (out)
        (*env)->SetByteArrayRegion(env, out, 0, pcm_bytes, (const jbyte *)pcm);
    free(pcm);
    return out;
}

JNIEXPORT void JNICALL Java_com_ai_misavio_lc3_Lc3Decoder_nativeRelease(
    JNIEnv *env, jobject self, jlong handle)
{
    if (handle)
        lc3_jni_free((lc3_jni_t *)(intptr_t)handle);
}

JNIEXPORT jint JNICALL Java_com_ai_misavio_lc3_Lc3Decoder_nativeFrameSamples(
    JNIEnv *env, jobject self, jint frameDurationUs, jint sampleRateHz)
{
    return lc3_frame_samples(frameDurationUs, sampleRateHz);
}
