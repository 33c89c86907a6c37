/*
 * Connects the Dart voice-player channel to one VoicePlayer. The channel exists only between
 * attach and detach. play hands the url to a TaskRunnable posted on the main looper, while stop
 * and detach both call cleanup on the calling thread. The public channel lets FlagRunnable send
 * the outcome back.
 */
package plugin

import android.os.Handler
import android.os.Looper
import app.channel.TaskRunnable
import audio.VoicePlayer
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Voice player channel: Dart calls `play` (url) and `stop`; the plugin calls `onComplete` when
 * playback ends and `onError` when it fails.
 */
class AudioPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Null before attach and after detach; an outcome that arrives then is dropped.
     */
    var channel: MethodChannel? = null

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    val voicePlayer = VoicePlayer()

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val channel = MethodChannel(binding.binaryMessenger, CHANNEL)
        this.channel = channel
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
        voicePlayer.cleanup()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "play" -> {
                // A missing url is passed on as null. The true below only acknowledges the request
                // and is sent before the posted task runs.
                mainHandler.post(TaskRunnable(voicePlayer, 0, call.argument<String>("url"), this))
                result.success(true)
            }
            "stop" -> {
                voicePlayer.cleanup()
                result.success(true)
            }
            else -> result.notImplemented()
        }
    }

    companion object {
        const val CHANNEL = "torlato_voice_player"
    }
}
