/*
 * Provides one object that can stand in for many single-method callbacks: Bundle and Cursor
 * conversions, Pigeon channel replies and requests, view visiting, listener events, debug views
 * and cache keys. The constructor's variant picks the branch only in apply and onReply. The other
 * overrides ignore variant and act the same for every instance. No state is kept between calls.
 */
package app.pigeon

import android.database.Cursor
import android.os.Bundle
import android.util.Base64
import android.view.SurfaceView
import android.view.View

import androidx.arch.core.util.Function
import androidx.camera.camera2.internal.compat.workaround.RequestMonitor
import androidx.camera.core.DynamicRange
import androidx.camera.core.ImageCapture
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.media3.common.DebugViewProvider
import androidx.media3.common.FlagSet
import androidx.media3.common.Format
import androidx.media3.common.Label
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.StreamKey
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.text.Cue
import androidx.media3.common.util.ListenerSet
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.webkit.WebViewFeature

import io.flutter.util.ViewUtils

import app.bundle.BundleConvertible
import app.bundle.BundleConvertibleFactory
import app.callback.ResultCallback
import app.channel.ChannelBinding
import app.dispatch.BinaryReplyHandler
import app.dispatch.ChannelHandler
import app.errors.ErrorWrapper
import app.event.EventCallback
import app.lists.PigeonCodecUtils
import text.LogFormatter
import app.marker.Marker
import app.priority.PriorityCodes
import app.routing.TransportTarget as BackendContext
import app.video.ColorDescription

import java.util.ArrayList

// Shared implementation of several callback interfaces; variant selects the behaviour.
class PigeonChannelHandler(val variant: Int) : app.persistence.StoreFunction, BinaryReplyHandler, ChannelHandler, ViewUtils.ViewVisitor, BundleConvertibleFactory, ResultCallback, Function<Any?, Any?>, DebugViewProvider, EventCallback, ListenerSet.Event<Any?>, CacheKeyFactory, ListenerSet.IterationFinishedEvent<Any?> {
    /**
     * Each variant casts o to one expected type, so input of the wrong type for the variant raises
     * ClassCastException. Any variant not listed, such as 11 or 18, treats o as a Cue.
     */
    override fun apply(o: Any?): Any? {
        return when (variant) {
            // Reads from the cursor's current position until moveToNext returns false and uses
            // columns 1 to 3, never column 0; an empty cursor gives an empty list.
            6 -> {
                val cursor = o as Cursor
                val list = ArrayList<Any?>()
                while (cursor.moveToNext()) {
                    val builder = BackendContext.builder()
                    // A null backend name throws, and the rows collected so far are lost.
                    builder.backendName = cursor.getString(1) ?: throw NullPointerException("Null backendName")
                    builder.priority = PriorityCodes.fromValue(cursor.getInt(2))
                    // A null extras column stays null. Otherwise it is Base64-decoded with the
                    // default flags.
                    builder.extras = cursor.getString(3)?.let { Base64.decode(it, Base64.DEFAULT) }
                    list.add(builder.build())
                }
                list
            }
            9 -> ImageCapture.a(o as List<*>)
            26 -> Cue.fromBundle(o as Bundle)
            // Variants pair up as a converter and its inverse: 14/16 for StreamKey, 15/17 for
            // subtitle configurations, 22/23 for track overrides, 24/25 for track groups and 13/12
            // for labels.
            14 -> (o as StreamKey).toBundle()
            16 -> StreamKey.fromBundle(o as Bundle)
            15 -> (o as MediaItem.SubtitleConfiguration).toBundle()
            17 -> MediaItem.SubtitleConfiguration.fromBundle(o as Bundle)
            19 -> Timeline.Window.fromBundle(o as Bundle)
            20 -> Timeline.Period.fromBundle(o as Bundle)
            21 -> Format.fromBundle(o as Bundle)
            22 -> (o as TrackSelectionOverride).toBundle()
            23 -> TrackSelectionOverride.fromBundle(o as Bundle)
            24 -> (o as Tracks.Group).toBundle()
            25 -> Tracks.Group.fromBundle(o as Bundle)
            13 -> (o as Label).toBundle()
            12 -> Label.fromBundle(o as Bundle)
            10 -> DefaultSurfaceProcessor(o as DynamicRange)
            // True when the cursor holds at least one row: a count of 0 gives false and 3 gives
            // true.
            7 -> (o as Cursor).count > 0
            8 -> RequestMonitor.b(o as List<*>)
            else -> (o as Cue).toBinderBasedBundle()
        }
    }

