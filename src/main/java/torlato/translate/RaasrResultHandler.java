/*
 * Receives results and errors from the file-transcription client and turns them into
 * TorlaToRATranslateInfo objects for the plugin held by the shared messenger. Each request carries
 * a context string of the form action&_&fileName, which both callbacks split to learn which
 * operation answered. The messenger's taskId tracks the current task: upload and retry set it,
 * delete and cancel clear it. Errors from every action reach the plugin with status -1, while
 * results reach it only for SELETE and UPLOAD.
 */
package torlato.translate;

import android.text.TextUtils;
import android.util.Log;

import com.ai.misavio.bean.TorlaToRATranslateInfo;
import com.iflytek.sparkchain.core.raasr.RAASR;
import com.iflytek.sparkchain.core.raasr.RAASRCallbacks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.dispatch.ApiBinaryMessenger;

public final class RaasrResultHandler implements RAASRCallbacks{

    public final ApiBinaryMessenger holder;

    public RaasrResultHandler(ApiBinaryMessenger holder) {
        this.holder = holder;
    }

    @Override
    public final void onError(RAASR.RaAsrError error, Object arg) {
        int errorCode = error.getCode(); // 错误码
        String errorMsg = error.getErrMsg(); // 错误信息
        String taskStatus = error.getOstTaskStatus(); // 任务状态
        String taskId = error.getOstTaskId(); // 任务ID
        String taskType = error.getOstTaskType(); // 任务类型
        String sid = error.getOstSid(); // 会话ID
        // arg is cast to String; for example UPLOAD&_&abc123 gives usrContext UPLOAD and fileName
        // abc123, while a context with no separator leaves fileName empty.
        String usrContext = (String) arg;
        String fileName = "";
        if (arg != null) { // 用户自定义参数
            // The separator holds no regex metacharacters, so split matches it literally.
            final String[] split = ((String) arg).split("&_&");
            if (split.length > 0) {
                usrContext = split[0];
                if (split.length > 1) {
                    fileName = split[1];
                }
            }
        }
        Log.d("m", "{errMsg:" + errorMsg + ",errCode:" + errorCode + ",taskId:" + taskId + ",taskType:" + taskType + ",status:" + taskStatus + ",sid:" + sid + "}\n");
        switch (usrContext) {
            case "UPLOAD" -> Log.d("m", "上传失败:" + errorMsg + "，错误码:" + errorCode + "\n");
            case "CANCEL" -> Log.d("m", "取消失败:" + errorMsg + "，错误码:" + errorCode + "\n");
            case "SELETE" -> Log.d("m", "查询失败:" + errorMsg + "，错误码:" + errorCode + "\n");
            case "DEL" -> Log.d("m", "删除失败:" + errorMsg + "，错误码:" + errorCode + "\n");
            case "RETRY" -> Log.d("m", "重传失败:" + errorMsg + "，错误码:" + errorCode + "\n");
        }
        // Status -1 flags failure; the error code and message fill the slots that onResult leaves
        // as 0 and empty.
        final TorlaToRATranslateInfo raTranslateInfo = new TorlaToRATranslateInfo(-1, fileName, taskId, "", errorCode, errorMsg, usrContext);
        TorlaToTranslatePlugin pluginInstance = (TorlaToTranslatePlugin) holder.plugin;
        if (pluginInstance != null) {
            pluginInstance.onTranslateInfo(raTranslateInfo);
        }
    }

