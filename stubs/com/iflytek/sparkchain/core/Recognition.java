// Stand-in helper for the speech SDK's recognisers ASR and RTASR (outside code, not served): their shared session.
package com.iflytek.sparkchain.core;

/**
 * One recognition session on the SDK's thread: start answers begin of speech, each written chunk
 * is heard as text, stop answers the last result. A chunk that can't be recognised gives an error
 * and ends the session: nothing more is answered until the next start. What the callbacks are
 * handed is up to the recogniser.
 */
public abstract class Recognition {
    private Object tag;
    private volatile boolean started;
    private final StringBuilder heard = new StringBuilder();
    private int written;
    private boolean failed;

    protected final int begin(Object tag) {
        int ret = SparkChain.run(() -> {
            heard.setLength(0);
            written = 0;
            failed = false;
            begun();
        });
        if (ret == 0) {
            this.tag = tag;
            started = true;
        }
        return ret;
    }

    public int write(byte[] data) {
        if (!started) {
            return SparkChain.ERR_INPUT;
        }
        SparkChain.post(() -> {
            if (failed) {
                return;
            }
            String text = SparkChain.hear(data);
            if (text == null) {
                started = false;
                failed = true;
                failed(SparkChain.ERR_INPUT, "audio not recognised", tag);
                return;
            }
            heard.append(text);
            written += data.length;
            answer(text, heard.toString(), written, false, tag);
        });
        return 0;
    }

    /** Ends the session; with lastResult, the last result is answered first. */
    protected final int end(boolean lastResult) {
        if (!started) {
            return 0;
        }
        started = false;
        if (lastResult) {
            SparkChain.post(() -> {
                if (!failed) {
                    answer("", heard.toString(), written, true, tag);
                }
            });
        }
        return 0;
    }

    /** Begin of speech. */
    protected abstract void begun();

    /**
     * A chunk heard (its text in chunk), or the last result (last); heard is all text heard since
     * start, written its bytes. The last result is followed by end of speech.
     */
    protected abstract void answer(String chunk, String heard, int written, boolean last, Object tag);

    protected abstract void failed(int code, String errMsg, Object tag);
}
