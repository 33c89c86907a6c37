// Stand-in for the speech SDK's short speech recogniser ASR (outside code, not served): called members only.
package com.iflytek.sparkchain.core.asr;

import com.iflytek.sparkchain.core.ErrorInfo;
import com.iflytek.sparkchain.core.Recognition;

/**
 * Each written chunk gives a partial result (status 1) holding all text heard since start; stop
 * gives the final result (status 2), then end of speech. begin/end are milliseconds of audio.
 */
public class ASR extends Recognition {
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

    public static class ASRError extends ErrorInfo {
        ASRError(int code, String errMsg) {
            super(code, errMsg);
        }
    }

    private AsrCallbacks callbacks;
    private int bytesPerMs;

    public ASR(String language, String domain, String accent) {
    }

    public ASR(String language, String domain, String accent, RegionType region) {
    }

    public void registerCallbacks(AsrCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public int start(AudioAttributes attributes, Object tag) {
        bytesPerMs = attributes.bytesPerMs;
        return begin(tag);
    }

    /** Unless immediate, the final result is sent before the session ends. */
    public int stop(boolean immediate) {
        return end(!immediate);
    }

    @Override
    protected void begun() {
        callbacks.onBeginOfSpeech();
    }

    @Override
    protected void answer(String chunk, String heard, int written, boolean last, Object tag) {
        callbacks.onResult(new ASRResult(heard, 0, written / bytesPerMs, last ? 2 : 1), tag);
        if (last) {
            callbacks.onEndOfSpeech();
        }
    }

    @Override
    protected void failed(int code, String errMsg, Object tag) {
        callbacks.onError(new ASRError(code, errMsg), tag);
    }
}