    @Override
    public final void onResult(RAASR.RaAsrResult result, Object arg) {
        int code = result.getCode(); // 错误码
        String orderResult = result.getOrderResult(); // 转写结果
        String taskStatus = result.getOstTaskStatus(); // 任务状态
        String taskId = result.getOstTaskId(); // 任务ID
        String sid = result.getOstSid(); // 会话ID
        String taskType = result.getOstTaskType(); // 任务类型
        String fileName = "";
        String usrContext = (String) arg;
        if (arg != null) { // 用户自定义参数
            String[] split = ((String) arg).split("&_&");
            if (split.length > 0) {
                usrContext = split[0];
                if (split.length > 1) fileName = split[1];
            }
        }
        Log.d("m", "{code:" + code + ",status:" + taskStatus + ",taskId:" + taskId + ",sid:" + sid + ",taskType:" + taskType + "}\n");
        Log.d("m", "usrContext=" + usrContext);
        // A missing, empty or non-numeric task status leaves status at 0 instead of failing the
        // callback.
        int status = 0;
        try {
            if (taskStatus != null && !taskStatus.equals("")) {
                status = Integer.parseInt(taskStatus);
            }
        } catch (Exception e) {
            Log.e("m", "error", e);
        }
        final TorlaToRATranslateInfo raTranslateInfo = new TorlaToRATranslateInfo(status, fileName, taskId, orderResult, 0, "", usrContext);
        switch (usrContext) {
            case "SELETE": {
                TorlaToTranslatePlugin pluginInstance = (TorlaToTranslatePlugin) holder.plugin;
                if (pluginInstance != null) {
                    pluginInstance.onTranslateInfo(raTranslateInfo);
                }
                Log.d("m", orderResult + "\n");
                // The extracted transcript is only logged here; the plugin already received the
                // raw JSON in orderResult.
                if (!TextUtils.isEmpty(orderResult)) {
                    StringBuilder message = new StringBuilder("转写结果：");
                    ArrayList<String> chineseCharacters = new ArrayList<>();
                    try {
                        // Walks lattice[], whose json_1best entries are JSON text parsed a second
                        // time, then st.rt[].ws[].cw[], and concatenates every w word in order. A
                        // parse failure stops the walk but keeps the words collected so far.
                        JSONArray latticeArray = new JSONObject(orderResult).getJSONArray("lattice");
                        for (int i = 0; i < latticeArray.length(); i++) {
                            JSONObject latticeObj = latticeArray.getJSONObject(i);
                            String json1best = latticeObj.getString("json_1best");
                            JSONObject obj1best = new JSONObject(json1best);
                            JSONObject stObj = obj1best.getJSONObject("st");
                            JSONArray rtArray = stObj.getJSONArray("rt");
                            for (int j = 0; j < rtArray.length(); j++) {
                                JSONObject rtObj = rtArray.getJSONObject(j);
                                JSONArray wsArray = rtObj.getJSONArray("ws");
                                for (int k = 0; k < wsArray.length(); k++) {
                                    JSONObject wsObj = wsArray.getJSONObject(k);
                                    JSONArray cwArray = wsObj.getJSONArray("cw");
                                    for (int l = 0; l < cwArray.length(); l++) {
                                        JSONObject cwObj = cwArray.getJSONObject(l);
                                        String word = cwObj.getString("w");
                                        chineseCharacters.add(word);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("m", "extractChineseCharacters:" + e.toString());
                    }
                    StringBuilder analysisResult = new StringBuilder();
                    for (String word : chineseCharacters) {
                        analysisResult.append(word);
                    }
                    String s = analysisResult.toString();
                    Log.d("m", "analysisResult:" + s);
                    Log.d("m", message.append(s).append("\n").toString());
                } else {
                    Log.d("m", "未查询到结果，请稍后重试。\n");
                }
                break;
            }
            case "UPLOAD": {
                // Stores the id the upload produced as the messenger's current task before
                // notifying the plugin.
                holder.taskId = taskId;
                TorlaToTranslatePlugin pluginInstance = (TorlaToTranslatePlugin) holder.plugin;
                if (pluginInstance != null) {
                    pluginInstance.onTranslateInfo(raTranslateInfo);
                }
                Log.d("m", "已成功上传音频，任务号:" + holder.taskId + "\n");
                break;
            }
            // Delete and cancel clear the current task id; neither notifies the plugin.
            case "DEL": {
                holder.taskId = null;
                break;
            }
            case "CANCEL":
                holder.taskId = null;
                break;
            // Retry replaces the current task id with the one returned, again without notifying
            // the plugin.
            case "RETRY": {
                holder.taskId = taskId;
                break;
            }
        }
    }
}
