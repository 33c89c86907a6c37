// Stand-in for the speech SDK's short speech recogniser ASR (outside code, not served): called members only.
package com.iflytek.sparkchain.core.asr;

import com.iflytek.sparkchain.core.SparkChain;

/**
 * Each written chunk gives a partial result (status 1) holding all text heard since start; stop
 * gives the final result (status 2), then end of speech. A chunk that can't be recognised gives
 * an error and ends the session: nothing more is answered until the next start. begin/end are milliseconds of audio.
 */
public class ASR {
    public static class ASRResult {
        public final String bestMatchText;
        public final int begin;
        public final int end;
        public final int status;

        ASRResult(String bestMatchText, int begin, int end, int status) {
            this.bestMatchText = bestMatchText;
            this.begin = begin;
            this.end = end;
            this.status = status;
        }
    }

    public static class ASRError {
        public final int code;
        public final String errMsg;

        ASRError(int code, String errMsg) {
            this.code = code;
            this.errMsg = errMsg;
        }
    }

    private AsrCallbacks callbacks;
    private Object tag;
    private int bytesPerMs;
    private volatile boolean started;
    private final StringBuilder heard = new StringBuilder();
    private int written;
    private boolean failed;

    public ASR(String language, String domain, String accent) {
    }

    public ASR(String language, String domain, String accent, RegionType region) {
    }

    public void registerCallbacks(AsrCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public int start(AudioAttributes attributes, Object tag) {
        if (SparkChain.getInst().config == null) {
            return SparkChain.ERR_NOT_INIT;
        }
        this.tag = tag;
        this.bytesPerMs = attributes.bytesPerMs;
        started = true;
        SparkChain.post(() -> {
            heard.setLength(0);
            written = 0;
            failed = false;
            callbacks.onBeginOfSpeech();
        });
        return 0;
    }

    public int write(byte[] data) {
        if (!started) {
            return SparkChain.ERR_INPUT;
        }
        SparkChain.post(() -> {
            if (failed) {
                return;
            }
            String text = SparkChain.hear(data);
            if (text == null) {
                started = false;
                failed = true;
                callbacks.onError(new ASRError(SparkChain.ERR_INPUT, "audio not recognised"), tag);
                return;
            }
            heard.append(text);
            written += data.length;
            callbacks.onResult(new ASRResult(heard.toString(), 0, written / bytesPerMs, 1), tag);
        });
        return 0;
    }

    /** Unless immediate, the final result is sent before the session ends. */
    public int stop(boolean immediate) {
        if (!started) {
            return 0;
        }
        started = false;
        if (!immediate) {
            SparkChain.post(() -> {
                if (failed) {
                    return;
                }
                callbacks.onResult(new ASRResult(heard.toString(), 0, written / bytesPerMs, 2), tag);
                callbacks.onEndOfSpeech();
            });
        }
        return 0;
    }
}
