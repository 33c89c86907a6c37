/*
 * Configures one of the messenger's two file-transcription clients and starts an asynchronous
 * upload of an audio file. The outcome arrives later through the client's callbacks, tagged with
 * the context UPLOAD&_&fileUid that RaasrResultHandler splits back apart; only a failure to start
 * is reported here, directly to the plugin.
 */
package torlato.translate;

import android.util.Log;

import com.ai.misavio.bean.TorlaToRATranslateInfo;
import com.iflytek.sparkchain.core.raasr.RAASR;

import app.dispatch.ApiBinaryMessenger;

public final class RaasrUploadTask implements Runnable {

    public final ApiBinaryMessenger session;
    public final int rlang;
    public final int vsppFlag;
    public final String fileUid;
    public final String languageCode;
    public final String filePath;
    public final String personalDict;
    public final String encoding;
    public final String taskType;
    /**
     * 0 selects the messenger's primary client; any other value selects the secondary one.
     */
    public final int raasrSlot;
    public RaasrUploadTask(ApiBinaryMessenger session, String fileUid, String languageCode, String filePath, String reserved, String encoding, int rlang, int vsppFlag, String personalDict, String taskType, int raasrSlot) {
        this.session = session;
        this.fileUid = fileUid;
        this.languageCode = languageCode;
        this.filePath = filePath;
        this.personalDict = personalDict;
        this.encoding = encoding;
        this.rlang = rlang;
        this.vsppFlag = vsppFlag;
        this.taskType = taskType;
        this.raasrSlot = raasrSlot;
    }

    @Override
    public final void run() {
        Log.d("m", "fileUid:" + fileUid);
        Log.d("m", "code:" + languageCode);
        Log.d("m", "filePath:" + filePath);
        // 按序号选择转写实例
        final RAASR raasr = this.raasrSlot == 0 ? session.raasr : session.secondaryRaasr;
        // 设置音频语言
        raasr.language(languageCode);
        raasr.OstTaskType(this.taskType);
        // A negative rlang leaves the client's setting untouched.
        if (rlang >= 0) {
            raasr.engRlang(rlang);
        }
        // Only the empty string skips the dictionary; null is passed through to the client.
        if (!"".equals(personalDict)) raasr.pd(personalDict);
        raasr.OstVsppOn(this.vsppFlag);
        raasr.OstSpeakerNum(0);
        // 音频编码格式
        if (!"".equals(encoding)) {
            raasr.OstEncoding(encoding);
        }
        // fileUid goes both as the upload's id and after the separator in the context, so the
        // callback's fileName equals fileUid.
        final int ret = raasr.uploadAsync(filePath, fileUid, "UPLOAD"+"&_&"+fileUid);
        Log.d("m", "mRAASR.aRun ret:" + ret);
        // A non-zero return means the upload did not start; ret is forwarded as the error code
        // with status -1, the same shape onError produces.
        if (ret != 0) {
            // 启动上传失败
            final TorlaToRATranslateInfo raTranslateInfo = new TorlaToRATranslateInfo(-1,fileUid,"","",ret,"error","UPLOAD");
            TorlaToTranslatePlugin pluginInstance = (TorlaToTranslatePlugin) session.plugin;
            if (pluginInstance != null)
                pluginInstance.onTranslateInfo(raTranslateInfo);
        }
    }
}
