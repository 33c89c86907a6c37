/*
 * Connects a Flutter method channel to the SparkChain speech SDK, so the Dart side can start
 * real-time recognition (RTASR), file transcription (RAASR), short recognition (ASR), text
 * translation (ITS) and online speech synthesis. onAttachedToEngine must run first: it creates the
 * channel, the config holder and the helper state objects, and gives each one a back reference to
 * this plugin. onMethodCall then picks a branch by method name and reads and writes shared fields
 * on those helpers, such as running, started, stopped and the cached SDK instances. Many branches
 * check iflytekConfig.hasInit before they use the SDK. File jobs run on new threads, and TTS and
 * transcription notices are posted through gMainHandler.
 */
package torlato.translate

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import app.dispatch.ApiBinaryMessenger
import app.channel.TaskRunnable
import dispatch.DispatchTask
import config.SparkConfigHolder
import translator.ItsTranslator
import speech.TtsState
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.ai.misavio.MainActivity
import com.ai.misavio.bean.TorlaToRATranslateInfo
import com.iflytek.sparkchain.core.SparkChain
import com.iflytek.sparkchain.core.SparkChainConfig
import com.iflytek.sparkchain.core.asr.ASR
import com.iflytek.sparkchain.core.asr.AudioAttributes
import com.iflytek.sparkchain.core.asr.RegionType
import com.iflytek.sparkchain.core.common.ApiType
import com.iflytek.sparkchain.core.its.ITS
import com.iflytek.sparkchain.core.its.TransType
import com.iflytek.sparkchain.core.raasr.RAASR
import com.iflytek.sparkchain.core.rtasr.RTASR
import com.iflytek.sparkchain.core.tts.OnlineTTS

/**
 * Handles the "torlato_translate_control" channel. Every branch reads call.arguments as a
 * HashMap and casts each key with "as", so a missing key or a value of another type throws instead
 * of falling back to a default.
 */
class TorlaToTranslatePlugin(private val activity: MainActivity) : FlutterPlugin, MethodCallHandler {

    /// The MethodChannel that will the communication between Flutter and native Android
    lateinit var channel : MethodChannel
    //SDK是否初始化
    lateinit var iflytekConfig: SparkConfigHolder

    /**
     * Bound to the main looper. TTS notices are posted through callback.gMainHandler so they run on
     * the main thread.
     */
    val gMainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds the raasr and secondaryRaasr instances that getRaAsrResult chooses between. It is
     * handed to each RaasrUploadTask, and setEncoding is called on it with the RAASR key before
     * each transcription call.
     */
    private lateinit var raAsrHelper: ApiBinaryMessenger
    /**
     * Real-time recognizer state shared by start, stop, audioData and isRuning: the current rtAsr
     * instance, the apiType, roleType and transType it was configured for, and the running flag
     * that gates audio writes.
     */
    private lateinit var rtAsrHelper: RtAsrSession

    /**
     * Posts a DispatchTask carrying translateInfo and this plugin to the main-looper handler, so
     * the work runs on the main thread whichever thread calls this.
     */
    fun onTranslateInfo(translateInfo: TorlaToRATranslateInfo) {
        gMainHandler.post(DispatchTask(21, translateInfo, this))
    }
    /**
     * One translator is shared by every translate call. Each ItsTranslateCallback receives it, and
     * onAttachedToEngine sets its plugin reference.
     */
    private val translator: ItsTranslator = ItsTranslator(25, false)
    /**
     * Holds at most one OnlineTTS instance, because startTTS replaces it on each call, plus the
     * stopped flag that hasStop reports.
     */
    private val ttsState: TtsState = TtsState(6)
    /**
     * Two recognizer slots (asr and asrSecondary), each with the apiType and language it was built
     * for, plus index, recordType and started, which decide which slot shortAsrAudioData writes
     * to.
     */
    private val shortAsrState: AsrSession = AsrSession()

