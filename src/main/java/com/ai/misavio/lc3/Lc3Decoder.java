package com.ai.misavio.lc3;

import android.util.Log;

/**
 * LC3 解码器 Java 封装
 *
 * 使用方式：
 *   decoder.init(sampleRateHz, channels, frameDurationUs);
 *   byte[] pcm = decoder.decode(lc3Data);
 *   decoder.release();
 */
public final class Lc3Decoder {

    private static final String TAG = "Lc3Decoder";

    static {
        try {
            System.loadLibrary("lc3");
            Log.d(TAG, "liblc3 加载成功");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "liblc3 加载失败，请确保已编译 liblc3.so", e);
        }
    }

    /** 原生解码器句柄，未初始化或已释放时为 0 */
    public long handle;

    /** 每帧 PCM 样本数（每声道），初始化后有效 */
    public int frameSamples;

    /** 解码通道数，与 init() 中传入值一致 */
    public int channels;

    // ── Native 方法 ──────────────────────────────────────────────────────────

    private native long nativeInit(int sampleRateHz, int channels, int frameDurationUs);
    private native byte[] nativeDecode(long handle, byte[] lc3Data, int maxPcmBytes);
    private native void nativeRelease(long handle);
    private native int nativeFrameSamples(int frameDurationUs, int sampleRateHz);

    // ── 公共 API ─────────────────────────────────────────────────────────────

    /**
     * 初始化解码器
     *
     * @param sampleRateHz    PCM 输出采样率
     * @param channels        通道数
     * @param frameDurationUs 帧时长（微秒）
     * @return true 初始化成功
     */
    public boolean init(int sampleRateHz, int channels, int frameDurationUs) {
        // A live decoder is released first; zero then signals failure and leaves handle at 0.
        release();
        this.channels = channels;
        long h = nativeInit(sampleRateHz, channels, frameDurationUs);
        if (h == 0) {
            Log.e(TAG, "LC3 解码器初始化失败");
            return false;
        }
        this.handle        = h;
        this.frameSamples  = nativeFrameSamples(frameDurationUs, sampleRateHz);
        Log.d(TAG, "LC3 解码器初始化成功: handle=" + h + ", frameSamples=" + frameSamples);
        return true;
    }

    /**
     * 解码一帧 LC3 数据为 PCM
     *
     * @param lc3Data 一帧完整 LC3 原始字节数组
     * @return PCM 字节数组（最大长度 = frameSamples * channels * 2 字节），
     *         未初始化时返回 null
     */
    public byte[] decode(byte[] lc3Data) {
        if (handle == 0) {
            Log.w(TAG, "解码器未初始化");
            return null;
        }
        // Output cap in bytes for 16-bit samples: e.g. 480 samples per channel and 2 channels
        // allow 1920 bytes.
        return nativeDecode(handle, lc3Data, frameSamples * channels * 2);
    }

    /** 释放原生解码器资源 */
    public void release() {
        if (handle != 0) {
            // Zeroing the handle makes a second release a no-op and makes later decode calls
            // return null.
            nativeRelease(handle);
            handle = 0;
            Log.d(TAG, "LC3 解码器已释放");
        }
    }

    /**
     * Fallback for a caller that never calls release; it runs only when the collector finalizes
     * this object.
     */
    @Override
    public void finalize() {
        release();
    }
}
