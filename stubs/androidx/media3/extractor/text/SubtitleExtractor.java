// Stand-in for media3's SubtitleExtractor (outside code, not served): called members only.
package androidx.media3.extractor.text;

import java.util.ArrayList;
import java.util.List;

public final class SubtitleExtractor {
    public final List<CuesWithTiming> cues = new ArrayList<>();

    public static void a(SubtitleExtractor extractor, CuesWithTiming cues) {
        extractor.cues.add(cues);
    }
}
