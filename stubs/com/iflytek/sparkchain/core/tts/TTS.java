// Stand-in for the speech SDK's TTS base (outside code, not served): called members only.
package com.iflytek.sparkchain.core.tts;

import com.iflytek.sparkchain.core.ErrorInfo;

/** What synthesis answers: audio chunks (status 2 on the last) or an error. */
public class TTS {
    public static class TTSResult {
        public final byte[] data;
        public final int status;

        TTSResult(byte[] data, int status) {
            this.data = data;
            this.status = status;
        }
    }

    public static class TTSError extends ErrorInfo {
        TTSError(int code, String errMsg) {
            super(code, errMsg);
        }
    }
}
