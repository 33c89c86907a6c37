// Stand-in for the speech SDK's real-time recogniser RTASR (outside code, not served): called members only.
package com.iflytek.sparkchain.core.rtasr;

import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.asr.RegionType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each written chunk is one frame (status 1) whose raw result is {"code":0,"data":"<json>"}, the
 * data being {"seg_id", "src", "dst", "isEnd"}; dst is the translation when a target language is
 * set. stop sends the last frame (status 3, isEnd true, src all text heard), then end of speech. A
 * chunk that can't be recognised gives an error and ends the session.
 */
public class RTASR {
    public static class TransResult {
        public final String src;
        public final String dst;

        TransResult(String src, String dst) {
            this.src = src;
            this.dst = dst;
        }
    }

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

    public static class RtAsrError {
        public final int code;
        public final String errMsg;

        RtAsrError(int code, String errMsg) {
            this.code = code;
            this.errMsg = errMsg;
        }
    }

    private RTASRCallbacks callbacks;
    private Object tag;
    private String targetLang;
    private volatile boolean started;
    private final StringBuilder heard = new StringBuilder();
    private int segment;
    private boolean failed;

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
        if (SparkChain.getInst().config == null) {
            return SparkChain.ERR_NOT_INIT;
        }
        this.tag = tag;
        started = true;
        SparkChain.post(() -> {
            heard.setLength(0);
            segment = 0;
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
                callbacks.onError(new RtAsrError(SparkChain.ERR_INPUT, "audio not recognised"), tag);
                return;
            }
            heard.append(text);
            callbacks.onResult(frame(text, false, 1), tag);
        });
        return 0;
    }

    public int stop() {
        if (!started) {
            return 0;
        }
        started = false;
        SparkChain.post(() -> {
            if (failed) {
                return;
            }
            callbacks.onResult(frame(heard.toString(), true, 3), tag);
            callbacks.onEndOfSpeech();
        });
        return 0;
    }

    private RtAsrResult frame(String src, boolean isEnd, int status) {
        String dst = targetLang == null ? "" : SparkChain.translate(src, targetLang);
        try {
            JSONObject data = new JSONObject().put("seg_id", segment++).put("src", src).put("dst", dst)
                    .put("isEnd", isEnd);
            String raw = new JSONObject().put("code", 0).put("data", data.toString()).toString();
            return new RtAsrResult(new TransResult(src, dst), raw, status);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
