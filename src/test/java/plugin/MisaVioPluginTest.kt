/*
 * Checks that getStorageInfo on MisaVioPlugin's channel returns one map per volume the
 * StorageManager reports, in order, with that volume's fields. The shadow StorageManager is reset
 * and given a primary emulated volume and a removable card before the activity starts. The reply
 * maps are then compared with keys and values written as quoted strings.
 */
package plugin

import android.os.Looper
import android.os.UserHandle
import android.os.storage.StorageManager
import com.ai.misavio.MainActivity
import io.flutter.embedding.engine.dart.DartSide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MisaVioPluginTest {

    @Test
    fun dartGetsEveryStorageVolume() {
        val storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager::class.java)
        val user = UserHandle.getUserHandleForUid(0)
        val primary = StorageVolumeBuilder("emulated;0", File("/storage/emulated/0"), "Internal", user, "mounted")
            .setIsPrimary(true).setIsEmulated(true).setFsUuid(null).build()
        val card = StorageVolumeBuilder("public:179,1", File("/storage/1A2B-3C4D"), "SD card", user, "mounted")
            .setIsPrimary(false).setIsRemovable(true).setFsUuid("1A2B-3C4D").build()
        shadowOf(storage).resetStorageVolumeList()
        shadowOf(storage).addStorageVolume(primary)
        shadowOf(storage).addStorageVolume(card)

        val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine!!
        val reply = DartSide(engine).invokeMethod(MisaVioPlugin.CHANNEL, "getStorageInfo")
        shadowOf(Looper.getMainLooper()).idle()

        // The reply's text serves as the failure message, so an error or not-implemented answer
        // shows what actually came back.
        assertTrue(reply.toString(), reply.done && reply.errorCode == null && !reply.notImplemented)
        val maps = reply.result as List<*>
        assertEquals(2, maps.size)
        // Wraps a value in double quotes, so q(null) gives the text "null" and q(true) gives
        // "true". The expected maps use this form for both keys and values.
        fun q(s: Any?) = "\"$s\""
        assertEquals(mapOf(
            q("directory") to q("/storage/emulated/0"), q("mediaStoreVolumeName") to q("external_primary"),
            q("state") to q("mounted"), q("storageUuid") to q(primary.storageUuid), q("uuid") to q(null),
            q("isEmulated") to q(true), q("isPrimary") to q(true), q("isRemovable") to q(false),
            q("description") to q("Internal")), maps[0])
        // For the card, mediaStoreVolumeName is its fs UUID in lower case, whereas the primary
        // volume gets external_primary and a null uuid.
        assertEquals(mapOf(
            q("directory") to q("/storage/1A2B-3C4D"), q("mediaStoreVolumeName") to q("1a2b-3c4d"),
            q("state") to q("mounted"), q("storageUuid") to q(card.storageUuid), q("uuid") to q("1A2B-3C4D"),
            q("isEmulated") to q(false), q("isPrimary") to q(false), q("isRemovable") to q(true),
            q("description") to q("SD card")), maps[1])
    }
}
