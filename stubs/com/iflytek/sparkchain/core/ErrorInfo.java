// Stand-in helper for the speech SDK's error answers (ASRError, RtAsrError, ITSError, TTSError; outside code, not served).
package com.iflytek.sparkchain.core;

public class ErrorInfo {
    public final int code;
    public final String errMsg;

    protected ErrorInfo(int code, String errMsg) {
        this.code = code;
        this.errMsg = errMsg;
    }
}
