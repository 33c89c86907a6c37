// Stand-in for the speech SDK's AsrCallbacks (outside code, not served): called members only.
package com.iflytek.sparkchain.core.asr;

public interface AsrCallbacks {
    void onResult(ASR.ASRResult result, Object usrTag);

    void onError(ASR.ASRError error, Object usrTag);

    void onBeginOfSpeech();

    void onEndOfSpeech();
}
