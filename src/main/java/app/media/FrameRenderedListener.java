/*
 * Receives MediaCodec frame-rendered callbacks for tunneled video and routes each timestamp to a
 * TunnelingFrameCallback. The mode chosen at construction only decides whether owner is cast to
 * the async or the sync adapter; both branches then behave the same. Below Android R the timestamp
 * is posted to the callback's handler, while on R and later the renderer is updated directly on
 * the calling thread.
 */
package app.media;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import app.codec.SyncCodecAdapter;
import app.player.RenderException;
import app.util.DeviceUtil;
import app.video.CodecVideoRenderer;
import app.video.TunnelingFrameCallback;

public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {
    public final CodecAdapter owner;
    public final TunnelingFrameCallback frameCallback;
    /**
     * 0 means owner is an AsyncCodecAdapter; any other value means SyncCodecAdapter, and a
     * mismatched owner throws ClassCastException.
     */
    public final int mode;
    public FrameRenderedListener(CodecAdapter owner, TunnelingFrameCallback frameCallback,int mode) {
        this.owner = owner;
        this.frameCallback = frameCallback;
        this.mode = mode;
    }

    @Override
    public final void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long nanoTime) {
        switch (mode){
            case 0 ->{
                AsyncCodecAdapter adapter = (AsyncCodecAdapter)owner;
                adapter.getClass();
                TunnelingFrameCallback frameCallback = this.frameCallback;
                frameCallback.getClass();
                // Message fields are ints, so the 64-bit timestamp goes as arg1 = high 32 bits and
                // arg2 = low 32 bits; for 5,000,000,000 µs that is arg1 = 1, arg2 = 705,032,704.
                // arg2 turns negative whenever bit 31 is set, so it must be recombined as
                // unsigned. Posting at the front puts the frame ahead of already queued messages.
                if (DeviceUtil.sdkInt < Build.VERSION_CODES.R) {
                    // 拆分时间戳高低32位后交给处理线程
                    Handler handler = frameCallback.handler;
                    handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
                } else {
                    CodecVideoRenderer videoSink = frameCallback.renderer;
                    // Ignores callbacks from a listener whose callback is no longer the renderer's
                    // current one.
                    if (frameCallback == videoSink.tunnelingCallback) {
                        // Long.MAX_VALUE marks end of stream rather than a real frame.
                        if (presentationTimeUs == Long.MAX_VALUE) {
                            videoSink.pendingOutputEndOfStream = true;
                        } else {
                            try {
                                videoSink.updateOutputFormatForTime(presentationTimeUs);
                                videoSink.maybeNotifyVideoSizeChanged();
                                videoSink.decoderCounters.renderedOutputBufferCount++;
                                videoSink.maybeNotifyRenderedFirstFrame();
                                videoSink.onProcessedOutputBuffer(presentationTimeUs);
                            } catch (RenderException e) {
                                videoSink.pendingException = e;
                            }
                        }
                    }
                }
            }
            default->{
                // Same path as mode 0, with owner cast to the sync adapter.
                SyncCodecAdapter adapter = (SyncCodecAdapter)owner;
                adapter.getClass();
                TunnelingFrameCallback frameCallback = this.frameCallback;
                frameCallback.getClass();
                if (DeviceUtil.sdkInt < Build.VERSION_CODES.R) {
                    Handler handler = frameCallback.handler;
                    handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
                } else {
                    CodecVideoRenderer videoSink = frameCallback.renderer;
                    if (frameCallback == videoSink.tunnelingCallback) {
                        if (presentationTimeUs == Long.MAX_VALUE) {
                            videoSink.pendingOutputEndOfStream = true;
                        } else {
                            try {
                                videoSink.updateOutputFormatForTime(presentationTimeUs);
                                videoSink.maybeNotifyVideoSizeChanged();
                                videoSink.decoderCounters.renderedOutputBufferCount++;
                                videoSink.maybeNotifyRenderedFirstFrame();
                                videoSink.onProcessedOutputBuffer(presentationTimeUs);
                            } catch (RenderException e) {
                                videoSink.pendingException = e;
                            }
                        }
                    }
                }
            }
        }
    }
}
