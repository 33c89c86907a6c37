/*
 * Packs many unrelated callback bodies into one class that holds a kind number and one target
 * object. Each interface method switches on kind, or ignores it when only one body exists, and
 * casts target to what that body needs. The store kinds work on SQLite tables inside explicit
 * transactions. Kind 0 reads dropped counts into client metrics, kind 1 deletes expired events
 * after recording them as dropped through kind 4's apply, kind 2 clears dropped counts and stamps
 * the upload time, and the default reschedules contexts that still have events. The other methods
 * forward to media, camera, input, webview and accessibility code.
 */
package app.transport.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpResult;

import dispatch.MediaInfo;
import dispatch.PlaybackParams;
import dispatch.PlaybackSnapshot;
import dispatch.PlayerConfig;
import dispatch.PlayerListener;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.analytics.EventSnapshot;
import app.ble.ConnectionEvent;
import app.bluetooth.StateObserver;
import app.builders.MetricsBuilder;
import app.extract.StreamInfo;
import app.extract.TimeConverter;
import app.logging.MessageSink;
import app.media.MediaCallback;
import app.metrics.ClientMetrics;
import app.metrics.DropReason;
import app.model.Handle;
import store.EventStore;
import app.persistence.StoreFunction;
import app.pigeon.PigeonChannelHandler;
import app.playback.PlaybackHost;
import app.readers.MetricsCursorReader;
import app.routing.TransportTarget;
import app.rx.EventConsumer;
import app.rx.EventFilter;
import app.subtitle.CueCollector;
import app.sync.GuardedTask;
import app.text.CueSet;
import app.util.Flags;
import app.util.IterationDoneEvent;
import app.util.ListenerEvent;
import app.util.MathUtil;
import app.video.VideoDimensions;

public final class MultiTask implements GuardedTask, StoreFunction, CallbackToFutureAdapter.Resolver, InputConnectionCompat.OnCommitContentListener, ListenerSet.Event, ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, BinarySearchSeeker.SeekTimestampConverter, MediaCallback, Consumer, WebViewCompat.WebViewStartUpCallback, ListenerEvent, AccessibilityViewCommand, EventConsumer, EventFilter, IterationDoneEvent, TimeConverter {

