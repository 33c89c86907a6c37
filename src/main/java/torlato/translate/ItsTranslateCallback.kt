/*
 * Receives the result of one text translation request and forwards it to the plugin's
 * gMainHandler. The source text, language codes, style and mainId given at construction travel
 * with the translated dst into a TranslateResultNotifier, so the receiver can match each reply to
 * its request.
 */
package torlato.translate

import android.util.Log
import translator.ItsTranslator
import com.iflytek.sparkchain.core.its.ITS
import com.iflytek.sparkchain.core.its.ITSCallbacks

class ItsTranslateCallback(
    val owner: ItsTranslator,
    val mainId: Int,
    val style: Int,
    val fromText: String,
    val fromCode: String,
    val toCode: String
) : ITSCallbacks {

    override fun onResult(result: ITS.ITSResult?, tag: Any?) {
        val transResult = result!!.transResult
        val dst = transResult.dst

        Log.d("f","ITS onResult:"+dst)
        val ref = owner.plugin as TorlaToTranslatePlugin?
        if (ref != null) {
            ref.gMainHandler.post(
                TranslateResultNotifier(
                    fromText = fromText,
                    fromCode =  fromCode,
                    toCode =  toCode,
                    toText = dst,
                    style = style,
                    mainId = mainId,
                    ref)
            )

        }
    }

    override fun onError(error: ITS.ITSError?, tag: Any?) {
        Log.d("f","errorcode:" + error!!.code);
        var tagtext:String? = tag as String?;
        Log.d("f","errortag:" + tagtext);

        val ref = owner.plugin as TorlaToTranslatePlugin?
        if (ref != null) {
            // Type 1 makes ErrorNotifier send onITSError with mainId in its code slot. The message
            // carries only the numeric error code, not the error text.
            ref.gMainHandler.post(ErrorNotifier(ref,mainId,"errorcode:" + error.code,1))
        }
    }
}
