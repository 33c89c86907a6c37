/*
 * Exposes an LC3 decoder to Dart over the "lc3_decoder" method channel. One decoder lives in a
 * shared field: initLc3Decoder creates it, replacing any earlier one; decodeLc3 passes one byte
 * array through it; releaseLc3Decoder or engine detach frees it. Init must come before decode, or
 * decode answers null. Failures come back as null or false results, not as channel errors.
 */
package ralvatra

import android.util.Log
import com.ai.misavio.lc3.Lc3Decoder
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 仅负责 LC3 解码：接收 LC3 帧字节数组，返回解码后的字节数组。
 */
class RalvaTra : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var channel: MethodChannel
    /**
     * Null until initLc3Decoder succeeds in creating it, and again after release or detach.
     */
    private var decoder: Lc3Decoder? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "lc3_decoder")
        channel.setMethodCallHandler(this)
        Log.d("RalvaTra", "LC3 解码插件已注册")
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        decoder?.release()
        decoder = null
        Log.d("RalvaTra", "LC3 解码插件已注销")
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "initLc3Decoder" -> {
                // Missing arguments fall back to defaults, so a call with no arguments sets up
                // 16000 Hz, one channel and 10000 µs frames.
                val sampleRate = call.argument<Int>("sampleRate") ?: 16000
                val channels = call.argument<Int>("channels") ?: 1
                val frameDurationUs = call.argument<Int>("frameDurationUs") ?: 10000
                Log.d("RalvaTra", "初始化 LC3 解码器: sampleRate=$sampleRate, channels=$channels, frameDurationUs=$frameDurationUs")
                try {
                    // Releases the previous decoder before replacing it, so repeated init calls
                    // leave no earlier instance unreleased.
                    decoder?.release()
                    decoder = Lc3Decoder().also {
                        it.channels = 1
                    }
                    val ok = decoder!!.init(sampleRate, channels, frameDurationUs)
                    result.success(ok)
                } catch (e: Exception) {
                    Log.e("RalvaTra", "初始化 LC3 解码器失败", e)
                    result.success(false)
                }
            }

            "decodeLc3" -> {
                // The arguments must be the raw byte array itself, not a map; any other type, or
                // an empty array, yields null.
                val lc3Data = call.arguments as? ByteArray
                if (lc3Data == null || lc3Data.isEmpty()) {
                    result.success(null)
                    return
                }
                // Copied to a local because the mutable field can't be smart-cast after the null
                // check.
                val dec = decoder
                if (dec == null) {
                    Log.w("RalvaTra", "解码器未初始化")
                    result.success(null)
                    return
                }
                try {
                    val pcm = dec.decode(lc3Data)
                    result.success(pcm)
                } catch (e: Exception) {
                    Log.e("RalvaTra", "LC3 解码失败", e)
                    result.success(null)
                }
            }

            "releaseLc3Decoder" -> {
                Log.d("RalvaTra", "释放 LC3 解码器")
                try {
                    decoder?.release()
                    // Clearing the field makes later decodeLc3 calls return null.
                    decoder = null
                    result.success(true)
                } catch (e: Exception) {
                    Log.e("RalvaTra", "释放 LC3 解码器失败", e)
                    result.success(false)
                }
            }

            else -> result.notImplemented()
        }
    }
}
