// Stand-in for the speech SDK's OnlineTTS (outside code, not served): called members only.
package com.iflytek.sparkchain.core.tts;

import com.iflytek.sparkchain.core.SparkChain;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * aRun "speaks" the text as its UTF-8 bytes, answered in chunks of CHUNK bytes: status 0 for the
 * first, 1 for the next, 2 for the last. stop ends the answer after the current chunk. Empty text
 * is answered with onError.
 */
public class OnlineTTS extends TTS {
    static final int CHUNK = 16;

    private TTSCallbacks callbacks;
    private volatile boolean stopped;

    public OnlineTTS(String vcn) {
    }

    public void registerCallbacks(TTSCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    // Voice settings tune the cloud engine; this stand-in's audio doesn't depend on them.
    public void aue(String aue) {
    }

    public void pitch(int pitch) {
    }

    public void speed(int speed) {
    }

    public void volume(int volume) {
    }

    public void bgs(int bgs) {
    }

    public int aRun(String text, Object tag) {
        stopped = false;
        return SparkChain.run(() -> {
            byte[] audio = text.getBytes(StandardCharsets.UTF_8);
            if (audio.length == 0) {
                callbacks.onError(new TTSError(SparkChain.ERR_INPUT, "empty text"), tag);
                return;
            }
            for (int from = 0; from < audio.length && !stopped; from += CHUNK) {
                int to = Math.min(from + CHUNK, audio.length);
                int status = to == audio.length ? 2 : from == 0 ? 0 : 1;
                callbacks.onResult(new TTSResult(Arrays.copyOfRange(audio, from, to), status), tag);
            }
        });
    }

    public void stop() {
        stopped = true;
    }
}
