/*
 * Wraps a MediaCodec with its handler thread, a shared pool of reusable sample holders, an error
 * slot and a condition used to block a caller until work posted to the handler thread finishes.
 * flushSync is that blocking step: it drops queued handler work, closes the condition, posts
 * message 2 and waits for the condition to reopen.
 */
package app.media;

import app.common.BackgroundHandler;
import config.SparkConfigHolder;

import android.media.MediaCodec;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class CodecWrapper {
    public static final Object poolLock = new Object();
    public static final ArrayDeque<CryptoSampleHolder> pool = new ArrayDeque<>(); 
    public final MediaCodec codec;
    public final HandlerThread thread;
    public final SparkConfigHolder condition;
    public final AtomicReference<RuntimeException> errorRef;
    public BackgroundHandler handler;
    public boolean pendingFlush;
    public CodecWrapper(MediaCodec codec, HandlerThread handlerThread) {
        this.codec = codec;
        this.thread = handlerThread;
        this.condition = new SparkConfigHolder();
        this.errorRef = new AtomicReference<>();
    }

    /**
     * Reuses a pooled holder when one is available and otherwise allocates a new one, so an empty
     * pool still yields a holder.
     */
    public static CryptoSampleHolder obtainInfo() {
        synchronized (pool) {
            return pool.isEmpty() ? new CryptoSampleHolder() : pool.removeFirst();
        }
    }
    public void flushSync() {
        // Does nothing unless pendingFlush is set; by then handler must be non-null, since
        // getClass() throws NullPointerException on null.
        if (this.pendingFlush) {
            try {
                final BackgroundHandler messageHandler = this.handler;
                messageHandler.getClass();
                messageHandler.removeCallbacksAndMessages(null);
                SparkConfigHolder conditionVariable = this.condition;
                synchronized (conditionVariable) {
                    // Closed before posting so the wait below cannot pass on an open state left
                    // over from an earlier flush.
                    conditionVariable.isOpen = false;
                }
                final BackgroundHandler flushHandler = this.handler;
                flushHandler.getClass();
                flushHandler.obtainMessage(2).sendToTarget();
                // 等待处理线程完成后再返回
                synchronized (conditionVariable) {
                    // Returns only once isOpen is true again, so whatever handles message 2 must
                    // set it and notify on this object; the loop also absorbs spurious wakeups.
                    while (!conditionVariable.isOpen) {
                        conditionVariable.wait();
                    }
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag before rethrowing as an unchecked exception.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }

}
