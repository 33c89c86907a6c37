package app.codec;

import android.media.MediaCodec;

import app.media.CodecAdapter;

/** Codec adapter that calls its codec directly. */
public final class SyncCodecAdapter implements CodecAdapter {
    public final MediaCodec codec;

    public SyncCodecAdapter(MediaCodec codec) {
        this.codec = codec;
    }
}
