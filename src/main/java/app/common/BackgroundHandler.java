/*
 * Runs the wrapper's codec work one message at a time on the looper it is given. A
 * RuntimeException never escapes handleMessage: it is caught and kept, so the looper keeps
 * running, and any holder the message carried is handed back to the pool even after a failure.
 */
package app.common;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.media.CodecWrapper;
import app.media.CryptoSampleHolder;
import config.SparkConfigHolder;

/**
 * Handler on a CodecWrapper's own thread. Message 1 queues an input buffer and message 3 a secure
 * one (flags in arg1, the holder in obj); message 2 opens the wrapper's condition so a flush can
 * return. A codec failure is kept in errorRef (the first one wins) and the holder goes back to the
 * pool.
 */
public final class BackgroundHandler extends Handler {
    public final CodecWrapper wrapper;

    public BackgroundHandler(Looper looper, CodecWrapper wrapper) {
        super(looper);
        this.wrapper = wrapper;
    }

    @Override
    public void handleMessage(Message msg) {
        // Declared before the try, so a holder read in case 1 or 3 is still known after a caught
        // failure and can be returned.
        CryptoSampleHolder holder = null;
        try {
            switch (msg.what) {
                case 1:
                    holder = (CryptoSampleHolder) msg.obj;
                    wrapper.codec.queueInputBuffer(holder.bufferIndex, holder.offset, holder.size, holder.timeUs, msg.arg1);
                    break;
                case 2:
                    SparkConfigHolder condition = wrapper.condition;
                    // isOpen is set inside the lock, so a waiter that checks it again after waking
                    // sees the change.
                    synchronized (condition) {
                        condition.isOpen = true;
                        condition.notifyAll();
                    }
                    break;
                case 3:
                    holder = (CryptoSampleHolder) msg.obj;
                    MediaCodec codec = wrapper.codec;
                    // The secure queueing runs under the class-wide poolLock, so only one such
                    // call runs at a time across all wrappers.
                    synchronized (CodecWrapper.poolLock) {
                        codec.queueSecureInputBuffer(holder.bufferIndex, holder.offset, holder.cryptoInfo, holder.timeUs, msg.arg1);
                    }
                    break;
                default:
                    // An unknown what is stored as a failure named by that number; for example, 7
                    // gives an IllegalStateException with the message "7".
                    wrapper.errorRef.compareAndSet(null, new IllegalStateException(String.valueOf(msg.what)));
            }
        } catch (RuntimeException e) {
            wrapper.errorRef.compareAndSet(null, e);
        }
        if (holder != null) {
            synchronized (CodecWrapper.pool) {
                CodecWrapper.pool.add(holder);
            }
        }
    }
}
