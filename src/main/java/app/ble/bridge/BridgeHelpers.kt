/*
 * Gathers small adapter implementations and static bridge helpers. One BridgeHelpers instance
 * implements many interfaces at once, and its variant number picks what a(), get(), p() and test()
 * return, while the other overrides give fixed answers. The companion object has no fields and
 * offers helpers for combining GATT sources, turning paths into g5.q_2 values, copying a content
 * URI into a fresh cache subdirectory under a sanitized and validated name, and turning services
 * and BleError values into JSON strings. copyUriToCache relies on getFileExtension,
 * sanitizeFileName and validatePath, in that order.
 */
package app.ble.bridge

import D0.i0_2
import F0.d_2
import P2.t_2
import P2.z_2
import T1.q_2
import T2.E_2
import X2.i_2
import Z4.g
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import c4.p_2
import com.polidea.multiplatformbleadapter.k_2
import f4.e
import h0.h
import h0.o_2
import io.flutter.Log
import j.b
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import o4.H
import o4.w0_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import r4.x
import app.media.s_2
import app.bleerrors.BleError
import u1.u_2

/**
 * variant is fixed at construction and is only read by the when branches below; numbers with no
 * branch of their own fall through to each else case.
 */
class BridgeHelpers(@JvmField val variant: Int) :
    d_2,
    b,
    q_2,
    e,
    g<Any?>,
    K1.d_2,
    p0.g,
    s_2 {
        /**
         * Variant 19 builds its result from container.c with the c2.b class; every other variant
         * uses container.b with the b2.a_2 class.
         */
        override fun a(container: K1.t_2): Any = when (variant) {
            19 -> c2.c(container.c(c2.b::class.java))
            else -> {
                c2.b(container.b(b2.a_2::class.java))
            }
        }

    /**
     * The argument is doubled before it is passed to e, so strength 3 configures 6.
     */
    override fun b(strength: Int): F0.e = 
        F0.H().apply { e(strength * 2) }

    /**
     * Returns -1 for every request, including null.
     */
    override fun c(request: h?): Long = -1L

    /**
     * Emits one empty list and then returns, so the flow completes after a single value.
     */
    override suspend fun collect(collector: Z4.h<Any?>) {
        collector.emit(emptyList<Any?>())
    }

    /**
     * The constant equals Long.MIN_VALUE + 1.
     */
    override fun createSeekMap(): h0.t_2 = o_2(-9223372036854775807L)

    override fun e(name: String?, attributes: MediaCodecInfo.CodecCapabilities?): Boolean = false

    /**
     * Variant 7 builds a new x around a new i_2 on each call; the others return the platform
     * notification-enable descriptor value, and requireNonNull throws if that is null.
     */
    override fun get(): Any = when (variant) {
        7 -> x(i_2())
        else -> Objects.requireNonNull(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
    }

    override fun getCodecCount(): Int = MediaCodecList.getCodecCount()

    override fun getCodecInfoAt(index: Int): MediaCodecInfo = MediaCodecList.getCodecInfoAt(index)

    /**
     * True only for the secure-playback feature paired with the exact, case-sensitive MIME string
     * "video/avc"; capabilities are ignored.
     */
    override fun isFeatureSupported(name: String?, mime: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean =
        MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback == name && "video/avc" == mime

    /**
     * Each call returns a new empty collection: a ConcurrentHashMap for variant 12, otherwise an
     * insertion-ordered LinkedHashSet.
     */
    override fun p(): Any = when (variant) {
        12 -> ConcurrentHashMap<Any, Any>()
        else -> LinkedHashSet<Any>()
    }

    override fun secureDecodersExplicit(): Boolean = false

    override fun startSeek(positionMs: Long) {}

    /**
     * For variant 16, null gives false and a value of another type fails the cast with
     * ClassCastException; every other variant accepts everything.
     */
    override fun test(value: Any?): Boolean = when (variant) {
        16 -> (value as z_2?) == z_2.CONNECTED
        else -> true
    }

    companion object {
        @JvmStatic
        fun mergeSources(gatt: BluetoothGatt, gattCallback: E_2, scheduler: p_2): t_2 {
            // The read source starts from N2.e on the gatt with 0; the scheduler is null-checked
            // before w0_2 and e use it, and e is given one second.
            val initialRead = H(N2.e(gatt, 0))
            Objects.requireNonNull(scheduler, "scheduler is null")
            val timedRead = w0_2(initialRead, scheduler, 0)
                .e(1L, TimeUnit.SECONDS, scheduler)

            // The list order puts the timed read first and the callback's source second; both are
            // null-checked, and the list cannot be changed afterwards.
            val sources = Collections.unmodifiableList(
                listOf(
                    Objects.requireNonNull(timedRead),
                    Objects.requireNonNull(gattCallback.c_2.c_2)
                )
            )

            Objects.requireNonNull(sources, "sources is null")
            return t_2(sources, 3)
        }

        @JvmStatic
        fun toSource(path: String, normalize: Boolean): g5.q_2 {
            // The path is written into a fresh g5.c with S, and h5.b.d then reads that buffer with
            // the normalize flag.
            val buffer = g5.c()
            buffer.S(path)

            return h5.b.d(buffer, normalize)
        }
                @JvmStatic
                fun fileSource(file: File): g5.q_2 {
                    // Uses File.toString, so the path is passed as given, not canonicalized, and
                    // always with normalize false.
                    return toSource(file.toString(), false)
                }
                @JvmStatic
                fun getFileExtension(context: Context, uri: Uri): String? {
                    return try {
                        // A content URI is resolved through its MIME type, for example "image/png"
                        // to "png"; other URIs are rebuilt as file URLs and parsed by name. A URI
                        // with no scheme or path throws at !!, which the catch turns into null.
                        val extension: String? = if (uri.scheme!! == "content") {
                            val cr = context.contentResolver
                            val mimeTypeMap = MimeTypeMap.getSingleton()
                            mimeTypeMap.getExtensionFromMimeType(cr.getType(uri))
                        } else {
                            val uriStr = Uri.fromFile(File(uri.path!!)).toString()
                            MimeTypeMap.getFileExtensionFromUrl(uriStr)
                        }
                        // The extension is sanitized and prefixed with a dot, so "png" becomes
                        // ".png"; a null or empty extension yields null.
                        if (extension != null && extension.isNotEmpty()) {
                            "." + sanitizeFileName(extension)
                        } else null
                    } catch (e: Exception) {
                        null
                    }
                }
                @JvmStatic
                fun copyUriToCache(
                    context: Context,
                    uri: Uri
                ): String? {
                    try {
                        val inputStream = context.contentResolver.openInputStream(uri)
                        inputStream.use { input ->
                            val cacheDir = UUID.randomUUID().toString()
                                .let { File(context.cacheDir, it) }
                                .also { it.mkdir();it.deleteOnExit() }
                            // Only the first column of the first row is read; an empty cursor or a
                            // null query result leaves fileName null.
                            var fileName: String? = context.contentResolver.query(
                                uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null
                            )?.use { cursor ->
                                if (cursor.moveToFirst() && cursor.columnCount >= 1) {
                                    sanitizeFileName(cursor.getString(0))
                                } else null
                            }
                            val extension = getFileExtension(context, uri)
                            // With no name, the fallback is "image_picker" plus the extension or
                            // ".jpg". With both a name and an extension, the text after the last
                            // dot is replaced: "photo.jpeg" with ".png" gives "photo.png", and
                            // "archive.tar.gz" gives "archive.tar.png".
                            if (fileName == null) {
                                Log.w("FileUtils", "Cannot get file name for $uri")
                                fileName = "image_picker" + (extension ?: ".jpg")
                            } else if (extension != null) {
                                val lastDot = fileName.lastIndexOf('.')
                                if (lastDot >= 0) fileName = fileName.substring(0, lastDot)
                                fileName += extension
                            }
                            // The directory is passed in canonical form because validatePath
                            // compares canonical strings by prefix; a rejected path raises
                            // IllegalArgumentException, which the catch below turns into null.
                            val validatedCacheFile = validatePath(File(cacheDir, fileName).path, cacheDir.canonicalPath)
                            FileOutputStream(validatedCacheFile).use { output ->
                                val buffer = ByteArray(4096)
                                var bytesRead: Int
                                // Copies in 4096-byte chunks until read returns -1; returning
                                // inside use closes both streams.
                                while (input!!.read(buffer).also { bytesRead = it } != -1) {
                                    output.write(buffer, 0, bytesRead)
                                }
                                output.flush()
                                return validatedCacheFile.path
                            }
                        }
                    } catch (e: IOException) {
                        return null
                    } catch (e: SecurityException) {
                        return null
                    }
                    catch (e: IllegalArgumentException) {
                        return null
                    }
                }
                @JvmStatic
                @Throws(IOException::class)
                fun validatePath(inputPath: String, inputDirectory: String): File {
                    return File(inputPath).also {
                        val canonicalPath = it.canonicalPath
                        // Canonicalizing resolves ".." and symbolic links before the plain string
                        // prefix test; the canonicalPath call itself may throw IOException.
                        if (!canonicalPath.startsWith(inputDirectory)) {
                            throw IllegalArgumentException("Trying to open path outside of the expected directory. File: $canonicalPath was expected to be within directory: $inputDirectory.")
                        }
                    }
                }
                @JvmStatic
                fun sanitizeFileName(originalName: String?): String? {
                    if (originalName == null) return null
                    // Trailing empty segments are dropped, as String.split does
                    val segments = originalName.split("/").dropLastWhile { it.isEmpty() }
                    // Only the last path segment is kept, so "a/b/x..y/" becomes "x..y" and then
                    // "x_y". An empty or all-slash name leaves no segments, and this index throws
                    // IndexOutOfBoundsException.
                    var fileName = segments[segments.size - 1]
                    // Replacements run left to right without overlap, so "..." becomes "_."; by
                    // this point no "/" can remain.
                    val replacements = arrayOf("..", "/").zip(arrayOf("_", "_"))
                    for ((search, replacement) in replacements) {
                        fileName = fileName.replace(search, replacement)
                    }
                    return fileName
                }
                @JvmStatic
                fun serviceToJson(service: i0_2): String = JSONObject().apply {
                    // service.c must be a UUID and service.b an ArrayList, or the casts throw
                    // ClassCastException; characteristics keep the list's order, each converted by
                    // u_2.i.
                    put("serviceUuid", service.c as UUID)
                    put("serviceId", service.a)
                    val charJson = JSONArray().apply {
                        @Suppress("UNCHECKED_CAST")
                        val characteristics = service.b as ArrayList<k_2>
                        for (characteristic in characteristics) put(u_2.i(characteristic))
                    }
                    put("characteristics", charJson)
                }.toString()
                @JvmStatic
                fun errorToJsonString(bleError: BleError): String? {
                    return try {
                        errorToJson(bleError).toString()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        null
                    }
                }
                @JvmStatic
                fun errorToJsonWithTransaction(bleError: BleError, transactionId: String?): String? {
                    return try {
                        errorToJson(bleError).apply {
                            // JSONObject.NULL keeps the key present with a JSON null, because
                            // putting a plain null would remove the key.
                            put("transactionId", transactionId ?: JSONObject.NULL)
                        }.toString()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        null
                    }
                }

                @JvmStatic
                @Throws(JSONException::class)
                fun errorToJson(bleError: BleError): JSONObject = JSONObject().apply {
                    put("errorCode", bleError.errorCode.code)
                    val androidErrorCode = bleError.androidCode
                    // Codes from 0 through 128 go to attErrorCode and codes above 128 go to
                    // androidErrorCode, so 5 fills only attErrorCode and 133 only
                    // androidErrorCode; null or negative codes leave both as JSON null.
                    if (androidErrorCode != null && androidErrorCode <= 128 && androidErrorCode >= 0) {
                        put("attErrorCode", androidErrorCode)
                    } else {
                        put("attErrorCode", JSONObject.NULL)
                    }
                    if (androidErrorCode != null && androidErrorCode > 128) {
                        put("androidErrorCode", androidErrorCode)
                    } else {
                        put("androidErrorCode", JSONObject.NULL)
                    }
                    // These fields are put as they are, so any that are null are left out of the
                    // object rather than written as JSON null.
                    put("reason", bleError.reason)
                    put("deviceID", bleError.deviceID)
                    put("serviceUUID", bleError.serviceUUID)
                    put("characteristicUUID", bleError.characteristicUUID)
                    put("descriptorUUID", bleError.descriptorUUID)
                    put("internalMessage", bleError.internalMessage)
                }

    }
}
