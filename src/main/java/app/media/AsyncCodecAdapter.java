package app.media;

/** Codec adapter whose input is queued through a CodecWrapper. */
public final class AsyncCodecAdapter implements CodecAdapter {
    public final CodecWrapper wrapper;

    public AsyncCodecAdapter(CodecWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
