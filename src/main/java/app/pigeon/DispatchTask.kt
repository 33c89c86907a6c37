/*
 * Packs one of several callbacks into a Runnable so they can be posted and run later, and the int
 * kind picks which branch of run reads the five untyped fields. Kinds 2 and 3 forward WebView
 * login and HTTP auth requests to Dart over a pigeon message channel. Kind 4 hands audio track
 * objects to DefaultAudioSink.a, and kind 5 handles a recoverable sign-in exception. Any other
 * kind loads a native library, creates an SEEngine and replies with a boolean. Each branch casts
 * the fields back to the types its constructor stored, so a kind that does not match the field
 * contents throws ClassCastException.
 */
package app.pigeon

import android.content.Intent
import android.media.AudioTrack
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import app.bridge.MainThreadReply
import app.dispatch.BasicMessageChannel
import app.dispatch2.ResultCollector
import app.dispatch2.TaggedDispatcher
import app.loader.NativeLibLoader
import app.voice.SEManager
import com.ai.misavio.MainActivity
import com.google.android.gms.auth.UserRecoverableAuthException
import com.iflytek.iflymeeting.SEEngine
import io.flutter.plugins.googlesignin.c
import io.flutter.plugins.googlesignin.e
import io.flutter.plugins.googlesignin.f
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi

/**
 * The five slots mean different things for each kind, and each branch of run reads them back in
 * the layout its caller used.
 */
