/*
 * Holds the renderer fields that TunnelingFrameCallback writes when a tunneled frame arrives. The
 * format and size hooks are empty, so a frame only bumps the rendered count, sets
 * renderedFirstFrame and stores its time.
 */
package app.video;

import app.player.RenderException;

/**
 * The video renderer's state that tunneled frame events update (a renderer is not rebuilt here):
 * the output time, the rendered-frame count, the first frame, end of stream.
 */
public final class CodecVideoRenderer {
    /**
     * TunnelingFrameCallback acts on a message only while it is the instance stored here, so
     * replacing this field silences the old callback.
     */
    public TunnelingFrameCallback tunnelingCallback;
    public boolean pendingOutputEndOfStream;
    /**
     * Set by the callback in place of throwing; it stays set until other code clears it.
     */
    public RenderException pendingException;
    public final DecoderCounters decoderCounters = new DecoderCounters();
    /**
     * Stays Long.MIN_VALUE until the first processed frame stores its time.
     */
    public long lastProcessedOutputTimeUs = Long.MIN_VALUE;
    public boolean renderedFirstFrame;

    /** No output format is tracked here, so there is nothing to update. */
    public void updateOutputFormatForTime(long timeUs) throws RenderException {
    }

    /** No video size is tracked here, so there is nothing to report. */
    public void maybeNotifyVideoSizeChanged() {
    }

    public void maybeNotifyRenderedFirstFrame() {
        renderedFirstFrame = true;
    }

    public void onProcessedOutputBuffer(long timeUs) {
        lastProcessedOutputTimeUs = timeUs;
    }

    public static final class DecoderCounters {
        public int renderedOutputBufferCount;
    }
}
