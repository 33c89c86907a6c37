/*
 * A plain mutable holder with no synchronization. tts and plugin start null and stopped starts
 * false until a caller sets them; the constructor stores nothing.
 */
package speech;

import com.iflytek.sparkchain.core.tts.OnlineTTS;

import torlato.translate.TorlaToTranslatePlugin;

/**
 * Holds the speech-synthesis state in public fields: the current OnlineTTS, the plugin its
 * callbacks report to, and stopped, which hasStop answers: true once synthesis ended, failed or
 * was stopped.
 */
public final class TtsState {

    public OnlineTTS tts;
    public boolean stopped;
    public TorlaToTranslatePlugin plugin;

    /** kind is given by the caller; nothing here depends on it. */
    public TtsState(int kind) {
    }

}
