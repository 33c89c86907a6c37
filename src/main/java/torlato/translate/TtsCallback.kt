/*
 * Speech synthesis callbacks for one TtsState, tagged with the mainId, recordType and style of the
 * request, so each notice sent through the plugin's gMainHandler can be matched to that request.
 */
package torlato.translate

import android.util.Log
import speech.TtsState
import com.iflytek.sparkchain.core.tts.TTS
import com.iflytek.sparkchain.core.tts.TTSCallbacks

/**
 * Forwards synthesized audio chunks and completion to the channel. session.stopped is set on the
 * final chunk or on error.
 */
class TtsCallback(
    val session: TtsState,
    val mainId: Int,
    val recordType: Int,
    val style: Int
) : TTSCallbacks {

    override fun onResult(result: TTS.TTSResult?, tag: Any?) {
        val ref = session.plugin
        if (ref != null) {
            val data = result!!.data
            ref.gMainHandler.post(TtsOutputNotifier(ref, mainId, recordType, style, data!!, 0))
        }
        // On status 2 the chunk is posted before TtsStateNotifier type 1 (onTTSEnd), and a Handler
        // runs its posts in order, so the last audio arrives before the end notice. stopped is set
        // on this callback's thread, whether or not a plugin is attached.
        if (result!!.status == 2) {
            session.stopped = true
            val ref = session.plugin
            if (ref != null) {
                ref.gMainHandler.post(TtsStateNotifier(ref,
                    mainId,
                    style,
                    recordType,
                    1))
            }
        }
    }

    override fun onError(error: TTS.TTSError?, tag: Any?) {
        session.stopped = true
        Log.d("l", "TTS.TTSError error " + error!!.code)

        val ref = session.plugin
        if (ref != null) {
            ref.gMainHandler.post(TtsOutputNotifier(ref,
                mainId,
                recordType,
                style,
                "TTS.TTSError error " + error.code,
                1))
        }
    }


}
