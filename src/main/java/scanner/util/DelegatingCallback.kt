/*
 * Handles many callback interfaces in one class, where mode and target decide what each call does.
 * The byte-array entry points read into or write through a stream or file, and the IO supplier
 * opens a URL stream or runs a builder or reader routine. d looks up which app store installed the
 * package and resumes a continuation with the result. Other methods close a BarcodeScanner, pass
 * success values or failure messages to target, and turn a boolean check into a score.
 */
package scanner.util

import callbacks.ResultForwarder
import installer.InstallerContext
import installer.InstallerStore
import installer.InstallerType

import com.google.mlkit.vision.barcode.BarcodeScanner

import java.io.InputStream
import java.io.RandomAccessFile
import java.net.URL
import kotlin.coroutines.Continuation

import org.apache.commons.io.IOUtils
import org.apache.commons.io.filefilter.MagicNumberFileFilter
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.function.IOTriConsumer
import org.apache.commons.io.function.IOTriFunction
import org.apache.commons.io.input.CharSequenceInputStream
import org.apache.commons.io.input.SequenceReader
import org.apache.commons.io.input.UncheckedBufferedReader
import org.apache.commons.io.input.UncheckedFilterInputStream
import org.apache.commons.io.input.UncheckedFilterReader
import org.apache.commons.io.output.ThresholdingOutputStream
import org.apache.commons.io.output.UncheckedFilterOutputStream
import org.apache.commons.io.output.UnsynchronizedByteArrayOutputStream

/**
 * One callback object for many call sites; [mode] selects what each callback does with [target].
 */
class DelegatingCallback(val target: Any?, val mode: Int) : D1.g<Any?, Any?>, IOSupplier<Any?>,
    IOTriFunction<Any?, Any?, Any?, Any?>, IOFunction<Any?, Any?>, IOTriConsumer<Any?, Any?, Any?>,
    B1.e<Any?>, B1.d_2, B1.c<Any?>, s0.t_2<Any?>, I3.b {

    /**
     * The untyped arguments are cast to array, offset and length, and any other types throw
     * ClassCastException.
     */
    override fun accept(o: Any?, o1: Any?, o2: Any?) {
        val bytes = o as ByteArray
        val offset = o1 as Int
        val length = o2 as Int
        UncheckedFilterOutputStream.f(target as UncheckedFilterOutputStream, bytes, offset, length)
    }

    /**
     * Mode 0 only casts o and returns it. Every mode other than 0 and 3 uses the
     * MagicNumberFileFilter branch, so target must then be that filter and o a RandomAccessFile.
     */
    override fun apply(o: Any?): Any? = when (mode) {
        0 -> o as MappedValue
        3 -> IOUtils.b(target as UnsynchronizedByteArrayOutputStream, o as ThresholdingOutputStream)
        else -> MagicNumberFileFilter.a(target as MagicNumberFileFilter, o as RandomAccessFile)
    }

    override fun d(o: Any?, continuation: Continuation<Any?>) {
        // The result goes back through this forwarder wrapping continuation, with exactly one
        // invoke on each path below unless an earlier line throws.
        val callback = ResultForwarder(continuation, 11)
        val installerContext = target as InstallerContext
        // !! throws NullPointerException when the context is unset, before any result is reported.
        val context = installerContext.context!!
        // Returns null when no installer is recorded for this package.
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        if (installerPackageName != null) {
            // Names are matched exactly, so a longer name that begins with com.amazon ends in the
            // failure branch. The system package installer counts as a manual install of type
            // UNKNOWN.
            when (installerPackageName) {
                "com.android.vending" -> callback.invoke(Result.success(installerContext.createResult(InstallerType.APP_STORE, InstallerStore.GOOGLE_PLAY)))
                "com.huawei.appmarket" -> callback.invoke(Result.success(installerContext.createResult(InstallerType.APP_STORE, InstallerStore.HUAWEI_APP_GALLERY)))
                "com.xiaomi.mipicks" -> callback.invoke(Result.success(installerContext.createResult(InstallerType.APP_STORE, InstallerStore.XIAOMI_APP_STORE)))
                "com.sec.android.app.samsungapps" -> callback.invoke(Result.success(installerContext.createResult(InstallerType.APP_STORE, InstallerStore.SAMSUNG_APP_SHOP)))
                "com.amazon" -> callback.invoke(Result.success(installerContext.createResult(InstallerType.APP_STORE, InstallerStore.AMAZON_APP_STORE)))
                "com.vivo.appstore" -> callback.invoke(Result.success(installerContext.createResult(InstallerType.APP_STORE, InstallerStore.VIVO_APP_STORE)))
                "com.oppo.market" -> callback.invoke(Result.success(installerContext.createResult(InstallerType.APP_STORE, InstallerStore.OPPO_APP_MARKET)))
                "com.google.android.packageinstaller" -> callback.invoke(Result.success(installerContext.createResult(InstallerType.UNKNOWN, InstallerStore.MANUALLY)))
                else -> callback.invoke(Result.failure<Any?>(Exception("Unknown installer $installerPackageName")))
            }
        } else {
            // No installer recorded: the app was side-loaded by a developer build.
            callback.invoke(Result.success(installerContext.createResult(InstallerType.DEBUG, InstallerStore.MANUALLY)))
        }
    }

    /**
     * Mode 1 opens a new URL stream on each call. Any mode not listed, not just 10, treats target
     * as an UncheckedFilterReader.Builder.
     */
    override fun get(): Any? = when (mode) {
        1 -> (target as URL).openStream()
        6 -> CharSequenceInputStream.Builder.b(target as CharSequenceInputStream.Builder)
        7 -> SequenceReader.a(target as SequenceReader)
        8 -> UncheckedBufferedReader.Builder.b(target as UncheckedBufferedReader.Builder)
        9 -> UncheckedFilterInputStream.Builder.b(target as UncheckedFilterInputStream.Builder)
        else -> UncheckedFilterReader.Builder.b(target as UncheckedFilterReader.Builder)
    }

    /**
     * Returns 1 when the check of input against target passes, 0 when it fails, and -1 when it
     * throws s0.r, while other exceptions propagate.
     */
    override fun getScore(input: Any?): Int {
        try {
            return if ((input as s0.l_2).c(target as dispatch.M_2)) {
                1
            } else {
                0
            }
        } catch (e: s0.r) {
            return -1
        }
    }

    /**
     * Ignores task and closes target as a BarcodeScanner.
     */
    override fun m(task: B1.o_2<Any?>) {
        (target as BarcodeScanner).close()
    }

    /**
     * Mode 12 passes o to target as p3.l_2, and every other mode casts target to B4.a_2 instead.
     */
    override fun onSuccess(o: Any?) {
        when (mode) {
            12 -> (target as p3.l_2).invoke(o)
            else -> (target as B4.a_2).invoke(o)
        }
    }

    /**
     * Sends the localized message, or the exception's toString when that message is null.
     */
    override fun r(exception: Exception) {
        (target as p3.q_2).invoke(exception.localizedMessage
                ?: exception.toString())
    }

    /**
     * Returns the count read, or -1 at end of data as both read calls do; mode 2 reads from a
     * stream and every other mode from a file.
     */
    override fun apply(o: Any?, o1: Any?, o2: Any?): Any? {
        val bytes = o as ByteArray
        val offset = o1 as Int
        val length = o2 as Int
        return when (mode) {
            2 -> (target as InputStream).read(bytes, offset, length)
            else -> (target as RandomAccessFile).read(bytes, offset, length)
        }
    }
}