class DispatchTask(
    private val target: Any?,
    private val view: Any?,
    private val key: Any?,
    private val value: Any?,
    private val payload: Any?,
    private val kind: Int,
) : Runnable {
    /**
     * Stores host in key, realm in value and the handler in payload, which is the layout the kind
     * 3 branch reads back.
     */
    constructor(
        client: WebViewClient?,
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?,
        kind: Int,
    ) : this(client, view, host, realm, handler, kind)

    /**
     * Always yields kind 5, storing msg in key, outcome in value and the exception in payload.
     */
    constructor(
        task: c?,
        view: Boolean?,
        outcome: f?,
        ex: UserRecoverableAuthException?,
        msg: String?,
    ) : this(task, view, msg, outcome, ex, 5)

    /**
     * Dispatches once on kind, and every branch either returns or throws, so no code runs after
     * the when.
     */
    override fun run() {
        when (kind) {
            0, 1 -> {
                // No handler here: checks the receiver and always fails.
                this.target as WebViewClientProxyApi.WebViewClientCompatImpl
                throw NullPointerException()
            }
            2 -> {
                val instance = this.target as PigeonInstance
                val collector = ResultCollector(6)
                val api = instance.api
                val webView = this.view as WebView
                // Here key, value and payload carry the realm, the account and the args, and only
                // the account may be null.
                val realm = this.key as String
                val account = this.value as String?
                val args = this.payload as String
                val registrar = api.registrar
                val codec = registrar.codec
                // Sends the five values as one list, and the reply goes to a ReplyWrapper tagged 4
                // around a new collector.
                BasicMessageChannel(
                    registrar.binaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedLoginRequest",
                    codec,
                    null,
                    2
                ).send(listOf(instance, webView, realm, account, args), ReplyWrapper(4, collector))
                return
            }
            3 -> {
                val instance = this.target as PigeonInstance
                val collector = ResultCollector(6)
                val api = instance.api
                val webView = this.view as WebView
                // The handler is stored in payload but sent third, so the receiving side sees the
                // order instance, view, handler, host, realm.
                val handler = this.payload as HttpAuthHandler
                val host = this.key as String
                val realm = this.value as String
                val registrar = api.registrar
                val codec = registrar.codec
                BasicMessageChannel(
                    registrar.binaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpAuthRequest",
                    codec,
                    null,
                    2
                ).send(listOf(instance, webView, handler, host, realm), ReplyWrapper(11, collector))
                return
            }
            4 -> {
                // Passes the five fields through in constructor order, each cast to a nullable
                // type so that null fields are forwarded as null.
                DefaultAudioSink.a(
                    this.target as AudioTrack?,
                    this.view as AudioSink.Listener?,
                    this.key as Handler?,
                    this.value as AudioSink.AudioTrackConfig?,
                    this.payload as ConditionVariable?
                )
                return
            }
            5 -> {
                val task = this.target as c
                val view = this.view as Boolean
                val ex = this.payload as UserRecoverableAuthException
                val outcome = this.value as f
                // Recovery is tried only when the flag is true and task.e_2 is null, and otherwise
                // the exception's message goes straight to outcome.b.
                if (view && task.e_2 == null) {
                    val activity = task.b_2
                    // With no activity to start from, nothing is launched and the exception's
                    // message is appended to the reported text.
                    if (activity == null) {
                        outcome.b(
                            e(
                                "user_recoverable_auth",
                                "Cannot recover auth because app is not in foreground. " + ex.localizedMessage
                            )
                        )
                        return
                    }
                    // Runs before the recovery activity starts, passing outcome and the message
                    // that was stored in key.
                    task.a(
                        "getTokens",
                        null,
                        null,
                        null,
                        outcome,
                        this.key as String?
                    )
                    var recovery: Intent? = null
                    val intent = ex.a
                    if (intent == null) {
                        // This step only logs, and for ordinals other than 0 to 2 it logs nothing
                        // while recovery stays null.
                        when (ex.b.ordinal) {
                            0 -> Log.w(
                                "Auth",
                                "Make sure that an intent was provided to class instantiation."
                            )
                            1 -> Log.e(
                                "Auth",
                                "This shouldn't happen. Gms API throwing this exception should support the recovery Intent."
                            )
                            2 -> Log.e(
                                "Auth",
                                "this instantiation of UserRecoverableAuthException doesn't support an Intent."
                            )
                        }
                    } else {
                        // Copies the intent before launching it.
                        recovery = Intent(intent)
                    }
                    // Launches whichever intent the steps above produced.
                    activity.startActivityForResult(recovery, 53294)
                    return
                }
                outcome.b(
                    e(
                        "user_recoverable_auth",
                        ex.localizedMessage
                    )
                )
                return
            }
            else -> {
                // Any kind other than 0 to 5 lands here and expects an SEManager, a MainActivity,
                // two strings and a TaggedDispatcher.
                val seManager = this.target as SEManager
                val mainActivity = this.view as MainActivity
                val jobName = this.key as String?
                val jobJson = this.value as String?
                val result = this.payload as TaggedDispatcher?
                NativeLibLoader.load(mainActivity, "asrse")
                // The native library is loaded just above, before any SEEngine call, and the path
                // of the app's files directory is passed to create.
                val appDataDir = mainActivity.filesDir.absolutePath
                val androidId = Settings.Secure.getString(
                    mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID
                )
                // A null or empty ID skips setAndroidId and only logs a warning, and creation
                // still goes ahead.
                if (!TextUtils.isEmpty(androidId)) {
                    val setResult = SEEngine.setAndroidId(androidId)
                    if (setResult == 0) {
                        Log.d("SEProcesser", "Android ID set successfully")
                    } else {
                        Log.e("SEProcesser", "Failed to set Android ID: " + setResult)
                    }
                } else {
                    Log.w("SEProcesser", "Android ID is empty")
                }
                // One attempt plus up to three retries.
                var code = SEEngine.create(jobName, appDataDir, jobJson)
                // If create fails, then fails again, then returns 0, attempts goes from 3 to 2 to
                // 1 and the loop stops with code 0. Four failures leave the last error code in
                // code.
                var attempts = 3
                while (code != 0 && attempts > 0) {
                    attempts -= 1
                    code = SEEngine.create(jobName, appDataDir, jobJson)
                }
                if (code == 0) {
                    Log.d("SEProcesser", "create all ")
                }
                // The reply is taken from the dispatcher's target, and both result and that target
                // must be non-null or this throws.
                val outcome = result!!.target as MainThreadReply?
                if (code == 0) {
                    outcome!!.success(true)
                    Log.d("MisaVioVoiceEnginePlugin", "初始化成功")
                } else {
                    outcome!!.success(false)
                    Log.e("MisaVioVoiceEnginePlugin", "初始化失败，错误码: " + code)
                }
                // Cleared after the reply whether or not creation succeeded.
                seManager.initialized = false
                return
            }
        }
    }
}
