package system

import com.ai.misavio.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import wakelock.WakelockPlugin

@RunWith(RobolectricTestRunner::class)
class AndroidSystemPluginTest {

    @Test
    fun mainActivityAttachesSystemAndWakelockPlugins() {
        val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine!!
        assertTrue(engine.plugins.has(AndroidSystemPlugin::class.java))
        assertTrue(engine.plugins.has(WakelockPlugin::class.java))
    }
}
