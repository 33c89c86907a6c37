/*
 * Plain mutable state for one speech-recognition session: a primary and a secondary recognizer
 * with their languages and API types, plus a start flag, callback and plugin.
 */
package torlato.translate;

import com.iflytek.sparkchain.core.asr.ASR;

public final class AsrSession {

    public static final int DEFAULT_MODE = 0;

    public ASR asr;
    public String languageSecondary;
    public int apiType;
    public int apiTypeSecondary;
    public boolean started;
    public AsrCallback asrCallback;
    public int index;
    public int recordType;
    public String language;
    public TorlaToTranslatePlugin plugin;
    public ASR asrSecondary;

}
