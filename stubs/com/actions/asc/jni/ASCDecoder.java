// Stand-in for the vendor's ASC frame codec (native library, not served): called members only.
package com.actions.asc.jni;

import java.util.Arrays;

public class ASCDecoder {
    private int frameSamples;

    /** Sets the decoder up for an algorithm (1 to 7); returns the PCM samples one frame gives. */
    public int init(short algorithm) {
        if (algorithm < 1 || algorithm > 7) {
            throw new IllegalArgumentException("algorithm " + algorithm);
        }
        frameSamples = 40;
        return frameSamples;
    }

    /** Non-zero when the frame opens with its head: a word giving the byte count of the rest. */
    public int readHead(short[] frame) {
        return frame.length > 1 && frame[0] == (frame.length - 1) * 2 ? frame[0] : 0;
    }

    /** Decodes length words of payload; this stand-in takes each word as one PCM sample. */
    public short[] decode(short[] data, short length, short algorithm) {
        if (frameSamples == 0 || length > data.length) {
            return null;
        }
        return Arrays.copyOf(data, length);
    }
}
