/*
 * Decodes a stream of framed audio bytes into 16-bit little-endian PCM through one process-wide
 * instance. Callers append raw bytes to the public buffer, and a worker started by init takes
 * 82-byte chunks from it. Each chunk is turned into little-endian shorts and checked for a frame
 * head by the native decoder; on success the remaining shorts are decoded and passed to the
 * listener's onResult. When no head is found, the chunk slides forward one byte taken from the
 * buffer and is checked again. Calling destory clears the shared running flag, after which the
 * worker drains the buffer and calls onComplete.
 */
package com.ai.misavio.opus;

import util.LogUtil;

import android.util.Log;

import com.actions.asc.jni.ASCDecoder;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OpusUtil {

    /**
     * Running flag set by initDecode once the native decoder is ready and cleared by destory;
     * volatile so the worker loop sees the change.
     */
    private static volatile boolean mInit = false;
    private String TAG = this.getClass().getSimpleName();
    private short mDecodeAlgrithm = 6;
    private static ASCDecoder mASCDecoder = new ASCDecoder();
    private static OpusUtil instance = new OpusUtil();

    boolean mWithFrameHead = true;
    int asc_type = 6;
    int channels = 1;

    byte[] bytes;

    private short mBitstreamlen = 0;


    short[] retShort, tmpShort, shorts;
    byte[] tmpByte;
    /**
     * Frame size from the native init, cached across inits; 0 means not yet fetched. If init
     * throws it becomes 40, so a later initDecode skips the native call, computes 40 * 1 * 2 = 80
     * and sets the running flag.
     */
    static int sample = 0;


    ExecutorService scheduledThreadPool = Executors.newCachedThreadPool();
    /**
     * Grows past its starting capacity as needed. The worker reads and compacts under this
     * object's monitor, so writers must lock the same object.
     */
    public ByteBuf buffer = Unpooled.buffer(80960);
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            byte[] data = new byte[82];
            while (mInit) {
                try {
                    // Checked before taking the lock; with fewer than 82 bytes the loop retries at
                    // once without waiting.
                    if (buffer.readableBytes() >= 82) {
                        synchronized (buffer) {
                            buffer.readBytes(data, 0, 82);
                            // Compacts the buffer so the space of consumed bytes is reused by
                            // later writes.
                            buffer.discardReadBytes();
                        }
                        try {
                            doByteDes(data);
                        } catch (Exception e) {
                            LogUtil.log(TAG, "doExeEncode1", e);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.log(TAG, "doExeEncode2", e);
                }
            }

            LogUtil.log(TAG, "mInit is null:" + mInit);

            // Drain whatever is still buffered after decoding was stopped
            synchronized (buffer) {
                // The whole drain holds the lock; doByteDes may lock the same buffer again, which
                // the reentrant monitor allows.
                while (buffer.readableBytes() > 0) {
                    try {
                        if (buffer.readableBytes() >= 82) {
                            buffer.readBytes(data, 0, 82);
                            buffer.discardReadBytes();
                            doByteDes(data);
                        } else {
                            // A partial frame can't be decoded: it is dropped, which ends the drain.
                            buffer.clear();
                        }
                    } catch (Exception e) {
                        LogUtil.log(TAG, "doExeEncode3", e);
                    }
                }
            }

            // Runs on the worker thread, after all whole frames left in the buffer have been
            // decoded.
            LogUtil.log(TAG, "opusListener is null:" + (opusListener == null));
            if (opusListener != null)
                opusListener.onComplete();
        }
    };

    Thread executeThread = null;

    private OpusUtil() {
    }

    private void doExeEncode() {
        // A new pool is made for each start, but every start runs the same shared runnable.
        scheduledThreadPool = Executors.newCachedThreadPool();
        scheduledThreadPool.execute(runnable);
    }

    /**
     * An 82-byte chunk gives 41 shorts; the first short is the frame head, and the other 40 shorts
     * (80 bytes) go to the decoder.
     */
    public void doByteDes(byte[] chunk) {
        if (mWithFrameHead) {
            shorts = new short[chunk.length / 2];
            ByteBuffer.wrap(chunk).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
            int ret = mASCDecoder.readHead(shorts);
            // Zero means no head: the chunk moves left by one byte, the next buffered byte is
            // appended, and the check repeats. If the buffer is empty, readByte throws, the catch
            // logs it and the chunk is dropped.
            if (ret == 0) {
                // No frame head found: shift by one byte and retry
                try {
                    tmpByte = new byte[chunk.length];
                    System.arraycopy(chunk, 1, tmpByte, 0, chunk.length - 1);
                    synchronized (buffer) {
                        tmpByte[tmpByte.length - 1] = buffer.readByte();
                        buffer.discardReadBytes();
                    }
                    doByteDes(tmpByte);
                } catch (Exception e) {
                    LogUtil.log(TAG, "doByteDes,tmpByte.size:" + tmpByte.length, e);
                }

            } else {
                // (82 / 2) - 1 = 40 shorts, skipping the head at index 0.
                tmpShort = new short[(chunk.length / 2) - 1];
                System.arraycopy(shorts, 1, tmpShort, 0, shorts.length - 1);
                shorts = tmpShort;
                decode2(shorts);
            }
        }

    }


    OpusListener opusListener;

    /**
     * The listener is replaced on every call, but the worker starts only when decoding was not
     * already running.
     */
    public void init(OpusListener listener) {
        LogUtil.log(TAG, "init()");
        opusListener = listener;
        // Read before initDecode, which sets the flag; the worker still starts when native init
        // fails, and then it just drains the buffer and completes.
        boolean wasInit = mInit;
        initDecode();
        if (!wasInit) {
            doExeEncode();
        }
    }

    private void initDecode() {
        if (!mInit) {
            try {
                if (sample == 0) {
                    Log.e(TAG, "mASCDecoder.init()");
                    sample = mASCDecoder.init(mDecodeAlgrithm);
                }
                mBitstreamlen = (short) (sample * channels * 2);
                mInit = true;
            } catch (Exception e) {
                sample = 40;
                LogUtil.log(TAG, "initDecode", e);
            }
            LogUtil.log(TAG, "sample:" + sample + ",mDecodeAlgrithm:" + mDecodeAlgrithm);
            Log.e(TAG, "sample:" + sample + ",mDecodeAlgrithm:" + mDecodeAlgrithm);
        }
    }


    static public OpusUtil getInstance() {
        return instance;
    }


    /**
     * Output from the native decoder is converted to bytes and passed straight to the listener; a
     * null result is logged and skipped.
     */
    private void decode2(short[] inputdata) {
        if (!verifyDecodeAlgrithm()) {
            return;
        }
        try {


            // 进行解码，输出数据为格式为PCM s16LE
            retShort = mASCDecoder.decode(inputdata, (short) inputdata.length, mDecodeAlgrithm);
            if (retShort == null) {
                LogUtil.log(TAG, "Opus Decoder decode() fail");
                return;
            } else {

                if (opusListener != null)
                    opusListener.onResult(shortToBytes(retShort));


            }

        } catch (Exception e) {
            LogUtil.log(TAG, "mDecodeJni.Decode", e);
        }
    }

    /**
     * Accepts algorithm ids 1 through 7; the id used here is fixed at 6.
     */
    private boolean verifyDecodeAlgrithm() {
        if (mDecodeAlgrithm == 3 ||
                mDecodeAlgrithm == 2 ||
                mDecodeAlgrithm == 4 ||
                mDecodeAlgrithm == 1 ||
                mDecodeAlgrithm == 5 ||
                mDecodeAlgrithm == 6 ||
                mDecodeAlgrithm == 7) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Writes each short low byte first, e.g. 0x1234 becomes 0x34, 0x12; the result array is also
     * kept in the bytes field and replaced on each call.
     */
    public byte[] shortToBytes(short[] shorts) {
        if (shorts == null) {
            return null;
        } else {
            bytes = new byte[shorts.length * 2];
            ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(shorts);
            return bytes;
        }
    }


    public void destory() {
        LogUtil.log(TAG, "destory()");
        // Only clears the flag; the worker notices it on its next loop, drains the buffer and then
        // calls onComplete.
        mInit = false;
    }

    public interface OpusListener {
        void onResult(byte[] bytes);

        void onComplete();
    }


}
