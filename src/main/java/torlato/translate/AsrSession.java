package torlato.translate;

import com.iflytek.sparkchain.core.asr.ASR;

/**
 * Holds the state of an ASR session, with a primary and a secondary ASR instance, in public
 * fields.
 */
public final class AsrSession {

    public static final int DEFAULT_MODE = 0;

    public ASR asr;
    public String textSecondary;
    public int flag;
    public int flagSecondary;
    public boolean started;
    public AsrCallback timer;
    public int index;
    public int count;
    public String text;
    public TorlaToTranslatePlugin callback;
    public ASR asrSecondary;

}
