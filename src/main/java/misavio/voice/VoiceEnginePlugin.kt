/*
 * Exposes a voice engine to Flutter over the method channel registered in onAttachedToEngine, and
 * onMethodCall dispatches on each incoming method name. initSDK sets the initialized flag on the
 * manager from SEManagerHolder.instance and hands the setup to a background thread, while unInit
 * and stop both release that manager. start passes one byte chunk through SEEngine.writeAudio and
 * returns the output as Base64, and decode hands its input and output paths to a background task.
 * transcodeFile streams a whole file through the same writeAudio call in fixed-size chunks.
 */
package misavio.voice

import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log

import app.bridge.CallbackTask
import app.dispatch2.TaggedDispatcher as InitResultCallback
import app.pigeon.DispatchTask as EngineInitTask
import voiceengine.SEManagerHolder

import com.ai.misavio.MainActivity
import com.iflytek.iflymeeting.SEEngine

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.io.FileInputStream
import java.io.FileOutputStream

class VoiceEnginePlugin(val activity: MainActivity) : FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Chunk size in bytes for each read in transcodeFile; a read that fills all 2048 bytes goes to
     * the engine without copying.
     */
    val bufferSize = 2048

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 把一个音频文件转码为目标格式，该方法为阻塞方法，不要在主线程调用
     * input: 输入音频文件路径
     * output: 输出音频文货路径
     */
    fun transcodeFile(input: String?, output: String?) {
        // use closes both streams even if a read, a write or the engine call throws.
        FileInputStream(input).use { ins ->
            FileOutputStream(output).use { out ->
                val buffer = ByteArray(bufferSize)
                var count = 0
                // read returns -1 at end of stream; count holds the bytes from the latest read,
                // which can be fewer than bufferSize.
                while ((ins.read(buffer).also { count = it }) != -1) {

                    // A short read, e.g. 500 bytes, is copied into a 500-byte array so the engine
                    // never sees stale bytes left over from the previous, longer read.
                    val cut = if (count == bufferSize) {
                        buffer
                    } else {
                        buffer.copyOf(count)
                    }
                    val processed = SEEngine.writeAudio(cut);
                    // An empty engine result writes nothing for this chunk and reading goes on, so
                    // the output can be shorter than the input.
                    if (processed.isEmpty()) {
                        continue
                    }
                    out.write(processed)
                }
                out.flush()
            }
        }
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // Every call sent on this channel name reaches onMethodCall, and the Dart side must use
        // the same name.
        val channel = MethodChannel(flutterPluginBinding.binaryMessenger, "misavio_engine_voice_control")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}


    /**
     * Arguments are cast straight from call.arguments, so a missing key or a value of the wrong
     * type throws here instead of replying.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        Log.i("MisaVioVoiceEnginePlugin", "call.method:" + call.method + " ")
        if ("initSDK" == call.method) {
            val params = call.arguments as HashMap<String, Any>
            val uid: String = params["uid"] as String;
            val appID:String = params["appID"] as String;
            val manager = SEManagerHolder.instance
            // On the success path result goes to this callback, and that branch does not reply
            // here itself.
            val callback = InitResultCallback(27, result, this)
            // Only one initialization may run at a time; it runs off the main thread.
            if (manager.initialized) {
                Log.e("SEManager", "init error")
                // A repeated initSDK while the flag is set answers false instead of starting a
                // second thread.
                result.success(false)
            } else {
                // Set before the thread starts, so an initSDK call arriving while init is still
                // running is rejected.
                manager.initialized = true
                Thread(EngineInitTask(manager, activity, appID, uid, callback, 6)).start()
            }
        } else if ("unInit" == call.method) {
            SEManagerHolder.instance.release()
            result.success(true)
        } else if ("start" == call.method) {
            val params = call.arguments as HashMap<String, Any>
            val bytes = params["data"] as ByteArray;
            // writeAudio runs on the thread that delivered the call, and its bytes go back as
            // Base64 without line breaks, so 3 output bytes become 4 characters.
            val processed = SEEngine.writeAudio(bytes)
            val msg = Base64.encodeToString(processed, Base64.NO_WRAP)
            result.success(msg)
        } else if ("stop" == call.method) {
            // stop performs the same release as unInit and also replies true.
            SEManagerHolder.instance.release()
            result.success(true)
        } else if ("decode" == call.method) {
            val params = call.arguments as HashMap<String, Any>
            val input: String = params["input"] as String;
            val output: String = params["output"] as String;
            // result is passed into the task on a new thread, so this branch sends no reply
            // itself.
            Thread(CallbackTask(this, input, output, result, 15)).start()
        }
    }
}
