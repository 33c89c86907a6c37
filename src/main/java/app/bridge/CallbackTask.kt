/*
 * Packs a deferred call into a Runnable. The constructor captures four untyped values and an
 * integer tag, and run casts those values to the types the chosen branch needs before making the
 * call. Tags 5 to 8 forward WebView client callbacks to the Flutter side over a
 * BasicMessageChannel. Tags 9 to 13 hand their values to camera, media and FFmpegKit helpers, and
 * tag 14 writes PCM audio and posts the outcome to the plugin's main handler. Any unlisted tag
 * transcodes a file and reports a boolean, and tag 0 is how MainThreadReply delivers error calls
 * on the main thread.
 */
package app.bridge

import android.net.http.SslError
import android.os.Message
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.camera.core.DynamicRange
import androidx.camera.core.ImageCapture
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.res.a_2
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener

import app.dispatch.BasicMessageChannel
import app.dispatch2.ResultCollector
import app.pigeon.PigeonInstance
import app.pigeon.ReplyWrapper

import audio.ErrorReporter
import audio.PcmPlayerPlugin

import app.lists.PigeonCodecUtils
import pcm.PcmPlayer
import misavio.voice.VoiceEnginePlugin

import com.antonkarpenko.ffmpegkit.FFmpegKitFlutterMethodResultHandler

import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi

import java.io.IOException
import java.util.concurrent.Executor

