/*
 * Packs a deferred call into a Runnable. Each constructor records a target, an argument, an extra
 * value and an integer kind. When run executes, it switches on kind, casts those three values and
 * passes them to one handler. Kinds 0, 1, 4, 5, 6 and 17 carry their own logic. Kinds 7 through 16
 * and the default pass the values on unchanged to static helpers on camera, media, WebView and
 * parser classes. Only the event-scheduling kind uses a schedule callback, which is set by its own
 * constructor and told of success or failure.
 */
package app.dispatch

import android.content.Context
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.camera.core.ImageProcessor
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.InternalImageProcessor
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpConfig

import dispatch.BasePlayback
import dispatch.PlayerCore

import io.flutter.plugins.webviewflutter.WebViewClientProxyApi.WebViewClientCompatImpl

import java.io.InputStream

import org.apache.tika.metadata.Metadata
import org.apache.tika.parser.external.ExternalParser

import app.dispatch2.ResultCollector
import app.pigeon.PigeonInstance
import app.pigeon.ReplyWrapper
import app.service.DeferredCall
import app.tasks.TaskCallback
import app.tasks.TaskFuture
import app.tasks.TaskResult
import base.CollectionUtils
import lists.ListBuilder
import lists.ReadOnlyList
import model.EventRecord
import model.PeriodQueueTracker
import app.routing.TransportTarget
import transport.EventScheduler
import views.ViewEntry
import views.ViewSession
import views.ViewState

/** Runs one of several deferred calls, chosen by [kind], on the stored arguments. */
class DispatchTask : Runnable {
    /**
     * Selects the branch in run. Values 0 to 17 have explicit branches, and any other value falls
     * to the final parser branch.
     */
    @JvmField
    val kind: Int
    /**
     * Receiver of the deferred call, cast in run to whatever type the kind expects. A wrong type
     * is only detected when run executes, not when the task is constructed.
     */
    @JvmField
    val target: Any?
    @JvmField
    val argument: Any?
    @JvmField
    val extra: Any?
    private var scheduleCallback: ScheduleCallback? = null

    /**
     * Builds kind 12. When run executes, it hands result, runnable and value to Util.a in that
     * order.
     */
    constructor(result: TaskResult?, runnable: Runnable?, value: Any?) {
        kind = 12
        target = result
        argument = runnable
        extra = value
    }

