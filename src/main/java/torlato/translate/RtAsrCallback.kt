/*
 * Relays real-time recognition and translation callbacks of an RtAsrSession to the plugin's
 * gMainHandler. Each non-empty raw result frame is dispatched as task 22 inside a
 * TorlaToTranslateInfoNew. The frame with status 3 is followed by an end-of-speech notice, because
 * onEndOfSpeech here only logs. Errors go out as onFailure and clear session.running.
 */
package torlato.translate

import android.util.Log
import dispatch.DispatchTask
import com.ai.misavio.bean.TorlaToTranslateInfoNew
import com.iflytek.sparkchain.core.rtasr.RTASR
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks
import org.json.JSONObject
import org.json.JSONTokener

class RtAsrCallback(
    val session: RtAsrSession
) : RTASRCallbacks {

    override fun onBeginOfSpeech() {
        Log.d("e","onBeginOfSpeech")
        val ref = session.plugin
        if (ref != null) {
            ref.gMainHandler.post(SpeechStateNotifier(ref, 1))
        }
    }
    override fun onEndOfSpeech() {
        Log.d("e","onEndOfSpeech")
    }
    override fun onError(error: RTASR.RtAsrError?, tag: Any?) {
        Log.d("e","errorcode:" + error!!.code);
        var tagtext:String? = tag as String?;
        Log.d("e","errortag:" + tagtext);

        val ref = session.plugin
        if (ref != null) {
            ref.gMainHandler.post(
                ErrorNotifier(
                    ref,
                    error.code,
                    error.errMsg,
                    0
                ))
        }
        session.running = false

    }

    override fun onResult(result: RTASR.RtAsrResult?, tag: Any?) {
        val src = result!!.transResult.src
        val dstResult = result!!.transResult.dst

        val rawResult = result.rawResult
        val isLastFrame = result.status == 3

        // A null or empty raw frame posts nothing, not even the end-of-speech notice, even when
        // its status is 3.
        if (rawResult!=null && !rawResult.isEmpty()) {

            // The raw frame is passed on unparsed, together with the session's transType (as
            // recordType), apiType and roleType.
            var translateInfo:TorlaToTranslateInfoNew =  TorlaToTranslateInfoNew(
                session.transType,
                rawResult,
                session.apiType,
                result.status,
                session.roleType
            )
            val ref = session.plugin
            if (ref != null) {
                ref.gMainHandler.post(DispatchTask(22,translateInfo,ref))
            }


            // This is posted after the frame's DispatchTask on the same handler, so the last frame
            // is handled before onEndOfSpeech is sent.
            if (isLastFrame) {
                val ref = session.plugin
                if (ref != null) {
                    ref.gMainHandler.post(SpeechStateNotifier(ref, 0))
                }
            }


            // isEnd is read from a JSON string nested in the data field of rawResult: the outer
            // text is parsed, data is read as a string, and that string is parsed again. For
            // example, {"data":"{\"isEnd\":true}"} gives true. A missing isEnd or any parse
            // failure leaves it false.
            var isEnd: Boolean = false
            var strJsonData: String? = null
            try {
                var obj: JSONObject = JSONObject(JSONTokener(rawResult))
                strJsonData = obj.getString("data")


                if (strJsonData != null && strJsonData.isNotEmpty()) {
                    var objData: JSONObject = JSONObject(JSONTokener(strJsonData))
                    try{
                        isEnd = objData.has("isEnd") && objData.getBoolean("isEnd")
                    }catch(ex:Exception){

                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }


            Log.d("e", "isEnd:" + isEnd)



        }


    }
}