// Runs one of several deferred calls; the tag selects the call and how the four values are used.
class CallbackTask(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val tag: Int) : Runnable {
    /**
     * Exceptions raised outside a branch's own try, including a ClassCastException from a value of
     * the wrong type, propagate out of run to whoever executes the task.
     */
    override fun run() {
        when (tag) {
            0 -> {
                // MainThreadReply.error posts this task with that reply as the first value. The
                // error goes to the reply held in its payload, which the forwarding constructor
                // sets to the wrapped reply, so the error reaches it on the main looper's thread.
                val reply = first as MainThreadReply
                (reply.payload as MainThreadReply).error(second as String, third as String?, fourth)
            }
            // Tags 1 to 4 always end in a NullPointerException.
            1 -> {
                first as WebViewClientProxyApi.WebViewClientCompatImpl
                throw NullPointerException()
            }
            2 -> {
                first as WebViewClientProxyApi.WebViewClientCompatImpl
                throw NullPointerException()
            }
            3 -> {
                first as WebViewClientProxyApi.WebViewClientCompatImpl
                throw NullPointerException()
            }
            4 -> {
                first as WebViewClientProxyApi.WebViewClientCompatImpl
                throw NullPointerException()
            }
            5 -> {
                // A new ResultCollector is made for each send and handed to the ReplyWrapper, so
                // sends from separate callbacks do not share a collector.
                val resultCollector = ResultCollector(6)
                val pigeonInstance = first as PigeonInstance
                // The registrar from the proxy's API supplies both the messenger and the codec
                // used to build the channel.
                val registrar = pigeonInstance.api.registrar
                val webView = second as WebView
                val dontResend = third as Message
                val resend = fourth as Message
                val messenger = registrar
                // The channel name selects the Flutter-side onFormResubmission handler, and the
                // message holds the proxy instance, the WebView, and the don't-resend and resend
                // messages in that order.
                BasicMessageChannel(
                    messenger.binaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission",
                    messenger.codec,
                    null,
                    2
                ).send(
                    PigeonCodecUtils.wrap(pigeonInstance, webView, dontResend, resend),
                    ReplyWrapper(12, resultCollector)
                )
            }
            6 -> {
                val resultCollector2 = ResultCollector(6)
                val pigeonInstance2 = first as PigeonInstance
                val registrar = pigeonInstance2.api.registrar
                val webView2 = second as WebView
                val handler = third as SslErrorHandler
                val sslError = fourth as SslError
                val messenger2 = registrar
                // This follows the same send pattern as tag 5, with the SslErrorHandler and
                // SslError after the proxy and the WebView.
                BasicMessageChannel(
                    messenger2.binaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError",
                    messenger2.codec,
                    null,
                    2
                ).send(
                    PigeonCodecUtils.wrap(pigeonInstance2, webView2, handler, sslError),
                    ReplyWrapper(13, resultCollector2)
                )
            }
            7 -> {
                val resultCollector3 = ResultCollector(6)
                val pigeonInstance3 = first as PigeonInstance
                val registrar2 = pigeonInstance3.api.registrar
                val webView3 = second as WebView
                val request = third as WebResourceRequest
                val error = fourth as WebResourceError
                val messenger3 = registrar2
                // This follows the same pattern for a failed request, carrying the
                // WebResourceRequest and its WebResourceError.
                BasicMessageChannel(
                    messenger3.binaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError",
                    messenger3.codec,
                    null,
                    2
                ).send(
                    PigeonCodecUtils.wrap(pigeonInstance3, webView3, request, error),
                    ReplyWrapper(28, resultCollector3)
                )
            }
            8 -> {
                val resultCollector4 = ResultCollector(6)
                val pigeonInstance4 = first as PigeonInstance
                val registrar3 = pigeonInstance4.api.registrar
                val webView4 = second as WebView
                val request = third as WebResourceRequest
                val response = fourth as WebResourceResponse
                val messenger4 = registrar3
                // This follows the same pattern for an HTTP error status, carrying the request and
                // the WebResourceResponse.
                BasicMessageChannel(
                    messenger4.binaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError",
                    messenger4.codec,
                    null,
                    2
                ).send(
                    PigeonCodecUtils.wrap(pigeonInstance4, webView4, request, response),
                    ReplyWrapper(2, resultCollector4)
                )
            }
            9 -> {
                val imageCapture = first as ImageCapture
                val options = second as ImageCapture.OutputFileOptions
                val executor = third as Executor
                val callback = fourth as ImageCapture.OnImageSavedCallback
                // The four values are passed unchanged, in constructor order, to the static
                // ImageCapture helper.
                ImageCapture.e(imageCapture, options, executor, callback)
            }
            10 -> {
                // Tags 10 and 11 differ only in the processor class, and both pass the dynamic
                // range, map and completer along unchanged.
                val defaultSurfaceProcessor = first as DefaultSurfaceProcessor
                val dynamicRange = second as DynamicRange
                val map = third as Map<*, *>
                val completer = fourth as CallbackToFutureAdapter.Completer<*>
                DefaultSurfaceProcessor.d(defaultSurfaceProcessor, dynamicRange, map, completer)
            }
            11 -> {
                val dualSurfaceProcessor = first as DualSurfaceProcessor
                val dynamicRange2 = second as DynamicRange
                val map2 = third as Map<*, *>
                val completer2 = fourth as CallbackToFutureAdapter.Completer<*>
                DualSurfaceProcessor.h(dualSurfaceProcessor, dynamicRange2, map2, completer2)
            }
            12 -> {
                val eventDispatcher = first as MediaSourceEventListener.EventDispatcher
                val listener = second as MediaSourceEventListener
                val mediaPeriodId = third as MediaSource.MediaPeriodId
                val mediaLoadData = fourth as MediaLoadData
                MediaSourceEventListener.EventDispatcher.b(eventDispatcher, listener, mediaPeriodId, mediaLoadData)
            }
            13 -> {
                // Only the first value is cast to a non-null type. errorCode and errorMessage may be
                // null, and the fourth value is passed without a cast.
                val result = first as MethodChannel.Result
                val errorCode = second as String?
                val errorMessage = third as String?
                val errorDetails = fourth
                FFmpegKitFlutterMethodResultHandler.b(result, errorCode, errorMessage, errorDetails)
            }
            14 -> {
                val pcmPlayer = first as PcmPlayer
                val data = second as ByteArray
                val plugin = third as PcmPlayerPlugin
                // The handler and the reply are read before the try, so a failed cast here escapes
                // run instead of being reported through the reply.
                val mainHandler = plugin.mainHandler
                val result3 = fourth as MainThreadReply
                try {
                    // The write runs on whichever thread executes this task. Only the outcome is
                    // posted to the main handler, so the reply is answered on that handler's
                    // thread.
                    val bytesWritten = pcmPlayer.write(data)
                    mainHandler.post(
                        a_2(result3, bytesWritten, 3)
                    )
                } catch (e: Exception) {
                    // Any Exception from the write is logged with its stack trace and then handed,
                    // with the reply, to ErrorReporter through the main handler.
                    Log.e("PcmPlayerPlugin", "handleWrite() error: " + e.message, e)
                    mainHandler.post(
                        ErrorReporter(result3, e)
                    )
                }
            }
            else -> {
                // Tags above 14 and negative tags land here.
                val voiceEnginePlugin = first as VoiceEnginePlugin
                val inputPath = second as String
                val outputPath = third as String
                val result4 = fourth as MainThreadReply
                try {
                    // Wall-clock time around the transcode goes into the log. For example, a start
                    // of 1000 ms and an end of 1250 ms logs 250 ms along with the output path.
                    val startTime = System.currentTimeMillis()
                    voiceEnginePlugin.transcodeFile(inputPath, outputPath)
                    val endTime = System.currentTimeMillis()
                    Log.d(
                        "MisaVioVoiceEnginePlugin",
                        "文件解码完成，耗时: " + (endTime - startTime) + " 毫秒 | 输出: " + outputPath
                    )
                    // Unlike tag 14, this branch answers the reply directly on the running thread
                    // instead of posting to a handler.
                    result4.success(true)
                } catch (e2: IOException) {
                    Log.e("MisaVioVoiceEnginePlugin", "解码文件时出错", e2)
                    // Only IOException maps to false. Any other exception from transcodeFile
                    // propagates out of run, and this code does not answer the reply.
                    result4.success(false)
                }
            }
        }
    }
}
