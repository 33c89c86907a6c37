// Stand-in for the speech SDK's TTS base (outside code, not served): called members only.
package com.iflytek.sparkchain.core.tts;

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

    public static class TTSError {
        public final int code;
        public final String errMsg;

        TTSError(int code, String errMsg) {
            this.code = code;
            this.errMsg = errMsg;
        }
    }
}
