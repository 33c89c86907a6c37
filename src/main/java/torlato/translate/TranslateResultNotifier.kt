/*
 * Packs one finished translation into a TorlaToTranslateResponse marked successful and sends it to
 * the channel as onITSResult after BeanConverter.convert. It runs on whatever thread posts it,
 * which here is the plugin's gMainHandler.
 */
package torlato.translate

import com.ai.misavio.bean.TorlaToTranslateResponse
import convert.BeanConverter

class TranslateResultNotifier(
    val fromText:String,
    val fromCode:String,
    val toCode:String,
    val toText : String,
    val style:Int,
    val mainId:Int,
    val owner: TorlaToTranslatePlugin
) : Runnable {
    override fun run() {

        var objResult: TorlaToTranslateResponse = TorlaToTranslateResponse()
        objResult.isSuccess = true
        objResult.fromText = fromText
        objResult.fromCode = fromCode
        objResult.toCode = toCode
        objResult.toText = toText
        objResult.style = style
        objResult.mainId = mainId

        owner.channel.invokeMethod("onITSResult",  BeanConverter.convert(objResult), null)
    }
}
