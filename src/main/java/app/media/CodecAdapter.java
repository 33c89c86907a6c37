package app.media;

/** A MediaCodec driven by the player, asynchronously or synchronously. */
public interface CodecAdapter {
}
