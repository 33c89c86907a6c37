// Stand-in for media3's RandomTrackSelection (outside code, not served): called members only.
package androidx.media3.exoplayer.trackselection;

public final class RandomTrackSelection implements ExoTrackSelection {
    public final Definition definition;

    public RandomTrackSelection(Definition definition) {
        this.definition = definition;
    }

    public static final class Factory {
        public static ExoTrackSelection a(Factory factory, Definition definition) {
            return new RandomTrackSelection(definition);
        }
    }
}
