// Stand-in for the speech SDK's text translation ITS (outside code, not served): called members only.
package com.iflytek.sparkchain.core.its;

import com.iflytek.sparkchain.core.SparkChain;

/** arun answers the text rendered in the target language; empty text is answered with onError. */
public class ITS {
    public static class TransResult {
        public final String src;
        public final String dst;

        TransResult(String src, String dst) {
            this.src = src;
            this.dst = dst;
        }
    }

    public static class ITSResult {
        public final TransResult transResult;

        ITSResult(TransResult transResult) {
            this.transResult = transResult;
        }
    }

    public static class ITSError {
        public final int code;
        public final String errMsg;

        ITSError(int code, String errMsg) {
            this.code = code;
            this.errMsg = errMsg;
        }
    }

    private ITSCallbacks callbacks;
    private String to = "";

    public ITS(TransType type) {
    }

    public void registerCallbacks(ITSCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    // The source language doesn't change this stand-in's rendering.
    public void fromlanguage(String from) {
    }

    public void tolanguage(String to) {
        this.to = to;
    }

    public int arun(String text, Object tag) {
        if (SparkChain.getInst().config == null) {
            return SparkChain.ERR_NOT_INIT;
        }
        String target = to;
        SparkChain.post(() -> {
            if (text.isEmpty()) {
                callbacks.onError(new ITSError(SparkChain.ERR_INPUT, "empty text"), tag);
            } else {
                callbacks.onResult(new ITSResult(new TransResult(text, SparkChain.translate(text, target))), tag);
            }
        });
        return 0;
    }
}
