// Stand-in for the speech SDK's text translation ITS (outside code, not served): called members only.
package com.iflytek.sparkchain.core.its;

import com.iflytek.sparkchain.core.ErrorInfo;
import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.TransResult;

/** arun answers the text rendered in the target language; empty text is answered with onError. */
public class ITS {
    public static class ITSResult {
        public final TransResult transResult;

        ITSResult(TransResult transResult) {
            this.transResult = transResult;
        }
    }

    public static class ITSError extends ErrorInfo {
        ITSError(int code, String errMsg) {
            super(code, errMsg);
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
        String target = to;
        return SparkChain.run(() -> {
            if (text.isEmpty()) {
                callbacks.onError(new ITSError(SparkChain.ERR_INPUT, "empty text"), tag);
            } else {
                callbacks.onResult(new ITSResult(new TransResult(text, target)), tag);
            }
        });
    }
}
