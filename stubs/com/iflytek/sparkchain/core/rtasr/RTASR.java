// Stand-in for the speech SDK's real-time recogniser RTASR (outside code, not served): called members only.
package com.iflytek.sparkchain.core.rtasr;

import com.iflytek.sparkchain.core.ErrorInfo;
import com.iflytek.sparkchain.core.Recognition;
import com.iflytek.sparkchain.core.TransResult;
import com.iflytek.sparkchain.core.asr.RegionType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each written chunk is one frame (status 1) whose raw result is {"code":0,"data":"<json>"}, the
 * data being {"seg_id", "src", "dst", "isEnd"}; dst is the translation when a target language is
 * set. stop sends the last frame (status 3, isEnd true, src all text heard), then end of speech.
 */
public class RTASR extends Recognition {
    public static class RtAsrResult {
        public final TransResult transResult;
        public final String rawResult;
        public final int status;

        RtAsrResult(TransResult transResult, String rawResult, int status) {
            this.transResult = transResult;
            this.rawResult = rawResult;
            this.status = status;
        }
    }

    public static class RtAsrError extends ErrorInfo {
        RtAsrError(int code, String errMsg) {
            super(code, errMsg);
        }
    }

    private RTASRCallbacks callbacks;
    private String targetLang;
    private int segment;

    public RTASR(String apiKey) {
    }

    public RTASR(String apiKey, RegionType region) {
    }

    public void registerCallbacks(RTASRCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void targetLang(String targetLang) {
        this.targetLang = targetLang;
    }

    // The remaining settings tune the cloud engine; this stand-in's answers don't depend on them.
    public void transType(String transType) {
    }

    public void lang(String lang) {
    }

    public void transStrategy(int strategy) {
    }

    public void roleType(int roleType) {
    }

    public void OstDomain(String domain) {
    }

    public void OstAccent(String accent) {
    }

    public void OstDwa(String dwa) {
    }

    public void OstSpkdia(int spkdia) {
    }

    public int start(Object tag) {
        return begin(tag);
    }

    public int stop() {
        return end(true);
    }

    @Override
    protected void begun() {
        segment = 0;
        callbacks.onBeginOfSpeech();
    }

    @Override
    protected void answer(String chunk, String heard, int written, boolean last, Object tag) {
        callbacks.onResult(frame(last ? heard : chunk, last), tag);
        if (last) {
            callbacks.onEndOfSpeech();
        }
    }

    @Override
    protected void failed(int code, String errMsg, Object tag) {
        callbacks.onError(new RtAsrError(code, errMsg), tag);
    }

    private RtAsrResult frame(String src, boolean isEnd) {
        TransResult transResult = new TransResult(src, targetLang);
        try {
            JSONObject data = new JSONObject().put("seg_id", segment++).put("src", src)
                    .put("dst", transResult.dst).put("isEnd", isEnd);
            String raw = new JSONObject().put("code", 0).put("data", data.toString()).toString();
            return new RtAsrResult(transResult, raw, isEnd ? 3 : 1);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
