package app.codec;

import app.media.CodecAdapter;

/** Codec adapter that calls its codec directly. */
public final class SyncCodecAdapter implements CodecAdapter {
}
