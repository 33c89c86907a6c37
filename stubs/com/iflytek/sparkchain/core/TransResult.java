// Stand-in helper for the speech SDK's translation result (ITS, RTASR; outside code, not served).
package com.iflytek.sparkchain.core;

/** The translator tags text with the target language: dst is "[to] src", or empty with no target. */
public class TransResult {
    public final String src;
    public final String dst;

    public TransResult(String src, String to) {
        this.src = src;
        this.dst = to == null ? "" : "[" + to + "] " + src;
    }
}
