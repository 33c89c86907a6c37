/*
 * Bridges the "opus_control" Flutter method channel to the OpusUtil singleton: "start" registers a
 * listener, "ascDecoder" appends incoming bytes to its buffer, and "stop" tears it down. Listener
 * output is posted to the main looper and sent to Dart as "decode" and "onComplete" calls.
 * onAttachedToEngine must run before any call, because channel is lateinit.
 */
package com.ai.misavio.opus

import android.app.Activity
import android.os.Handler
import android.os.Looper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class OpusPlugin(private var activity: Activity) : FlutterPlugin, MethodCallHandler {
    private lateinit var channel: MethodChannel
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "opus_control")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {}

    override fun onMethodCall(call: MethodCall, result: Result) {
        // The two stream-length methods do nothing but still answer success(null) below.
        when(call.method) {
            "getBitStreamLen", "getShortStreamLen" -> {}
            "start" -> {
                OpusUtil.getInstance().init(object : OpusUtil.OpusListener {
                    override fun onResult(bytes: ByteArray) {
                        sendData(bytes)
                    }
                    override fun onComplete() {
                        // 确保在主线程调用 Flutter 方法
                        mainHandler.post(Runnable {
                            channel.invokeMethod("onComplete", null)
                        })
                    }
                })
            }
            "ascDecoder" -> {
                // Throws if the arguments are not a map or "data" is missing or not a byte array.
                val data = (call.arguments as HashMap<*, *>)["data"] as ByteArray
                // The write holds the buffer's own monitor, so it is serialized with any other
                // block locking that same object.
                OpusUtil.getInstance().buffer.let { synchronized(it) { it.writeBytes(data) } }
            }
            "stop" -> {
                OpusUtil.getInstance().destory()
            }
            else -> {
                result.notImplemented()
                // Returning here skips success(null), so each result is answered once.
                return
            }
        }
        result.success(null)
    }

    public fun sendData(data: ByteArray) {
        // Flutter 的 MethodChannel 必须在主线程调用
        mainHandler.post {
            channel.invokeMethod("decode", data)
        }
    }
}
