/*
 * Drives one PcmPlayer from a Flutter method channel, queuing writes on a single-thread executor.
 * start builds a new player and executor; write wraps each chunk in a CallbackTask and queues it
 * without replying itself. flush and stop both call dropWrites, which shuts the executor down and
 * answers dropped writes with 0; flush then makes a new executor, while stop clears it. pause,
 * resume, setVolume and setSpeed act on the player's AudioTrack directly.
 */
package audio

import android.media.AudioTrack
import android.media.PlaybackParams
import android.os.Handler
import android.os.Looper
import android.util.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import pcm.PcmPlayer
import app.bridge.CallbackTask
import app.bridge.MainThreadReply
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Flutter MethodChannel plugin for PCM audio playback.
 *
 * Receives PCM audio data from Dart and plays it using `AudioTrack`
 * internally. Writes run on a single-threaded executor, while control
 * commands (start/stop/flush) are handled directly on the calling thread.
 *
 * Channel name: `com.sayo.record.audio/pcm_player`
 *
 * Methods:
 * | Method      | Args                   | Description                          |
 * |-------------|------------------------|--------------------------------------|
 * | `start`     | `sampleRate: Int`      | Initialize AudioTrack at given rate  |
 * | `write`     | PCM data (`ByteArray`) | Write PCM bytes to playback buffer   |
 * | `pause`     | –                      | Pause playback                       |
 * | `resume`    | –                      | Resume paused playback               |
 * | `flush`     | –                      | Discard queued audio                 |
 * | `stop`      | –                      | Release all audio resources          |
 * | `setVolume` | `volume: Double`       | Set volume (0.0 – 1.0)               |
 * | `setSpeed`  | `speed: Double`        | Set playback speed (0.25 – 4.0)      |
 */