    /**
     * The variant only chooses which channel name goes into the log line: 2 for WebViewPoint, 0
     * for WebViewFeature and any other for X509Certificate.
     */
    override fun onReply(obj: Any?) {
        when (variant) {
            2 -> {
                // A list reply with more than one element is read as error code, message and
                // details; a list of zero or one element is passed over with no action.
                if (obj is List<*>) {
                    if (obj.size > 1) {
                        val code = obj[0] as String
                        val message = obj[1] as String
                        val details = obj[2] as String?
                        Result.failure<Any?>(ChannelError(code, message, details))
                    }
                } else {
                    // Any reply that is not a list, null included, is logged as a failed
                    // connection.
                    LogFormatter.format("channel-error",  "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewPoint.pigeon_newInstance'.",  "")
                }
            }
            0 -> {
                if (obj is List<*>) {
                    if (obj.size > 1) {
                        val code = obj[0] as String
                        val message = obj[1] as String
                        val details = obj[2] as String?
                        Result.failure<Any?>(ChannelError(code, message, details))
                    }
                } else {
                    LogFormatter.format("channel-error",  "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewFeature.pigeon_newInstance'.",  "")
                }
            }
            else -> if (obj is List<*>) {
                if (obj.size > 1) {
                    val code = obj[0] as String
                    val message = obj[1] as String
                    val details = obj[2] as String?
                    Result.failure<Any?>(ChannelError(code, message, details))
                }
            } else {
                LogFormatter.format("channel-error",  "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.X509Certificate.pigeon_newInstance'.",  "")
            }
        }
    }

    override fun run(view: View?): Boolean {
        return ViewUtils.a(view)
    }

    /**
     * The marker is not used, so every instance built this way has variant 1, which apply sends to
     * the Cue branch.
     */
    constructor(marker: Marker) : this(1)

    override fun fromBundle(bundle: Bundle): BundleConvertible {
        // The keys are the field indices written in base 36, so 0 to 3 become "0" to "3". A
        // missing int field reads as -1 and a missing byte array reads as null.
        return ColorDescription(bundle.getInt(Integer.toString(0, 36), -1), bundle.getInt(Integer.toString(1, 36), -1), bundle.getInt(Integer.toString(2, 36), -1), bundle.getByteArray(Integer.toString(3, 36)))
    }

    override fun invoke(listener: Any?) {
        (listener as Player.Listener).onRenderedFirstFrame()
    }

    /**
     * Each listener is cast to AnalyticsListener and handed over together with the event flags.
     */
    override fun invoke(listener: Any?, flags: FlagSet?) {
        DefaultAnalyticsCollector.n0((listener as AnalyticsListener), flags)
    }

    /**
     * Reports whether the named WebView feature is supported. Only failures inside the feature
     * check become an error reply, because the argument casts run before the try.
     */
    override fun onMessage(o: Any?, reply: ChannelBinding) {
        val args = o as List<*>
        val feature = args[0] as String
        val wrapped = try {
            PigeonCodecUtils.wrap(WebViewFeature.isFeatureSupported(feature))
        } catch (e: Throwable) {
            ErrorWrapper.wrap(e)
        }
        reply.reply(wrapped)
    }

    /**
     * This hook and buildCacheKey pass their arguments straight to static helpers on their
     * interfaces and return the result unchanged.
     */
    override fun getDebugPreviewSurfaceView(videoWidth: Int, videoHeight: Int): SurfaceView? {
        return DebugViewProvider.b(videoWidth,  videoHeight)
    }

    override fun buildCacheKey(dataSpec: DataSpec): String {
        return CacheKeyFactory.c(dataSpec)
    }
}
