/*
 * initialized is volatile, so other threads see a change at once; release destroys the engine and
 * does not touch the flag.
 */
package app.voice

import com.iflytek.iflymeeting.SEEngine

/**
 * Holds the speech-enhancement engine's state. initialized is set while an initialization runs.
 */
class SEManager {
    @Volatile
    var initialized = false

    // Releases the engine; a later initSDK creates it again.
    fun release() {
        SEEngine.destroy()
    }
}