class PcmPlayerPlugin : FlutterPlugin, MethodCallHandler {
  var methodChannel: MethodChannel? = null
  /**
   * Null before start and after stop or detach; write needs both this and the executor to be set,
   * otherwise it answers NOT_STARTED.
   */
  var player: PcmPlayer? = null
  /**
   * Replaced on every start and flush after dropWrites has shut the old one down; null after stop
   * and detach.
   */
  var executor: ExecutorService? = null
  val mainHandler = Handler(Looper.getMainLooper())

  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    val channel = MethodChannel(binding.binaryMessenger, CHANNEL)
    methodChannel = channel
    channel.setMethodCallHandler(this)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    methodChannel?.setMethodCallHandler(null)
    methodChannel = null
    player?.release()
    player = null
    // dropWrites answers queued writes with 0 and interrupts the running one before the executor
    // is cleared.
    dropWrites()
    executor = null
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      "start" -> handleStart(call, result)
      "write" -> handleWrite(call, result)
      "pause" -> handlePause(result)
      "resume" -> handleResume(result)
      "flush" -> handleFlush(result)
      "stop" -> handleStop(result)
      "setVolume" -> handleSetVolume(call, result)
      "setSpeed" -> handleSetSpeed(call, result)
      else -> result.notImplemented()
    }
  }

  private fun handleStart(call: MethodCall, result: MethodChannel.Result) {
    // A missing sampleRate argument falls back to 16000 rather than failing.
    val sampleRate = call.argument<Int>("sampleRate") ?: 16000
    Log.i(TAG, "handleStart(): sampleRate=$sampleRate")
    try {
      // The old player is released and its pending writes dropped before a new player is built, so
      // a second start begins a fresh session.
      player?.release()
      dropWrites()
      val p = PcmPlayer(6)
      player = p
      p.start(sampleRate)
      executor = Executors.newSingleThreadExecutor()
      result.success(true)
    } catch (e: Exception) {
      Log.e(TAG, "handleStart() error: ${e.message}", e)
      result.error("START_ERROR", e.message, null)
    }
  }

  private fun handleWrite(call: MethodCall, result: MethodChannel.Result) {
    val p = player
    val ex = executor
    if (p == null || ex == null) {
      result.error("NOT_STARTED", "PcmPlayer 未启动，请先调用 start()", null)
      return
    }
    val pcmData = call.arguments as? ByteArray
    // Missing, non-ByteArray or empty data counts as 0 bytes written without queuing a task.
    if (pcmData == null || pcmData.isEmpty()) {
      result.success(0)
      return
    }
    // The Result must be a MainThreadReply or the cast throws; no reply is sent here, so the
    // queued CallbackTask, or dropWrites if the task never runs, is what answers Dart.
    ex.execute(CallbackTask(p, pcmData, this, result as MainThreadReply, 14))
  }

  private fun handleFlush(result: MethodChannel.Result) {
    Log.i(TAG, "handleFlush()")
    try {
      // Queued writes are dropped before the player is flushed, then a new executor is created so
      // writes can queue again; the player itself is kept.
      dropWrites()
      player?.flush()
      executor = Executors.newSingleThreadExecutor()
      result.success(true)
    } catch (e: Exception) {
      Log.e(TAG, "handleFlush() error: ${e.message}", e)
      result.error("FLUSH_ERROR", e.message, null)
    }
  }

  private fun handlePause(result: MethodChannel.Result) {
    try {
      player?.let { p ->
        try {
          val track = p.audioTrack ?: return@let
          // Only a playing track is paused, so pausing when already paused or stopped does nothing
          // and still answers true.
          if (track.playState == AudioTrack.PLAYSTATE_PLAYING) {
            p.audioTrack?.pause()
          }
        } catch (e: IllegalStateException) {
          Log.e("PcmPlayer", "pause() error: ${e.message}")
        }
      }
      result.success(true)
    } catch (e: Exception) {
      result.error("PAUSE_ERROR", e.message, null)
    }
  }

  private fun handleResume(result: MethodChannel.Result) {
    try {
      player?.let { p ->
        try {
          // A released player is skipped and only a paused track is restarted, so resume never
          // starts a track that is stopped.
          if (p.released) return@let
          val track = p.audioTrack ?: return@let
          if (track.playState == AudioTrack.PLAYSTATE_PAUSED) {
            track.play()
          }
        } catch (e: IllegalStateException) {
          Log.e("PcmPlayer", "resume() error: ${e.message}")
        }
      }
      result.success(true)
    } catch (e: Exception) {
      result.error("RESUME_ERROR", e.message, null)
    }
  }

  private fun handleStop(result: MethodChannel.Result) {
    Log.i(TAG, "handleStop()")
    try {
      // Writes are dropped before the player is released; clearing the executor makes later writes
      // answer NOT_STARTED until start runs again.
      dropWrites()
      executor = null
      player?.release()
      player = null
      result.success(true)
    } catch (e: Exception) {
      Log.e(TAG, "handleStop() error: ${e.message}", e)
      result.error("STOP_ERROR", e.message, null)
    }
  }

  private fun handleSetVolume(call: MethodCall, result: MethodChannel.Result) {
    val volume = (call.argument<Double>("volume") ?: 1.0).toFloat()
    player?.let {
      val track = it.audioTrack
      if (track != null) {
        // Clamped to 0.0–1.0, e.g. 1.5 becomes 1.0 and -0.2 becomes 0.0; a missing argument means
        // 1.0, and true is answered even with no player or track.
        track.setVolume(volume.coerceIn(0.0f, 1.0f))
      }
    }
    result.success(true)
  }

  private fun handleSetSpeed(call: MethodCall, result: MethodChannel.Result) {
    val speed = (call.argument<Double>("speed") ?: 1.0).toFloat()
    player?.let {
      try {
        val track = it.audioTrack
        if (track != null) {
          // A missing speed means 1.0 and the value is clamped, so 5.0 is sent as 4.0 and 0.1 as
          // 0.25; an exception while applying it is only logged and true is still answered.
          val params = PlaybackParams()
            .setSpeed(speed.coerceIn(0.25f, 4.0f)) // 播放速度范围限制
          track.playbackParams = params
        }
      } catch (e: Exception) {
        Log.e("PcmPlayer", "setSpeed() error: ${e.message}")
      }
    }
    result.success(true)
  }

  /**
   * Stops the executor; each write it drops is answered 0 bytes written, so no Dart call is left
   * waiting.
   */
  private fun dropWrites() {
    // shutdownNow returns only tasks that had not started, and the casts assume each is a
    // CallbackTask whose fourth holds the Result, as handleWrite queues them; with no executor
    // nothing happens.
    executor?.shutdownNow()?.forEach { ((it as CallbackTask).fourth as MethodChannel.Result).success(0) }
  }

  companion object {
    private const val TAG = "PcmPlayerPlugin"
    const val CHANNEL = "com.sayo.record.audio/pcm_player"
  }
}