    override fun run() {
        // Every branch reads argument as callback and target as oid, so what each of the three
        // fields means depends entirely on kind.
        val callback = argument
        val oid = target
        when (kind) {
            0 -> {
                // Kind 0 forwards the pending call's id and payload, with the optional reply, to
                // the handler stored in extra.
                val call = oid as PendingCall
                val id = call.id
                val reply = callback as CallReply?
                (extra as CallHandler).handle(id, call.payload, reply)
            }
            1 -> {
                // Kind 1 stores the label on the session's view state. If the entry has a handle,
                // it registers that handle under the entry's id and marks the controller dirty.
                // Refresh runs either way, but without a handle the dirty flag is not set here.
                val holder = (oid as ViewSession).holder
                val label = extra as String?
                val state = holder.value as ViewState
                state.label = label
                val entry = callback as ViewEntry
                val handle = entry.handle()
                val controller = state.controller
                if (handle != null) {
                    val registry = controller.registry
                    val id = entry.id()
                    val index = registry.index
                    index.handles.put(id, handle)
                    controller.isDirty = true
                }
                controller.refresh()
            }
            2 -> {
                oid as WebViewClientCompatImpl
                throw NullPointerException()
            }
            3 -> {
                oid as WebViewClientCompatImpl
                throw NullPointerException()
            }
            4 -> {
                // Kind 4 sends the instance, web view and client certificate request as a
                // three-element list over a Pigeon message channel named for
                // onReceivedClientCertRequest. Any reply goes to a ReplyWrapper built with 6
                // around a fresh ResultCollector.
                val collector = ResultCollector(6)
                val instance = oid as PigeonInstance
                val api = instance.api
                val view = extra as WebView
                val request = callback as ClientCertRequest
                val registrar = api.registrar
                val codec = registrar.codec
                // A new channel is created for every call from the registrar's binary messenger
                // and codec, with null and 2 passed as given.
                BasicMessageChannel(
                    registrar.binaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest", codec,
                    null, 2
                ).send(CollectionUtils.listOf(instance, view, request), ReplyWrapper(6, collector))
            }
            5 -> {
                // Kind 5 mirrors kind 4 except for the WebResourceRequest type, the requestLoading
                // channel name and the 7 passed to ReplyWrapper.
                val collector = ResultCollector(6)
                val instance = oid as PigeonInstance
                val api = instance.api
                val view = extra as WebView
                val request = callback as WebResourceRequest
                val registrar = api.registrar
                val codec = registrar.codec
                BasicMessageChannel(
                    registrar.binaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", codec,
                    null, 2
                ).send(CollectionUtils.listOf(instance, view, request), ReplyWrapper(7, collector))
            }
            6 -> {
                // Kind 6 looks up the backend named by the transport target, lets that backend
                // decorate the event, and runs a DeferredCall built from scheduler, target and
                // decorated event through the scheduler's guard.
                val context = extra as TransportTarget
                val backendName = context.backendName
                val event = callback as EventRecord?
                val scheduler = oid as EventScheduler
                val logger = EventScheduler.LOGGER
                // Casts and the logger lookup above sit outside the try. From here on, lookup,
                // decoration and the guarded run log any Exception and hand it to the schedule
                // callback instead of propagating it.
                try {
                    val backend = scheduler.registry.get(backendName)
                    // An unregistered backend name is not thrown. It is logged and reported to the
                    // callback as an IllegalArgumentException carrying the same message.
                    if (backend == null) {
                        val message = "Transport backend '" + backendName + "' is not registered"
                        logger.warning(message)
                        // Without a schedule callback, this failure is visible only in the log.
                        scheduleCallback?.onSchedule(IllegalArgumentException(message))
                    } else {
                        val decorated = backend.decorate(event)
                        val guard = scheduler.guard
                        val work = DeferredCall(scheduler, context, decorated, 1)
                        guard.runGuarded(work)
                        // Success is reported as null only after runGuarded returns without
                        // throwing. If it throws, the catch below reports that exception instead.
                        scheduleCallback?.onSchedule(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    scheduleCallback?.onSchedule(e)
                }
            }
            7 -> {
                // Kinds 7 through 16 and the default only cast the stored values and pass them,
                // receiver first, to a static helper. The argument order at each call decides
                // which field must hold which value.
                val runnable = extra as Runnable?
                val runnable1 = callback as Runnable?
                DefaultSurfaceProcessor.m(oid as DefaultSurfaceProcessor?, runnable, runnable1)
            }

            8 -> {
                val request = extra as ImageProcessor.Request?
                val completer = callback as CallbackToFutureAdapter.Completer<*>?
                InternalImageProcessor.b(oid as InternalImageProcessor?, request, completer)
            }

            9 -> {
                val entry = callback as Map.Entry<*, *>?
                SurfaceProcessorNode.a(oid as SurfaceProcessorNode?, extra as SurfaceEdge?, entry)
            }

            10 -> {
                val runnable = extra as Runnable?
                val runnable1 = callback as Runnable?
                DualSurfaceProcessor.a(oid as DualSurfaceProcessor?, runnable, runnable1)
            }

            11 -> {
                val result = extra as TaskResult?
                val taskCallback = callback as TaskCallback?
                Util.c(oid as TaskFuture?, result, taskCallback)
            }

            // Kind 12 passes extra without a cast, so whatever value went into the three-argument
            // constructor reaches Util.a unchanged.
            12 -> Util.a(oid as TaskResult?, callback as Runnable?, extra)

            13 -> {
                val format = extra as Format?
                val evaluation = callback as DecoderReuseEvaluation?
                AudioRendererEventListener.EventDispatcher.h(
                    oid as AudioRendererEventListener.EventDispatcher?, format,
                    evaluation
                )
            }

            14 -> {
                val listener = extra as DrmSessionEventListener?
                val exception = callback as Exception?
                DrmSessionEventListener.EventDispatcher.e(oid as DrmSessionEventListener.EventDispatcher?, listener, exception)
            }

            15 -> {
                val listener = extra as MediaSourceEventListener?
                val data = callback as MediaLoadData?
                MediaSourceEventListener.EventDispatcher.e(
                    oid as MediaSourceEventListener.EventDispatcher?, listener,
                    data
                )
            }

            16 -> {
                val startUpCallback = extra as WebViewCompat.WebViewStartUpCallback?
                val context = callback as Context?
                WebViewCompat.b(oid as WebViewStartUpConfig?, startUpCallback, context)
            }

            17 -> {
                // Kind 17 builds the list from the ListBuilder in extra and replaces the tracked
                // queue with a read-only copy of it.
                val player = oid as PlayerCore
                val list = (extra as ListBuilder).build()
                val tracker = player.analytics
                val playback = tracker.playback
                val queueTracker = tracker.queueTracker
                queueTracker.queue = ReadOnlyList.copyOf(list)
                // Only a non-empty list sets the playing period, taken from the first element, and
                // the reading period, taken from argument. An empty list leaves both as they were.
                if (!list.isEmpty()) {
                    queueTracker.playingPeriod = list.get(0) as PeriodKey?
                    val readingPeriod = callback as PeriodKey
                    queueTracker.readingPeriod = readingPeriod
                }
                // The current period is computed only while it is still null, from the playback,
                // the new queue, the playing period and the tracker's own period. An existing
                // value is kept even if the queue changed.
                if (queueTracker.currentPeriod == null) {
                    queueTracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(
                        playback,
                        queueTracker.queue,
                        queueTracker.playingPeriod,
                        queueTracker.period
                    )
                }
                // Timelines are refreshed from the playback's current timeline on every run of
                // this kind, including when the queue is empty.
                queueTracker.updateTimelines((playback as BasePlayback).currentTimeline())
            }

            else -> {
                // Any kind outside 0 to 17, negatives included, lands here and is treated as a
                // parser call on stream and metadata.
                val stream = extra as InputStream?
                val metadata = callback as Metadata?
                ExternalParser.c(oid as ExternalParser?, stream, metadata)
            }
        }
    }

    /**
     * The only constructor that sets scheduleCallback. It stores context as extra and event as
     * argument, matching the casts in kind 6.
     */
    constructor(scheduler: EventScheduler?, context: TransportTarget?, scheduleCallback: ScheduleCallback?, event: EventRecord?) {
        kind = 6
        target = scheduler
        extra = context
        argument = event
        this.scheduleCallback = scheduleCallback
    }

    /**
     * The order is target, extra, argument, kind. In run, argument is read as
     * callback, so swapping the middle two changes which value each branch receives.
     */
    constructor(target: Any?, extra: Any?, argument: Any?, kind: Int) {
        // scheduleCallback stays null here, so a kind 6 task built through this constructor logs
        // outcomes but reports them to no one.
        this.kind = kind
        this.target = target
        this.extra = extra
        this.argument = argument
    }
}
