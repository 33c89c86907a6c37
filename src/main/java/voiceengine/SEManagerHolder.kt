/*
 * Creates one SEManager when this object is first accessed and shares it with every caller.
 */
package voiceengine

import app.voice.SEManager

// The one SEManager the voice engine plugin uses.
object SEManagerHolder {
    val instance = SEManager()
}
