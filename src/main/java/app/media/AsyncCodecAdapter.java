package app.media;

/** Codec adapter whose input is queued through a CodecWrapper. */
public final class AsyncCodecAdapter implements CodecAdapter {
}
