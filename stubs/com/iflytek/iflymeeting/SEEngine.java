// Stand-in for the vendor's native speech-enhancement engine (outside code, not served): called members only.
package com.iflytek.iflymeeting;

import java.io.File;

public final class SEEngine {
    private static boolean created;

    private SEEngine() {}

    /** 0 when the id was taken, -1 for an empty one. */
    public static synchronized int setAndroidId(String id) {
        return id == null || id.isEmpty() ? -1 : 0;
    }

    /** 0 when the engine was made for this job in an existing directory, -1 otherwise. */
    public static synchronized int create(String job, String dir, String json) {
        if (job == null || job.isEmpty() || dir == null || !new File(dir).isDirectory()) return -1;
        created = true;
        return 0;
    }

    /** Processes one chunk of 16-bit PCM; passes it through unchanged. No bytes before create. */
    public static synchronized byte[] writeAudio(byte[] data) {
        if (!created) return new byte[0];
        return data.clone();
    }

    public static synchronized void destroy() {
        created = false;
    }
}
