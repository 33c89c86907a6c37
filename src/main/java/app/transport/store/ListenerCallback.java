/*
 * Carries an int and two objects so one class can act as a player-listener event, a media
 * listener-set event or an uploader task. For a PlayerListener, the two objects are the old and
 * new positions and the int is passed along with them. Mode matters only in invoke, where it
 * chooses between the two listener-set calls.
 */
package app.transport.store;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import dispatch.PlayerListener;
import dispatch.PlayerPosition;

import app.routing.TransportTarget;
import app.sync.GuardedTask;
import app.util.ListenerEvent;

public final class ListenerCallback implements GuardedTask, ListenerSet.Event, ListenerEvent {

    /**
     * 1 selects the SimpleBasePlayer call; any other value selects the DefaultAnalyticsCollector
     * call.
     */
    public final int mode;
    public final int arg;
    public final Object first;
    public final Object second;

    public ListenerCallback(int arg, Object first, Object second, int mode) {
        this.mode = mode;
        this.arg = arg;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void notifyListener(PlayerListener listener) {
        listener.onPositionChanged((PlayerPosition) this.first, (PlayerPosition) this.second, this.arg);
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.mode) {
            case 1:
                SimpleBasePlayer.H(this.arg, (Player.PositionInfo) this.first, (Player.PositionInfo) this.second, (Player.Listener) obj);
                break;
            default:
                DefaultAnalyticsCollector.A((AnalyticsListener.EventTime) this.first, (MediaItem) this.second, this.arg, (AnalyticsListener) obj);
                break;
        }
    }

    /**
     * first must be an Uploader and second a TransportTarget; the target is scheduled with arg
     * plus one, so arg 2 schedules with 3, and false is passed as the last argument.
     */
    @Override
    public final Object execute() {
        ((Uploader) this.first).scheduler.schedule((TransportTarget) this.second, this.arg + 1, false);
        return null;
    }

    /**
     * Sets the same fields as the other constructor but takes the int after the two objects.
     */
    public ListenerCallback(Object first, Object second, int arg, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.arg = arg;
    }
}
