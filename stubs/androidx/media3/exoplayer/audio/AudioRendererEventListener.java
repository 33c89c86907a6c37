// Stand-in for media3's AudioRendererEventListener (outside code, not served): called members only.
package androidx.media3.exoplayer.audio;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

public interface AudioRendererEventListener {
    default void onAudioInputFormatChanged(Format format, DecoderReuseEvaluation evaluation) {
    }

    final class EventDispatcher {
        public final AudioRendererEventListener listener;

        /**
         * This stub takes no Handler and calls the listener directly; media3's dispatcher posts
         * each event to its Handler.
         */
        public EventDispatcher(AudioRendererEventListener listener) {
            this.listener = listener;
        }

        public static void h(EventDispatcher d, Format f, DecoderReuseEvaluation e) {
            d.listener.onAudioInputFormatChanged(f, e);
        }
    }
}
