/*
 * Plain mutable state for one real-time recognition session: the recognizer, its callback, plugin,
 * role, translation and API types, and a running flag.
 */
package torlato.translate;

import com.iflytek.sparkchain.core.rtasr.RTASR;

public final class RtAsrSession {

    public static final int INITIAL_STATE = 0;

    public int roleType;
    public RtAsrCallback listenerRef;
    public int transType;
    public RTASR rtAsr;
    public boolean running;
    public TorlaToTranslatePlugin plugin;
    public int apiType;

}
