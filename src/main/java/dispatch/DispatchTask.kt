/*
 * Runs one posted callback chosen by an integer kind, casting target and payload to the types that
 * kind expects, so a mismatched pairing fails with ClassCastException at run time. Most kinds
 * forward straight to another class's method. Scanner kinds send results or errors to an event
 * sink or pending result and drop them when none is set. Pool and codec kinds update shared
 * counters and sets under the owner's lock before starting the next piece of work.
 */
package dispatch

import android.media.MediaCodec
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import com.ai.misavio.bean.TorlaToRATranslateInfo
import com.ai.misavio.bean.TorlaToTranslateInfo
import com.ai.misavio.bean.TorlaToTranslateInfoNew
import com.ai.misavio.opus.OpusPlugin
import com.antonkarpenko.ffmpegkit.FFmpegKitFlutterMethodResultHandler
import convert.BeanConverter
import dev.fluttercommunity.plus.connectivity.ConnectivityBroadcastReceiver
import dev.steenbakker.mobile_scanner.DeviceOrientationListener
import java.io.InputStream
import java.io.OutputStream
import org.apache.commons.io.input.ReadAheadInputStream
import org.apache.tika.embedder.ExternalEmbedder
import org.apache.tika.parser.external.ExternalParser
import org.apache.tika.pipes.async.AsyncProcessor
import org.apache.tika.pipes.pipesiterator.TotalCounter
import scanner.events.ScanEventStreamHandler
import torlato.translate.TorlaToTranslatePlugin
import v1.Z6

