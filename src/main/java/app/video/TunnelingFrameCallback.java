/*
 * Receives frame-time messages on the given looper and applies them to the renderer. The
 * end-of-stream marker only sets a flag, and any other time records one rendered frame.
 */
package app.video;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.player.RenderException;

/**
 * The renderer's tunneling callback. Below API 30 frame events arrive as message 0 on its handler,
 * the time split into arg1 (high 32 bits) and arg2 (low 32 bits).
 */
public final class TunnelingFrameCallback implements Handler.Callback {
    public final CodecVideoRenderer renderer;
    public final Handler handler;

    public TunnelingFrameCallback(CodecVideoRenderer renderer, Looper looper) {
        this.renderer = renderer;
        this.handler = new Handler(looper, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Other message codes return false, so the Handler treats them itself.
        if (msg.what != 0) {
            return false;
        }
        // arg2 is masked so its sign does not spread into the high half; arg1 = 0 and arg2 = -1
        // give 4294967295, not -1.
        long timeUs = ((long) msg.arg1 << 32) | (msg.arg2 & 0xFFFFFFFFL);
        // Messages reaching a callback the renderer no longer holds are consumed and ignored.
        if (this == renderer.tunnelingCallback) {
            if (timeUs == Long.MAX_VALUE) {
                renderer.pendingOutputEndOfStream = true;
            } else {
                try {
                    renderer.updateOutputFormatForTime(timeUs);
                    renderer.maybeNotifyVideoSizeChanged();
                    renderer.decoderCounters.renderedOutputBufferCount++;
                    renderer.maybeNotifyRenderedFirstFrame();
                    renderer.onProcessedOutputBuffer(timeUs);
                } catch (RenderException e) {
                    // Stored because a Handler callback cannot throw this checked exception; the
                    // steps after the failing call are skipped for this frame.
                    renderer.pendingException = e;
                }
            }
        }
        return true;
    }
}