    /**
     * Must complete before any call arrives, because onMethodCall reads the lateinit fields
     * assigned here. Callback objects are created once and bound to their state holders, so SDK
     * instances built later reuse them.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // The channel name must match the name the Dart side uses, or its calls never reach this
        // handler.
        this.channel = MethodChannel(flutterPluginBinding.binaryMessenger, "torlato_translate_control")
        this.channel.setMethodCallHandler(this)
        iflytekConfig = SparkConfigHolder()
        raAsrHelper = ApiBinaryMessenger()
        raAsrHelper.plugin = this
        rtAsrHelper = RtAsrSession()
        rtAsrHelper.plugin = this
        // This single RtAsrCallback is registered on every RTASR instance that start builds.
        rtAsrHelper.listenerRef = RtAsrCallback(rtAsrHelper)
        translator.plugin = this
        ttsState.plugin = this
        shortAsrState.plugin = this
        shortAsrState.asrCallback = AsrCallback(shortAsrState)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }

    /**
     * Compares call.method against each name in one if/else chain, so a call runs at most one
     * branch. The hasInit flag is logged on every call.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val method = call.method
        Log.i("TorlaToTranslatePlugin", "onMethodCall: $method ${iflytekConfig.hasInit}")
        val tag = "c"
        //初始化SDK
        if ("initSDK" == method) {
            val arguments: HashMap<*, *> = call.arguments as HashMap<*, *>
            val uid = arguments["uid"] as String
            val appID = arguments["appID"] as String
            val apiKey = arguments["apiKey"] as String
            val apiSecret = arguments["apiSecret"] as String
            // The standard codec delivers Dart ints that fit in 32 bits as Int, so this cast and
            // the other "as Int" casts hold for such values.
            val apiType = arguments["apiType"] as Int
            val logPath = arguments["logPath"] as String
            Log.i(
                "TorlaToTranslatePlugin",
                "initSDK logPath:$logPath $apiType"
            )
            // The SDK is initialised at most once while hasInit is true. A repeated initSDK
            // returns true without touching the SDK, and its new credentials are not applied.
            // hasInit becomes true only when init returns 0, so a failed init can be retried.
            if (!iflytekConfig.hasInit) {
                val sparkChainConfig = SparkChainConfig.builder()
                // An apiType of 0 selects ApiType.TYPE_CH, and any other value, for example 1,
                // selects TYPE_SG.
                val type = if (apiType == 0) ApiType.TYPE_CH else ApiType.TYPE_SG
                sparkChainConfig.appID(appID).apiKey(apiKey).apiSecret(apiSecret).uid(uid)
                    .apiType(type).logLevel(0)

                // The log path is set only when logPath is non-empty, so passing "" leaves the
                // builder without a log path.
                if (!"".equals(logPath, ignoreCase = true)) {
                    sparkChainConfig.logPath(logPath)
                }
                // The activity is passed as the context, and only a return value of 0 counts as
                // success.
                val ret = SparkChain.getInst().init(activity, sparkChainConfig)
                iflytekConfig.hasInit = ret == 0
                Log.d(tag, "sparkChain int ret:$ret uid:$uid")

            }
            // Replies with the current flag, so a call that arrives after an earlier successful
            // init also gets true.
            result.success(iflytekConfig.hasInit)
        } else if ("unInit" == method) {
            // hasInit is cleared before unInit, and true is replied whatever unInit returns. Until
            // initSDK succeeds again, every hasInit-guarded branch leaves the SDK alone.
            iflytekConfig.hasInit = false
            val ret = SparkChain.getInst().unInit()
            Log.d(tag, "sparkChain unInit ret:$ret")
            result.success(true)
        } else if ("start" == method) {
            val arguments: HashMap<*, *> = call.arguments as HashMap<*, *>
            val src = arguments["src"] as String //源语种
            val target = arguments["target"] as String //目标语种
            val transType = arguments["transType"] as Int
            Log.i(
                "TorlaToTranslatePlugin",
                "transType:" + transType + " src:" + src + "  target" + target
            )
            // All these keys are read before the hasInit check, so a missing key throws even in
            // cases where the reply would be false.
            val rtAsrApiKey = arguments["rtAsrApiKey"] as String
            val apiType = arguments["apiType"] as Int
            val roleType = arguments["roleType"] as Int
            val accent = arguments["accent"] as String
            val domain = arguments["domain"] as String
            Log.i(
                "TorlaToTranslatePlugin",
                "transType:" + transType + " src:" + src + "  target" + target +" roleType: " + roleType
            )
            if (iflytekConfig.hasInit) {
                // The RTASR instance is rebuilt only when none exists or when apiType, roleType or
                // transType differ from the previous start. Otherwise the existing instance is
                // reused with its earlier callback registration.
                if (rtAsrHelper.rtAsr == null || rtAsrHelper.apiType != apiType || rtAsrHelper.roleType != roleType || rtAsrHelper.transType != transType) {
                    // With apiType 0 the instance is built with the key. With another apiType,
                    // roleType > 0 also uses the key, and roleType 0 uses the EU region with no
                    // key. Example: apiType 1 with roleType 0 gives RTASR(null,
                    // RegionType.EU_TYPE).
                    if (apiType == 0) {
                        // 中文网络
                        rtAsrHelper.rtAsr = RTASR(rtAsrApiKey)
                    } else {
                        if (roleType > 0) {
                            // 同传说话人分离
                            rtAsrHelper.rtAsr = RTASR(rtAsrApiKey)
                        } else {
                            // 欧洲区域
                            rtAsrHelper.rtAsr = RTASR(null, RegionType.EU_TYPE)
                        }
                    }
                    // Only a newly built instance is registered, so the callback is attached
                    // exactly once per instance.
                    rtAsrHelper.rtAsr!!.registerCallbacks(rtAsrHelper.listenerRef)
                }
                // These values are stored after the rebuild check, so the next start compares its
                // arguments against this call's values.
                rtAsrHelper.apiType = apiType
                rtAsrHelper.roleType = roleType
                rtAsrHelper.transType = transType
                // For apiType 0, transType 2 adds the target language and strategy 2, transType 1
                // turns on role separation, and any other value sets only the source language.
                // Other apiTypes use the Ost domain, accent and dwa settings, and add speaker
                // separation when roleType > 0.
                if (apiType == 0) {
                    // 中文网络
                    rtAsrHelper.rtAsr!!.transType("normal")
                    rtAsrHelper.rtAsr!!.lang(src)
                    if (transType == 2) {
                        rtAsrHelper.rtAsr!!.targetLang(target)
                        rtAsrHelper.rtAsr!!.transStrategy(2)
                    } else if (transType == 1) {
                        // 同传说话人分离
                        rtAsrHelper.rtAsr!!.roleType(2)
                    }
                } else {
                    rtAsrHelper.rtAsr!!.lang(src)
                    rtAsrHelper.rtAsr!!.OstDomain(domain)
                    rtAsrHelper.rtAsr!!.OstAccent(accent)
                    rtAsrHelper.rtAsr!!.OstDwa("wpgs")
                    if (roleType > 0) {
                        // 同传说话人分离
                        rtAsrHelper.rtAsr!!.OstSpkdia(2)
                    }
                }

                // running follows the return code, where 0 gives true. The reply is that same
                // flag, and audioData writes only while it is true.
                val ret = rtAsrHelper.rtAsr!!.start("tag")
                rtAsrHelper.running = ret == 0
                Log.d("e", "mRTASR.start ret:$ret  start:" + rtAsrHelper.running)
                result.success(rtAsrHelper.running)
            } else {
                result.success(false)
            }
        } else if ("isRuning" == method) {
            // Replies with the flag stored by start and stop. The SDK is not queried.
            result.success(rtAsrHelper.running)
        } else if ("stop" == method) {
            // running is cleared only when hasInit is true, and the reply is true in either case.
            if (iflytekConfig.hasInit) {
                if (rtAsrHelper.rtAsr != null) {
                    rtAsrHelper.rtAsr!!.stop()
                }
                rtAsrHelper.running = false
            }
            result.success(true)
        } else if ("audioData" == method) {
            val arguments: HashMap<*, *> = call.arguments as HashMap<*, *>
            // A Dart Uint8List arrives as ByteArray through the standard codec.
            val data: ByteArray = arguments["data"] as ByteArray

            if (iflytekConfig.hasInit) {
                if (rtAsrHelper.rtAsr != null && rtAsrHelper.running) {
                    Log.d(
                        "e",
                        "mRTASR write length:" + data.size + " time:" + System.currentTimeMillis()
                    )
                    // Writes a copy of the bytes. Audio is dropped unless an RTASR instance exists
                    // and the last start returned 0.
                    rtAsrHelper.rtAsr!!.write(data.clone())
                }
            }
        } else if ("startRaAsr" == method) {
            val arguments: HashMap<*, *> = call.arguments as HashMap<*, *>
            val filePath = arguments["filePath"] as String // 文件路径
            val fileUid = arguments["fileUid"] as String //文件id
            val ostLang = arguments["code"] as String
            val uid = arguments["uid"] as String
            val raASRApiKey = arguments["raAsrApiKey"] as String //识别引擎密钥
            val ostEncoding = arguments["ostEncoding"] as String //编码格式
            val roleType = arguments["roleType"] as Int //是否角色分离 0 1
            val pd = arguments["pd"] as String
            val ostTaskType = arguments["ostTaskType"] as String
            val engRlang = arguments["engRlang"] as Int
            val region = arguments["region"] as Int

            if (iflytekConfig.hasInit) {
                // setEncoding receives the RAASR API key before the upload thread starts.
                raAsrHelper.setEncoding(raASRApiKey)
                // The upload runs on a new thread, so this handler returns at once. Each call
                // starts another thread.
                Thread(
                    RaasrUploadTask(
                        raAsrHelper,
                        fileUid,
                        ostLang,
                        filePath,
                        raASRApiKey,
                        ostEncoding,
                        engRlang,
                        roleType,
                        pd,
                        ostTaskType,
                        region
                    )
                ).start()
            } else {
                // Without init, only this log line is written.
                Log.i(
                    "startRaAsr TorlaToTranslatePlugin", "iflytekConfig.hasInit == false 未初始化"
                )
            }
        } else if ("getRaAsrResult" == method) {
            val arguments: HashMap<*, *> = call.arguments as HashMap<*, *>
            val orderId = arguments["orderId"] as String
            val fileUid = arguments["fileUid"] as String //文件id
            val uid = arguments["uid"] as String
            val raASRApiKey = arguments["raAsrApiKey"] as String //识别引擎密钥
            val region = arguments["region"] as Int

            if (iflytekConfig.hasInit) {
                raAsrHelper.setEncoding(raASRApiKey)
                // Region 0 picks raasr and any other region picks secondaryRaasr. If that one
                // is null or orderId is empty, nothing is queried.
                val raasr: RAASR? = if (region == 0) {
                    raAsrHelper.raasr
                } else {
                    raAsrHelper.secondaryRaasr
                }
                if (!TextUtils.isEmpty(orderId) && raasr != null) {
                    // The query runs on a new thread with fileUid, the chosen instance and
                    // orderId.
                    Thread(
                        TaskRunnable(
                            fileUid, raasr, orderId, 7, false
                        )
                    ).start()
                }
            }
        } else if ("translate" == method) {
            val arguments: HashMap<*, *> = call.arguments as HashMap<*, *>
            val mainId = arguments["mainId"] as Int
            val style = arguments["style"] as Int
            val text = arguments["text"] as String
            val from = arguments["from"] as String
            val to = arguments["to"] as String
            Log.i(
                "TorlaToTranslatePlugin",
                "translate: $text style:$style  mainId$mainId from:$from to:$to"
            )
            // A new ITS instance and a new callback are created for each call, so separate
            // translations don't share one. The callback receives translator, mainId, style, text,
            // from and to.
            val its = ITS(TransType.GOOGLE_TRANS)
            val itsCallbacks = ItsTranslateCallback(translator, mainId, style, text, from, to)
            its.registerCallbacks(itsCallbacks)
            its.fromlanguage(from)
            its.tolanguage(to)
            // The return code is only logged here.
            val ret = its.arun(text, "xlx")
            Log.d("f", "its.arun ret:$ret")
        } else if ("startTTS" == method) {
            val arguments: HashMap<*, *> = call.arguments as HashMap<*, *>
            val text = arguments["text"] as String
            val vcn = arguments["vcn"] as String //发音人
            val mainId = arguments["mainId"] as Int
            val recordType = arguments["recordType"] as Int
            val style = arguments["style"] as Int
            val gender = arguments["gender"] as String
            val pitch = arguments["pitch"] as Int //音高
            val rate = arguments["rate"] as Int ///语速
            val volume = arguments["volume"] as Int //音量
            Log.i(
                "TorlaToTranslatePlugin",
                "startTTS:$text vcn:$vcn  mainId$mainId style:$style gender: $gender pitch:$pitch rate:$rate volume:$volume"
            )
            if (iflytekConfig.hasInit) {
                try {
                    // The previous instance is stopped before the field is replaced, so the
                    // instance being dropped is never left running by this branch.
                    if (ttsState.tts != null) {
                        ttsState.tts!!.stop()
                    }
                    // A new instance is built on each call because the voice vcn is a constructor
                    // argument.
                    ttsState.tts = OnlineTTS(vcn)
                    val ttsCallbacks =
                        TtsCallback(ttsState, mainId, recordType, style)
                    ttsState.tts!!.registerCallbacks(ttsCallbacks)
                    // Audio is requested as raw, and pitch, rate and volume are passed to the SDK
                    // unchanged.
                    ttsState.tts!!.aue("raw")
                    ttsState.tts!!.pitch(pitch)
                    ttsState.tts!!.speed(rate)
                    ttsState.tts!!.volume(volume)
                    ttsState.tts!!.bgs(0)
                    // plugin is copied into a local so that the null check and the post use the
                    // same reference.
                    val callback = ttsState.plugin
                    if (callback != null) {
                        callback.gMainHandler.post(TtsStateNotifier(callback, mainId, style, recordType, 0))
                    }
                    // stopped becomes false only when aRun returns 0. Any other code, for example
                    // -1, leaves hasStop reporting true.
                    val ret = ttsState.tts!!.aRun(text, "xlx")
                    ttsState.stopped = ret != 0
                    Log.d("l", "tts.arun ret:$ret")
                } catch (e: Exception) {
                    // After an error, stopped is set to true, the same value stopTTS leaves.
                    ttsState.stopped = true
                    Log.d("l", "err:" + e.message)
                    val callback = ttsState.plugin
                    if (callback != null) {
                        // Falls back to toString() when the exception has no message, so the
                        // notifier always gets a non-null string.
                        val message = e.message ?: e.toString()
                        callback.gMainHandler.post(TtsOutputNotifier(callback, mainId, recordType, style, message, 1))
                    }
                }
            }
        } else if ("stopTTS" == method) {
            val arguments: HashMap<*, *> = call.arguments as HashMap<*, *>
            val mainId = arguments["mainId"] as Int
            Log.i("TorlaToTranslatePlugin", "stopTTS: $mainId")
            // This branch does not depend on hasInit. stopped is set even when no TTS instance
            // exists, so hasStop then reports true.
            if (ttsState.tts != null) {
                ttsState.tts!!.stop()
            }
            ttsState.stopped = true
        } else if ("hasStop" == method) {
            val arguments: HashMap<*, *> = call.arguments as HashMap<*, *>
            val style = arguments["style"] as Int
            // The reply is the stopped flag last set by startTTS, its error path or stopTTS.
            result.success(ttsState.stopped)
        } else if ("startShortAsr" == method) {
            val arguments: HashMap<*, *> = call.arguments as HashMap<*, *>
            val src = arguments["src"] as String //源语种
            val target = arguments["target"] as String //目标语种
            val recordType = arguments["recordType"] as Int
            val accent = arguments["accent"] as String
            val domain = arguments["domain"] as String
            val apiType = arguments["apiType"] as Int
            val vadEos = arguments["vadEos"] as Int
            val style = arguments["style"] as Int
            Log.i(
                "TorlaToTranslatePlugin",
                "startShortAsr recordType:" + recordType + " src:" + src + "  target" + target
            )
            if (iflytekConfig.hasInit) {
                // Both slots register the same shortAsrState.asrCallback.
                val shortAsrCallback: AsrCallback = shortAsrState.asrCallback
                // Style 0 uses asr and any other style uses asrSecondary. A slot is rebuilt when
                // it is missing, when apiType changed, or when src differs from the language it
                // was last started with (language or languageSecondary).
                if (style == 0) {
                    // Example: if asr was built for "en" with apiType 0, a call with src "fr"
                    // builds a new ASR, while a repeat with "en" and 0 reuses the old one.
                    if (shortAsrState.asr == null || shortAsrState.apiType != apiType || src != shortAsrState.language) {
                        if (apiType == 0) {
                            // apiType 0 uses the default region, and any other value uses the EU
                            // region.
                            shortAsrState.asr = ASR(src, domain, accent)
                        } else {
                            shortAsrState.asr = ASR(src, domain, accent, RegionType.EU_TYPE)
                        }
                        shortAsrState.asr!!.registerCallbacks(shortAsrCallback)
                    }
                    shortAsrState.language = src
                } else {
                    if (shortAsrState.asrSecondary == null || shortAsrState.apiTypeSecondary != apiType || src != shortAsrState.languageSecondary) {
                        if (apiType == 0) {
                            shortAsrState.asrSecondary = ASR(src, domain, accent)
                        } else {
                            shortAsrState.asrSecondary = ASR(src, domain, accent, RegionType.EU_TYPE)
                        }
                        shortAsrState.asrSecondary!!.registerCallbacks(shortAsrCallback)
                    }
                    shortAsrState.languageSecondary = src
                }
                // Each slot keeps the apiType it was last started with (apiType, apiTypeSecondary).
                if (style == 0) shortAsrState.apiType = apiType else shortAsrState.apiTypeSecondary = apiType
                // index records the slot just started, so shortAsrAudioData writes to that slot
                // until the next startShortAsr.
                shortAsrState.recordType = recordType
                shortAsrState.index = style
                val activeAsr = if (shortAsrState.index == 0) {
                    shortAsrState.asr
                } else {
                    shortAsrState.asrSecondary
                }
                // activeAsr is non-null here because the matching slot was filled above if it was
                // missing. started follows the return code, where 0 gives true.
                val ret = activeAsr!!.start(AudioAttributes(), "tag")
                Log.d("h", "tts.arun ret:$ret")
                shortAsrState.started = ret == 0
            }
        } else if ("shortAsrAudioData" == method) {
            val arguments: HashMap<*, *> = call.arguments as HashMap<*, *>
            val data: ByteArray = arguments["data"] as ByteArray
            // The slot comes from index, set by the last startShortAsr, not from any argument of
            // this call.
            val activeAsr = if (shortAsrState.index == 0) {
                shortAsrState.asr
            } else {
                shortAsrState.asrSecondary
            }
            // Audio is written, as a copy, only while started is true.
            if (activeAsr != null && shortAsrState.started) {
                Log.d(
                    "h",
                    "mRTASR write length:" + data.size + " time:" + System.currentTimeMillis()
                )
                activeAsr.write(data.clone())
            }
        } else if ("stopShortAsr" == method) {
            val arguments: HashMap<*, *> = call.arguments as HashMap<*, *>
            val style = arguments["style"] as Int
            // Only the slot matching style is stopped. started is a single flag, so it is cleared
            // whichever slot was stopped.
            if (style == 0) {
                if (shortAsrState.asr != null) {
                    shortAsrState.asr!!.stop(false)
                }
            } else {
                if (shortAsrState.asrSecondary != null) {
                    shortAsrState.asrSecondary!!.stop(false)
                }
            }
            shortAsrState.started = false

        } else if ("isAsrRuing" == method) {
            // Replies with the started flag from startShortAsr and stopShortAsr. The SDK is not
            // queried.
            result.success(shortAsrState.started)
        } else if ("resolveActivity" == method) {
            val arguments: HashMap<*, *> = call.arguments as HashMap<*, *>
            val url = arguments["url"] as String
            // Two checks are run on an ACTION_VIEW intent for the URL: resolveActivity looks for a
            // handling activity, and queryIntentActivities lists the matches flagged
            // MATCH_DEFAULT_ONLY.
            val packageManager = activity.packageManager
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW).setData(uri)
            val resolveActivity = intent.resolveActivity(packageManager) != null
            if (resolveActivity) {
                result.success(true)
            }
            val list: MutableList<ResolveInfo> =
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            // browserInstalled starts true and is cleared only when the query list is empty.
            var browserInstalled = true
            if (list.isEmpty()) {
                browserInstalled = false
            } else if (!resolveActivity) {
                result.success(true)
            }
            Log.i(
                "TorlaToTranslatePlugin",
                "resolveActivity: $url $resolveActivity $uri $browserInstalled"
            )
            // The result may only be replied to once
            if (!resolveActivity && !browserInstalled) {
                // false is sent only when neither check found a handler. Example: a URL that no
                // app handles gives a null resolveActivity and an empty list, so only this line
                // replies.
                result.success(false)
            }
        }
    }

}