/** Runnable that runs one of several posted callbacks, chosen by [kind], on [target] and [payload]. */
class DispatchTask(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {
    override fun run() {
        // Kinds 0 to 22 are matched explicitly; any other value, negative ones included, goes to
        // the codec-start branch at the end.
        when (this.kind) {
            0 -> this.deliverMessage()
            1 -> (this.target as OpusPlugin).sendData(this.payload as ByteArray)
            2 -> FFmpegKitFlutterMethodResultHandler.d(this.target as I3.g, this.payload)
            3 -> FFmpegKitFlutterMethodResultHandler.c(this.target as I3.q_2, this.payload)
            4 -> this.reportError()
            5 -> {
                val runner = this.target as f3.h
                val job = this.payload as f3.g
                // The `!!` throws if the job carries no action; the action runs before the job is
                // stored in the runner and the runner's `e` is run.
                val action = job.b!!
                action.run()
                runner.f = job
                runner.e.run()
            }
            6 -> this.finishRequest()
            7 -> FragmentStrictMode.b(this.target as FragmentStrictMode.Policy, this.payload as Violation)
            8 -> FragmentStrictMode.a(this.target as String, this.payload as Violation)
            9 -> (this.target as ConnectivityBroadcastReceiver).b.a(this.payload as ArrayList<*>)
            10 -> ExternalEmbedder.a(this.target as InputStream, this.payload as OutputStream)
            11 -> ReadAheadInputStream.a(this.target as ReadAheadInputStream, this.payload as ByteArray)
            12 -> ExternalParser.b(this.target as Process, this.payload as InputStream)
            13 -> AsyncProcessor.a(this.target as AsyncProcessor, this.payload as TotalCounter)
            14 -> {
                val handler = this.target as ScanEventStreamHandler
                val event = this.payload
                val sink = handler.eventSink
                // With no sink attached the event is silently dropped and `run` returns.
                if (sink == null) return
                sink.success(event)
            }
            15 -> {
                val handler = this.target as ScanEventStreamHandler
                val message = this.payload as String
                val sink = handler.eventSink
                if (sink == null) return
                // Errors use a fixed code, with the payload string as the message and no details.
                sink.error("MOBILE_SCANNER_BARCODE_ERROR", message, null)
            }
            16 -> {
                val listener = this.target as DeviceOrientationListener
                val orientation = this.payload as H3.h
                val sink = listener.b
                if (sink == null) return
                sink.a(Z6.a(orientation))
            }
            17 -> {
                val scanner = this.target as P2.l_2
                val message = this.payload as String
                val result = scanner.g
                // The pending result is answered at most once: it is cleared right after, so a
                // later error or barcode for the same scanner sends nothing.
                result?.c("MOBILE_SCANNER_BARCODE_ERROR", message, null)
                scanner.g = null
            }
            18 -> {
                val scanner = this.target as P2.l_2
                val barcodes = this.payload as List<*>
                val result = scanner.g
                // Barcodes are wrapped in a map whose `name` is always "barcode".
                result?.a(mapOf("name" to "barcode", "data" to barcodes))
                scanner.g = null
            }
            19 -> {
                val result = this.target as E2.i_2
                val info = this.payload as q3.d_2
                // The size is nested as its own width/height map rather than flattened into the
                // outer map.
                result.a(mapOf(
                    "textureId" to info.g,
                    "size" to mapOf("width" to info.a, "height" to info.b),
                    "naturalDeviceOrientation" to info.c,
                    "handlesCropAndRotation" to info.e,
                    "sensorOrientation" to info.d,
                    "currentTorchState" to info.f,
                    "numberOfCameras" to info.h,
                    "cameraDirection" to info.i))
            }
            20 -> {
                // Kinds 20 to 22 take the info as target and the plugin as payload, the reverse of
                // most other kinds.
                val info = this.target as TorlaToTranslateInfo
                val plugin = this.payload as TorlaToTranslatePlugin
                plugin.channel.invokeMethod("onMessage", BeanConverter.convert(info), null)
            }
            21 -> {
                val info = this.target as TorlaToRATranslateInfo
                val plugin = this.payload as TorlaToTranslatePlugin
                // Only this kind uses "onRAMessage"; kinds 20 and 22 both send "onMessage" with
                // differently typed info.
                plugin.channel.invokeMethod("onRAMessage", BeanConverter.convert(info), null)
            }
            22 -> {
                val info = this.target as TorlaToTranslateInfoNew
                val plugin = this.payload as TorlaToTranslatePlugin
                plugin.channel.invokeMethod("onMessage", BeanConverter.convert(info), null)
            }
            else -> {
                val callback = this.target as s0.e
                val codec = this.payload as MediaCodec?
                synchronized(callback.a) {
                    if (callback.l)
                        return
                    callback.k -= 1L
                    if (callback.k > 0L)
                        return
                    // Going below zero records an IllegalStateException in `m` instead of
                    // throwing.
                    if (callback.k < 0L) {
                        val error = IllegalStateException()
                        // Re-entering the same monitor is allowed on the JVM, so this nested lock
                        // does not block.
                        synchronized(callback.a) {
                            callback.m = error
                        }
                        return
                    }
                    // `b()` runs before `codec.start()`, and also runs when no codec was passed.
                    callback.b()
                    if (codec != null) {
                        try {
                            // Start failures are stored in `m` rather than thrown;
                            // non-IllegalStateException failures are wrapped first so `m` always
                            // holds an IllegalStateException.
                            codec.start()
                        } catch (e: IllegalStateException) {
                            synchronized(callback.a) {
                                callback.m = e
                            }
                        } catch (e: Exception) {
                            val wrapped = IllegalStateException(e)
                            synchronized(callback.a) {
                                callback.m = wrapped
                            }
                        }
                    }
                }
            }
        }
    }

    private fun deliverMessage() {
        // The empty synchronized block waits for any thread still holding the message's lock
        // before the handler runs.
        val message = (this.payload as p0_2)
        try {
            synchronized(message) { }
            try {
                message.a.handleMessage(message.d, message.e)
                return
            } finally {
                // The finally calls `b(true)` whether the handler returns or throws.
                message.b(true)
            }
        } catch (e: n_2) {
            // An `n_2` thrown by the handler is logged and rethrown as RuntimeException, so it
            // still ends this run.
            T0.a_2.p("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
            throw RuntimeException(e)
        }
    }

    private fun reportError() {
        val dispatcher = this.target as W2.j_2
        val lock = this.payload as f0.e
        // Empty block: only waits for the lock holder to finish.
        synchronized(lock) { }
        val listener = dispatcher.c_2 as z_2
        val eventSender = listener.a.r
        // The event is sent with fixed values 1013 and `d0.b(13)`.
        eventSender.B(eventSender.c((eventSender.e_2 as R.h).e as D0.A_2), 1013, d0.b(13))
    }

    private fun finishRequest() {
        val pool = this.target as f3.j_2
        val worker = this.payload as f3.h

        synchronized(pool) {
            // The idle set is copied before the worker is added, so the copy holds only workers
            // that were idle already, and iterating it is unaffected if `pool.e(...)` changes the
            // live set.
            val previousIdle = HashSet(pool.e)
            // The worker moves from `f` to `e` while the pool lock is held.
            pool.f.remove(worker)
            pool.e.add(worker)
            val owner: A3.f? = worker.f?.a
            // The last job's key is removed from `g` when the job has no owner or the owner's
            // `j()` returns false.
            if (owner == null || !(owner.b_2 as f3.f).j()) {
                val lastJob = worker.f
                if ((lastJob?.a()) != null) {
                    pool.g.remove(lastJob?.a())
                }
            }
            // The finished worker is passed to `pool.e` first, then each previously idle worker in
            // turn.
            pool.e(worker)
            val iterator = previousIdle.iterator()

            while (iterator.hasNext()) {
                pool.e(iterator.next())
            }
        }
    }
}
