/*
 * Reads the plugin's channel only when run, so a report after detach finds null and is dropped.
 */
package plugin

// Tells Dart how playback went: flag 0 is a failure (`onError`), any other flag the end (`onComplete`).
class FlagRunnable(val plugin: AudioPlugin, val flag: Int) : Runnable {
    override fun run() {
        plugin.channel?.invokeMethod(if (flag == 0) "onError" else "onComplete", null)
    }
}
