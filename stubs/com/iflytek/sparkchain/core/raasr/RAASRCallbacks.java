// Stand-in for the speech SDK's RAASRCallbacks (outside code, not served): called members only.
package com.iflytek.sparkchain.core.raasr;

public interface RAASRCallbacks {
    void onResult(RAASR.RaAsrResult result, Object usrContext);

    void onError(RAASR.RaAsrError error, Object usrContext);
}