    // Selects which of the bundled callback bodies this instance runs.
    public final int kind;
    /**
     * Cast in each method to the object that body works on; construction does no checking, so a
     * kind paired with the wrong target type fails with ClassCastException only when the method
     * runs.
     */
    public final Object target;

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Kind 5 resolves through a CameraRepository target; every other kind treats the target as
        // a LiveDataObservable.
        switch (this.kind) {
            case 5:
                return CameraRepository.b((CameraRepository) this.target, completer);
            default:
                return LiveDataObservable.a((LiveDataObservable) this.target, completer);
        }
    }

    @Override
    public final void notifyListener(PlayerListener listener) {
        // Kinds 18 to 22 each map to one PlayerListener callback; kind 19 reaches the media info
        // through the snapshot's state rather than holding it directly.
        switch (this.kind) {
            case 18:
                listener.onMediaInfoChanged((MediaInfo) this.target);
                return;
            case 19:
                listener.onMediaInfoChanged(((PlaybackSnapshot) this.target).state.mediaInfo);
                return;
            case 20:
                listener.onCuesChanged((CueSet) this.target);
                return;
            case 21:
                listener.onPlaybackParamsChanged((PlaybackParams) this.target);
                return;
            case 22:
                listener.onVideoSizeChanged((VideoDimensions) this.target);
                return;
            default:
                throw androidx.collection.a_2.e(listener);
        }
    }

    @Override
    public final void accept(Object obj) {
        // Kinds 15 and 16 take subtitle cues, kind 25 takes a String message, and the default
        // reports the fixed CONNECTING state to a StateObserver target.
        switch (this.kind) {
            case 15:
                SubtitleExtractor.a((SubtitleExtractor) this.target, (CuesWithTiming) obj);
                return;
            case 16:
                ((CueCollector) this.target).add((CuesWithTiming) obj);
                return;
            case 25:
                ((MessageSink) this.target).send((String) obj);
                return;
            default:
                ConnectionEvent event = (ConnectionEvent) obj;
                ((StateObserver) this.target).onStateChanged(com.polidea.multiplatformbleadapter.l_2.CONNECTING);
                return;
        }
    }

    @Override
    public final void onIterationDone(PlayerListener listener, Flags flags) {
        if (listener != null) {
            throw new ClassCastException();
        }
        // Copies the host's entries into a new array keyed like flags; calling getClass on each
        // looked-up snapshot raises NullPointerException at once when the host has no entry for a
        // flagged key.
        PlaybackHost host = (PlaybackHost) this.target;
        SparseArray entries = host.entries;
        SparseBooleanArray bits = flags.bits;
        SparseArray copy = new SparseArray(bits.size());
        // The bound comes from bits.size() while keys come from flags.keyAt, so both must index
        // the same set of entries.
        for (int i = 0; i < bits.size(); i++) {
            int key = flags.keyAt(i);
            EventSnapshot snapshot = (EventSnapshot) entries.get(key);
            snapshot.getClass();
            copy.append(key, snapshot);
        }
        // This path always ends in an exception.
        throw null;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0: {
                EventStore store = (EventStore) this.target;
                // Reading the static field makes sure its class is initialised.
                int defaultValue = ClientMetrics.defaultValue;
                MetricsBuilder builder = new MetricsBuilder(6);
                builder.timeWindow = null;
                builder.logSourceMetrics = new ArrayList<>();
                builder.globalMetrics = null;
                builder.appNamespace = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                ClientMetrics metrics;
                try {
                    // Every log_event_dropped row is read by a MetricsCursorReader built from the
                    // store, an empty map and the prepared builder, and its result is taken as the
                    // ClientMetrics to return.
                    metrics = (ClientMetrics) EventStore.readCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new MetricsCursorReader(store, map, builder, 4));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return metrics;
            }
            case 1: {
                EventStore store = (EventStore) this.target;
                // Events older than the configured cleanup age expire: with a clock of 10_000 and
                // an age of 3_000, the cutoff is 7_000, and rows with timestamp_ms below 7_000 are
                // counted and then deleted.
                long cutoff = store.clock.getTime() - store.config.eventCleanupAgeMs;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                int deleted;
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // The counts must be read before the delete, in the same transaction, because
                    // the rows are gone afterwards; kind 4's apply records each transport's count
                    // as a MESSAGE_TOO_OLD drop.
                    EventStore.readCursor(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args), new MultiTask(store, 4));
                    // Sharing args means the counted rows and the deleted rows use the same
                    // cutoff.
                    deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Returns the number of deleted rows, boxed as an Integer.
                return deleted;
            }
            case 2: {
                // Works on the uploader's metricsStore rather than its eventStore.
                EventStore store = ((Uploader) this.target).metricsStore;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    // Clearing the counts and stamping last_metrics_upload_ms in one transaction
                    // makes both commit together or neither.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                StartupRescheduler rescheduler = (StartupRescheduler) this.target;
                SQLiteDatabase database = rescheduler.store.getDatabase();
                database.beginTransaction();
                List list;
                try {
                    String[] args = new String[0];
                    // Joining contexts to events keeps only contexts referenced by at least one
                    // event; distinct keeps one row per context even when it has many events.
                    String sql = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id";
                    Cursor cursor = database.rawQuery(sql, args);
                    list = (List) EventStore.readCursor(cursor, new PigeonChannelHandler(6));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Scheduling runs after endTransaction, so the scheduler is called outside the
                // database transaction; each context is scheduled with 1 and false.
                for (TransportTarget record : (Iterable<TransportTarget>) list) {
                    rescheduler.scheduler.schedule(record, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 4: {
                Cursor cursor = (Cursor) obj;
                EventStore store = (EventStore) this.target;
                // Each row is one transport's total from kind 1's GROUP BY query, with COUNT(*) in
                // column 0 and transport_name in column 1.
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    String transportName = cursor.getString(1);
                    store.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName);
                }
                return null;
            }
            default:
                return ((FragmentedMp4Extractor) this.target).modifyTrack((Track) obj);
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 8 hands Tracks to the listener call; every other kind hands MediaMetadata.
        switch (this.kind) {
            case 8:
                SimpleBasePlayer.d((Tracks) this.target, (Player.Listener) obj);
                break;
            default:
                SimpleBasePlayer.F((MediaMetadata) this.target, (Player.Listener) obj);
                break;
        }
    }

    @Override
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        return DefaultTrackSelector.a((DefaultTrackSelector.Parameters) this.target, i, trackGroup, iArr);
    }

    @Override
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override
    public final void invoke(Object obj, FlagSet flagSet) {
        SimpleBasePlayer.s((SimpleBasePlayer) this.target, (Player.Listener) obj, flagSet);
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        return InputConnectionCompat.a((View) this.target, inputContentInfoCompat, i, bundle);
    }

    @Override
    public final void onSuccess(WebViewStartUpResult webViewStartUpResult) {
        WebViewCompat.c((WebViewCompat.WebViewStartUpCallback) this.target, webViewStartUpResult);
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.target, view, commandArguments);
    }

    @Override
    public final boolean test(Object obj) {
        Handle handle = (Handle) obj;
        // Compares references rather than calling equals, so only the very object held as target
        // passes.
        return ((Handle) this.target) == handle;
    }

    @Override
    public final long timeUsToTargetTime(long timeUs) {
        // Kind 13 asks the FLAC metadata for the sample number; every other kind computes it from
        // StreamInfo.
        switch (this.kind) {
            case 13:
                return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
            default:
                StreamInfo streamInfo = (StreamInfo) this.target;
                // Multiplying before dividing keeps sub-second precision, and sampleRate * timeUs must
                // fit in a long. For example, 44_100 Hz at 2_000_000 us gives 88_200. With
                // totalSamples 50_000 the result is clamped to 49_999.
                return MathUtil.clamp((streamInfo.sampleRate * timeUs) / 1000000, 0L, streamInfo.totalSamples - 1);
        }
    }

    /**
     * The kind chosen here must match both the interface method later called and the target type
     * that body casts to.
     */
    public MultiTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 27 is named in none of the switches, so every switching method takes its default branch
     * for this instance.
     */
    public MultiTask(PlaybackHost host, PlayerConfig config) {
        this.kind = 27;
        this.target = host;
    }

    /**
     * Kind 28 is also named in no switch, and obj becomes the target.
     */
    public MultiTask(EventSnapshot snapshot, Object obj, long j) {
        this.kind = 28;
        this.target = obj;
    }
}
