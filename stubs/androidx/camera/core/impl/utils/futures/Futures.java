// Stand-in for the camera library's Futures (outside code, not served): called members only.
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.tasks.ListenableFuture;

import java.util.concurrent.ScheduledExecutorService;

public final class Futures {
    public static Object d(ListenableFuture f, ScheduledExecutorService s, long delay, CallbackToFutureAdapter.Completer k) { return null; }
}
