/*
 * Answers one channel call synchronously. On getStorageInfo it asks StorageManager for every
 * volume and returns one map per volume; any other method gets notImplemented. The application
 * context saved on attach serves both the system-service lookup and each MisaVioStorageInfo.
 */
package plugin

import android.content.Context
import android.os.storage.StorageManager
import com.ai.misavio.bean.MisaVioStorageInfo
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler

/**
 * Hands Dart a [MisaVioStorageInfo] map for every storage volume of the device.
 *
 * Channel [CHANNEL], method `getStorageInfo` -> list of MisaVioStorageInfo.toMap().
 */
class MisaVioPlugin : FlutterPlugin, MethodCallHandler {
    private var channel: MethodChannel? = null
    /**
     * Set in onAttachedToEngine before the handler is registered, so a method call always finds it
     * set.
     */
    private lateinit var context: Context

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        channel = MethodChannel(binding.binaryMessenger, CHANNEL).also { it.setMethodCallHandler(this) }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method != "getStorageInfo") {
            result.notImplemented()
            return
        }
        val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        // StorageManager.getStorageVolumes exists from API 24; the maps keep the order of the
        // volume list.
        result.success(storageManager.storageVolumes.map { MisaVioStorageInfo(context, it).toMap() })
    }

    companion object {
        const val CHANNEL = "misavio_control"
    }
}
