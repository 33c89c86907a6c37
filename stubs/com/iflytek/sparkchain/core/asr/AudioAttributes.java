// Stand-in for the speech SDK's AudioAttributes (outside code, not served): called members only.
package com.iflytek.sparkchain.core.asr;

/** The default audio format: 16 kHz, 16-bit mono PCM, so 32 bytes make one millisecond. */
public class AudioAttributes {
    public final int bytesPerMs = 32;
}
