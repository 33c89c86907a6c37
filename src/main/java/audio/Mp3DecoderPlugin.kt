/*
 * Routes MP3 decoding calls from a Flutter method channel to one Mp3Decoder held in a field. init
 * must come first: it replaces any existing decoder and starts its codec, and decode, flush, reset
 * and pendingSize then work on that instance. Each handler answers its own Result and turns
 * exceptions caught in its try block into a channel error with a method-specific code. Detaching
 * from the engine unregisters the handler and releases the decoder.
 */
package audio

import android.util.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler

/**
 * Flutter Plugin 入口。
 *
 * 负责将 MP3 解码请求从 Dart 层路由到 [Mp3Decoder]，
 * 处理标准的 Flutter 插件生命周期（attach / detach）。
 *
 * 支持的方法：
 * - `init`     → 创建并启动解码器
 * - `decode`   → 解码一段 MP3 数据，返回 PCM bytes
 * - `flush`    → 返回解码器中剩余的 PCM 数据
 * - `reset`    → 重置解码器
 * - `close`    → 释放解码器
 * - `pendingSize` → 返回待消费的 PCM 数据大小
 *
 * Channel:
 * - [CHANNEL] MethodChannel
 */
class Mp3DecoderPlugin : FlutterPlugin, MethodCallHandler {
    /**
     * Kept so detach can unregister the handler; null before attach and after detach.
     */
    var methodChannel: MethodChannel? = null
    /**
     * Null until init succeeds and again after close or detach; decode, flush and reset answer
     * NOT_INITIALIZED while it is null.
     */
    var decoder: Mp3Decoder? = null

    // ==================== FlutterPlugin 接口 ====================

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val channel = MethodChannel(binding.binaryMessenger, CHANNEL)
        methodChannel = channel
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        methodChannel?.setMethodCallHandler(null)
        methodChannel = null
        // A decoder that Dart never closed is still released when the engine detaches.
        decoder?.release()
        decoder = null
    }

    // ==================== 方法处理 ====================

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Dispatches on the method name alone; any name not listed is answered with notImplemented
        // rather than an error.
        when (call.method) {
            "init" -> handleInit(result)
            "decode" -> handleDecode(call, result)
            "flush" -> handleFlush(result)
            "reset" -> handleReset(result)
            "close" -> handleClose(result)
            "pendingSize" -> handlePendingSize(result)
            else -> result.notImplemented()
        }
    }

    // ==================== 私有处理方法 ====================

    private fun handleInit(result: MethodChannel.Result) {
        Log.i(TAG, "handleInit() called")
        try {
            // Releases any previous decoder first, so calling init twice replaces the instance
            // instead of leaving the old one unreleased.
            decoder?.release()
            decoder = Mp3Decoder()
            decoder!!.release()
            decoder!!.startCodec()
            Log.i("Mp3Decoder", "===== Mp3Decoder initialized =====")
            Log.i(TAG, "handleInit() success")
            result.success(true)
        } catch (e: Exception) {
            Log.e(TAG, "handleInit() error: ${e.javaClass.simpleName}: ${e.message}", e)
            // The message is the exception class name plus its message, or plus toString() when
            // the message is null, e.g. an IllegalStateException without a message gives
            // "IllegalStateException: java.lang.IllegalStateException".
            result.error("INIT_ERROR", "${e.javaClass.simpleName}: ${e.message ?: e.toString()}", null)
        }
    }

    private fun handleDecode(call: MethodCall, result: MethodChannel.Result) {
        // Reads the field once into a local so the rest of the handler works on a single instance.
        val decoder = this.decoder ?: run {
            Log.e(TAG, "handleDecode(): decoder is null!")
            result.error(
                "NOT_INITIALIZED",
                "Mp3Decoder 未初始化，请先调用 init()",
                null
            )
            return
        }
        try {
            val input = call.arguments as? ByteArray
            // A missing argument, an argument that is not a ByteArray and an empty array are all
            // answered with an empty ByteArray instead of an error.
            if (input == null || input.isEmpty()) {
                Log.d(TAG, "handleDecode(): 空数据 (arguments type=${call.arguments?.javaClass?.simpleName})")
                result.success(ByteArray(0))
                return
            }
            Log.d(TAG, "handleDecode(): input=${input.size} B")
            val decoded = decoder.decode(input)
            Log.d(TAG, "handleDecode(): output=${decoded.size} B")
            result.success(decoded)
        } catch (e: Exception) {
            Log.e(TAG, "handleDecode() error: ${e.javaClass.simpleName}: ${e.message}", e)
            result.error(
                "DECODE_ERROR",
                "${e.javaClass.simpleName}: ${e.message ?: e.toString()}",
                null
            )
        }
    }

    private fun handleFlush(result: MethodChannel.Result) {
        val decoder = this.decoder ?: run {
            Log.e(TAG, "handleFlush(): decoder is null!")
            result.error(
                "NOT_INITIALIZED",
                "Mp3Decoder 未初始化，请先调用 init()",
                null
            )
            return
        }
        try {
            Log.i(TAG, "handleFlush(): called")
            // Returns whatever PCM the decoder still holds; the field stays set, so decode can be
            // called again afterwards.
            val remaining = decoder.flush()
            Log.i(TAG, "handleFlush(): output=${remaining.size} B")
            result.success(remaining)
        } catch (e: Exception) {
            Log.e(TAG, "handleFlush() error: ${e.javaClass.simpleName}: ${e.message}", e)
            result.error(
                "FLUSH_ERROR",
                "${e.javaClass.simpleName}: ${e.message ?: e.toString()}",
                null
            )
        }
    }

    private fun handleReset(result: MethodChannel.Result) {
        val decoder = this.decoder ?: run {
            Log.e(TAG, "handleReset(): decoder is null!")
            result.error("NOT_INITIALIZED", "Mp3Decoder 未初始化", null)
            return
        }
        try {
            Log.i(TAG, "handleReset(): called")
            decoder.seekReset()
            result.success(true)
        } catch (e: Exception) {
            Log.e(TAG, "handleReset() error: ${e.message}", e)
            // Reports only e.message, without the class name, so the error message can be null.
            result.error("RESET_ERROR", e.message, null)
        }
    }

    private fun handleClose(result: MethodChannel.Result) {
        Log.i(TAG, "handleClose() called")
        try {
            // Succeeds even when no decoder exists, so close can be called repeatedly.
            decoder?.release()
            decoder = null
            Log.i(TAG, "handleClose() success")
            result.success(true)
        } catch (e: Exception) {
            Log.e(TAG, "handleClose() error: ${e.message}", e)
            result.error("CLOSE_ERROR", e.message, null)
        }
    }

    private fun handlePendingSize(result: MethodChannel.Result) {
        val decoder = this.decoder ?: run {
            // A missing decoder answers 0 rather than NOT_INITIALIZED, so Dart can poll this
            // before init.
            result.success(0)
            return
        }
        try {
            val size = decoder.pending.size()
            result.success(size)
        } catch (e: Exception) {
            Log.e(TAG, "handlePendingSize() error: ${e.message}", e)
            result.error("PENDING_SIZE_ERROR", e.message, null)
        }
    }

    companion object {
        private const val TAG = "Mp3DecoderPlugin"
        const val CHANNEL = "com.sayo.record.audio/mp3_decoder"
    }
}
