/*
 * Reusable per-sample record: a MediaCodec.CryptoInfo plus buffer index, offset, size and
 * microsecond timestamp, handed out by CodecWrapper.obtainInfo.
 */
package app.media;

import android.media.MediaCodec;

public final class CryptoSampleHolder {

    public final MediaCodec.CryptoInfo cryptoInfo;
    public int bufferIndex;
    public int offset;
    public int size;
    public long timeUs;
    public CryptoSampleHolder() {
        this.cryptoInfo = new MediaCodec.CryptoInfo();
    }
}
