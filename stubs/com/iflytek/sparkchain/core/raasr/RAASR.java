// Stand-in for the speech SDK's file transcription RAASR (outside code, not served): called members only.
package com.iflytek.sparkchain.core.raasr;

import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.asr.RegionType;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * uploadAsync transcribes the file into a task (id from the file's bytes, status "1") that any
 * instance can query by id; getResultOnceAsync answers the transcript (status "4") as
 * {"lattice":[{"json_1best":"<json>"}]}, the inner JSON being {"st":{"rt":[{"ws":[{"cw":[{"w"}]}]}]}}
 * with one word per character. A file that isn't there makes uploadAsync return an error code; a
 * file that can't be recognised or an unknown task id is answered with onError.
 */
public class RAASR {
    /** What both answers tell of the task. */
    static class TaskAnswer {
        private final int code;
        private final String ostTaskStatus;
        private final String ostTaskId;
        private final String ostTaskType;

        TaskAnswer(int code, String ostTaskStatus, String ostTaskId, String ostTaskType) {
            this.code = code;
            this.ostTaskStatus = ostTaskStatus;
            this.ostTaskId = ostTaskId;
            this.ostTaskType = ostTaskType;
        }

        public int getCode() {
            return code;
        }

        public String getOstTaskStatus() {
            return ostTaskStatus;
        }

        public String getOstTaskId() {
            return ostTaskId;
        }

        public String getOstSid() {
            return "sid-" + ostTaskId;
        }

        public String getOstTaskType() {
            return ostTaskType;
        }
    }

    public static class RaAsrResult extends TaskAnswer {
        private final String orderResult;

        RaAsrResult(int code, String orderResult, String ostTaskStatus, String ostTaskId, String ostTaskType) {
            super(code, ostTaskStatus, ostTaskId, ostTaskType);
            this.orderResult = orderResult;
        }

        public String getOrderResult() {
            return orderResult;
        }
    }

    /** An error's task status is "-1". */
    public static class RaAsrError extends TaskAnswer {
        private final String errMsg;

        RaAsrError(int code, String errMsg, String ostTaskId, String ostTaskType) {
            super(code, "-1", ostTaskId, ostTaskType);
            this.errMsg = errMsg;
        }

        public String getErrMsg() {
            return errMsg;
        }
    }

    /** The service's tasks: task id to transcript. */
    private static final Map<String, String> TASKS = new ConcurrentHashMap<>();

    private RAASRCallbacks callbacks;
    private String taskType = "";

    public RAASR(String apiKey) {
    }

    public RAASR(String apiKey, RegionType region) {
    }

    public void registerCallbacks(RAASRCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void OstTaskType(String taskType) {
        this.taskType = taskType;
    }

    // The remaining settings tune the cloud engine; this stand-in's answers don't depend on them.
    public void language(String language) {
    }

    public void engRlang(int rlang) {
    }

    public void pd(String pd) {
    }

    public void OstVsppOn(int on) {
    }

    public void OstSpeakerNum(int num) {
    }

    public void OstEncoding(String encoding) {
    }

    public int uploadAsync(String filePath, String fileName, Object usrContext) {
        File file = new File(filePath);
        // An initialised SDK refuses a file that isn't there.
        if (SparkChain.getInst().config != null && !file.isFile()) {
            return SparkChain.ERR_PARAM;
        }
        String type = taskType;
        return SparkChain.run(() -> {
            byte[] audio;
            try {
                audio = Files.readAllBytes(file.toPath());
            } catch (IOException e) {
                callbacks.onError(new RaAsrError(SparkChain.ERR_PARAM, "file not readable", "", type), usrContext);
                return;
            }
            String text = SparkChain.hear(audio);
            if (text == null) {
                callbacks.onError(new RaAsrError(SparkChain.ERR_INPUT, "audio not recognised", "", type), usrContext);
                return;
            }
            String taskId = UUID.nameUUIDFromBytes(audio).toString();
            TASKS.put(taskId, text);
            callbacks.onResult(new RaAsrResult(0, "", "1", taskId, type), usrContext);
        });
    }

    public int getResultOnceAsync(String orderId, Object usrContext) {
        String type = taskType;
        return SparkChain.run(() -> {
            String text = TASKS.get(orderId);
            if (text == null) {
                callbacks.onError(new RaAsrError(SparkChain.ERR_PARAM, "no such task", orderId, type), usrContext);
                return;
            }
            callbacks.onResult(new RaAsrResult(0, lattice(text), "4", orderId, type), usrContext);
        });
    }

    private static String lattice(String text) {
        try {
            JSONArray ws = new JSONArray();
            for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
                String word = new String(Character.toChars(text.codePointAt(i)));
                ws.put(new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", word))));
            }
            JSONObject best = new JSONObject().put("st",
                    new JSONObject().put("rt", new JSONArray().put(new JSONObject().put("ws", ws))));
            return new JSONObject().put("lattice",
                    new JSONArray().put(new JSONObject().put("json_1best", best.toString()))).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
