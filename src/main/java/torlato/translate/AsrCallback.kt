/*
 * Turns speech recognition callbacks for one AsrSession into work posted on the plugin's
 * gMainHandler. Each result becomes a TorlaToTranslateInfo that is dispatched as task 20. Speech
 * begin and end go through SpeechStateNotifier, and errors go through ErrorNotifier as onFailure.
 * session.started is cleared by a status-2 result or by an error.
 */
package torlato.translate

import android.util.Log
import dispatch.DispatchTask
import com.ai.misavio.bean.TorlaToTranslateInfo
import com.iflytek.sparkchain.core.asr.ASR
import com.iflytek.sparkchain.core.asr.AsrCallbacks

class AsrCallback(
    val session: AsrSession
) : AsrCallbacks {

    override fun onResult(result: ASR.ASRResult?, tag: Any?) {
        var bestMatchText = result!!.bestMatchText

        Log.d("h","onASRResult begin = " + result.begin);
        Log.d("h","onASRResult end = " + result.end);
        Log.d("h","onASRResult status = " + result.status);
        Log.d("h","onASRResult bestMatchText = " + result.bestMatchText);

        Log.d("h","onASRResult tag = " + (tag as String?));

        val current = System.currentTimeMillis()
        // The third argument is the empty string here and the last is 0. current is the time this
        // result arrived on this device, kept beside the recognizer's own begin and end.
        var objTranslateInfo: TorlaToTranslateInfo = TorlaToTranslateInfo(result.status,bestMatchText,"",result.begin,result.end,current,session.recordType,0)
        objTranslateInfo.recordType = session.recordType
        val ref = session.plugin
        if (ref != null) {
            ref.gMainHandler.post(DispatchTask(20, objTranslateInfo, ref))
        }

        // started is cleared even when no plugin is attached, so this flag does not depend on
        // anyone receiving the result.
        if (result.status == 2) {
            session.started = false
        }

    }

    override fun onBeginOfSpeech() {

        val ref = session.plugin
        if (ref != null) {
            ref.gMainHandler.post(SpeechStateNotifier(ref, 1))
        }
    }

    override fun onEndOfSpeech() {

        val ref = session.plugin
        if (ref != null) {
            ref.gMainHandler.post(SpeechStateNotifier(ref, 0))
        }
    }

    override fun onError(error: ASR.ASRError?, tag: Any?) {

        Log.d("h", "ASR.onError error " + error!!.code)

        val ref = session.plugin
        if (ref != null) {
            ref.gMainHandler.post(
                ErrorNotifier(
                    ref,
                    error.code,
                    error.errMsg,
                    0
                )
            )
        }
        session.started = false
    }
}
