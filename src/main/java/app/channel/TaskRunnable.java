/*
 * Packs one of several small jobs into a Runnable so it can be posted to a thread, handler or
 * scheduler. kind picks the job in run, and the untyped slots first, second and third carry its
 * arguments, each cast to the type that job expects. The jobs include delivering a JSON result to
 * an event sink, draining a connection operation queue, starting audio playback, scheduling work
 * and forwarding requests to a RequestGateway. The four constructors fill the slots in different
 * orders, so the same argument can land in a different slot depending on which constructor is
 * used.
 */
package app.channel;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import app.bridge.MainThreadReply;

import app.dispatch2.TaggedDispatcher;

import app.service.CallbackAdapter;
import app.service.ResultConverter;

import audio.CompletionListener;
import audio.ErrorListener;
import audio.PreparedListener;
import audio.VoicePlayer;

import codec.HandleHelper;
import codec.MessageCodecs;

import com.google.android.gms.internal.auth.o_2;
import com.iflytek.sparkchain.core.raasr.RAASR;

import connection.ConnectionOperation;
import connection.Logger;

import diagnostics.OperationLog;

import disposal.Handle;

import gateway.RequestGateway;

import java.io.IOException;
import java.io.Serializable;

import jobs.Job;

import messaging.EventSinkImpl;

import operations.Operation;

import org.json.JSONException;

import plugin.AudioPlugin;
import plugin.FlagRunnable;

import queue.OperationObserver;
import queue.OperationQueue;
import queue.QueueEntry;

import registry.Registry;
import registry.RegistryEntry;

import requests.CallSpec;
import requests.RequestSpec;

import results.CallbackHolder;

import scheduling.WorkScheduler;

import stream.SourceWrapper;

import workers.Worker;

public final class TaskRunnable implements Runnable {
    // Selects which task this runnable performs.
    public final int kind;
    public final Object third;
    public final Object second;
    public final Object first;

    /**
     * Stores each argument in the slot of the same name; kind must match the casts that run
     * applies to those slots.
     */
    public TaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Any kind outside 0 to 9 falls to the default branch and is treated as a CallSpec call.
        switch (this.kind) {
            case 0:
                // Locking on second keeps this delivery from interleaving with other code that
                // holds the same lock. The sink is read from third's b_2 field inside the lock,
                // and nothing is sent when it is null.
                synchronized ((o_2) this.second) {
                    o_2 holder = (o_2) this.third;
                    EventSinkImpl sink = (EventSinkImpl) holder.b_2;
                    if (sink != null) {
                        try {
                            o_2 payload = (o_2) this.first;
                            // If toJson throws JSONException, the same sink receives error code
                            // "-1" instead, with the exception's message and stack trace as
                            // details.
                            sink.success(ResultConverter.toJson(payload));
                        } catch (JSONException e) {
                            ((EventSinkImpl) ((o_2) this.third).b_2).error("-1", e.getMessage(), e.getStackTrace());
                        }
                    }
                }
                return;
            case 1:
                {
                    // Worker loop for the OperationQueue in first: it blocks on take until an
                    // entry arrives and runs entries one at a time, in queue order, until the
                    // running flag is cleared.
                    while (((OperationQueue) this.first).running) {
                        try {
                            QueueEntry entry = ((OperationQueue) this.first).entries.queue.take();
                            Operation operation = entry.operation;
                            long startTime = System.currentTimeMillis();
                            if (Logger.isLoggable(Log.DEBUG)) {
                                Logger.debug("STARTED  %s(%d)", operation.getClass().getSimpleName(), System.identityHashCode(operation));
                            }
                            Logger.trace("RUNNING  %s", operation);
                            // Each entry gets a fresh VoicePlayer(19), which is disposed right
                            // after run returns, and the scheduler in second.
                            VoicePlayer completion = new VoicePlayer(19);
                            entry.run(completion, (WorkScheduler) this.second);
                            completion.dispose();
                            // The logged timing runs from just after the entry was taken until
                            // after dispose.
                            OperationLog.logTiming(operation, startTime, System.currentTimeMillis());
                        } catch (InterruptedException e) {
                            // An interrupt ends the loop only when the queue has already stopped
                            // running, which is checked under the queue's lock; otherwise the
                            // interrupt is logged and the loop waits for the next entry.
                            OperationQueue operationQueue = (OperationQueue) this.first;
                            synchronized (operationQueue) {
                                if (!((OperationQueue) this.first).running) {
                                    break;
                                }
                            }
                            Logger.error(e, "Error while processing connection operation queue");
                        }
                    }
                    // Once the loop stops, every entry still queued is removed and its emitter
                    // fails with the queue's closeReason, so no caller waits for an operation that
                    // will not run; the drain holds the queue's lock.
                    OperationQueue operationQueue = (OperationQueue) this.first;
                    synchronized (operationQueue) {
                        while (!operationQueue.entries.queue.isEmpty()) {
                            operationQueue.entries.queue.poll().emitter.onError(operationQueue.closeReason);
                        }
                    }
                    // third holds a String, which OperationLog.describe formats for the final log
                    // line.
                    Logger.info("Terminated (%s)", OperationLog.describe((String) this.third));
                    return;
                }
            case 2:
                {
                    // The entry's operation must be a ConnectionOperation. It is wrapped together
                    // with the VoicePlayer in second, run on the scheduler in third, and its
                    // outcome is observed by an OperationObserver bound to this runnable.
                    ConnectionOperation operation = (ConnectionOperation) ((QueueEntry) this.first).operation;
                    o_2 source = new o_2(operation, (VoicePlayer) this.second, 16, false);
                    new SourceWrapper(source, 4).runOn((WorkScheduler) this.third).subscribe(new OperationObserver(this, 0));
                    return;
                }
            // Hands the String in second and the Serializable in third to the holder's callback,
            // with null as the last argument.
            case 3:
                ((CallbackHolder) this.first).callback.deliver((String) this.second, (Serializable) this.third, null);
                return;
            case 4:
                // Registration happens under the shared Registry.lock, while the null success
                // reply is sent only after the lock is released.
                synchronized (Registry.lock) {
                    Registry.register((Registry) this.first, (RegistryEntry) this.second);
                }
                ((MainThreadReply) this.third).success(null);
                return;
            case 5:
                {
                    // Prepares the VoicePlayer in first to stream the url in second and reports to
                    // the AudioPlugin in third, which may be null.
                    String url = (String) this.second;
                    AudioPlugin audioPlugin = (AudioPlugin) this.third;
                    VoicePlayer player = (VoicePlayer) this.first;
                    try {
                        Log.d("TorlaToVoicePlayer", "Setting data source: " + url);
                        MediaPlayer mediaPlayer = player.mediaPlayer;
                        // An existing MediaPlayer is reset and reused rather than replaced, so the
                        // same player can be pointed at a new url repeatedly; the first call
                        // creates it.
                        if (mediaPlayer == null) {
                            player.mediaPlayer = new MediaPlayer();
                        } else {
                            mediaPlayer.reset();
                        }
                        player.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        player.mediaPlayer.setDataSource(url);
                        // prepareAsync returns at once, and what follows preparation is left to
                        // the prepared, completion and error listeners attached next; the last two
                        // also get the plugin.
                        player.mediaPlayer.prepareAsync();
                        player.mediaPlayer.setOnPreparedListener(new PreparedListener(player));
                        player.mediaPlayer.setOnCompletionListener(new CompletionListener(player, audioPlugin));
                        player.mediaPlayer.setOnErrorListener(new ErrorListener(player, audioPlugin));
                    } catch (IOException e) {
                        Log.e("TorlaToVoicePlayer", "Error setting data source: " + e.getMessage());
                        // Either failure posts a FlagRunnable of kind 0 to the plugin's main
                        // handler when a plugin exists, then calls cleanup on the player.
                        if (audioPlugin != null) {
                            audioPlugin.mainHandler.post(new FlagRunnable(audioPlugin, 0));
                        }
                        player.cleanup();
                    } catch (IllegalStateException e) {
                        Log.e("TorlaToVoicePlayer", "IllegalStateException setting data source: " + e.getMessage());
                        if (audioPlugin != null) {
                            audioPlugin.mainHandler.post(new FlagRunnable(audioPlugin, 0));
                        }
                        player.cleanup();
                    }
                    return;
                }
            case 6:
                {
                    // Schedules the Runnable in third on the Worker in first and stores the
                    // returned Handle into the MessageCodecs in second through HandleHelper.set.
                    Handle handle = ((Worker) this.first).schedule((Runnable) this.third);
                    MessageCodecs messageCodecs = (MessageCodecs) this.second;
                    HandleHelper.set(messageCodecs, handle);
                    return;
                }
            case 7:
                {
                    // The query passed to getResultOnceAsync is a fixed prefix followed by the
                    // String in second; first supplies the other argument.
                    String query = "SELETE&_&" + (String) this.second;
                    ((RAASR) this.third).getResultOnceAsync((String) this.first, query);
                    return;
                }
            case 8:
                {
                    // Cases 8, 9 and the default each pass the RequestGateway in second to a
                    // static handler, with the job, request or call in third and its dispatcher or
                    // callback adapter in first.
                    Job job = (Job) this.third;
                    TaggedDispatcher taggedDispatcher = (TaggedDispatcher) this.first;
                    RequestGateway.handleJob((RequestGateway) this.second, job, taggedDispatcher);
                    return;
                }
            case 9:
                {
                    RequestSpec request = (RequestSpec) this.third;
                    CallbackAdapter callbackAdapter = (CallbackAdapter) this.first;
                    RequestGateway.handleRequest((RequestGateway) this.second, request, callbackAdapter);
                    return;
                }
            default:
                {
                    CallSpec call = (CallSpec) this.third;
                    CallbackAdapter callbackAdapter = (CallbackAdapter) this.first;
                    RequestGateway.handleCall((RequestGateway) this.second, call, callbackAdapter);
                    return;
                }
        }
    }

    /**
     * The boolean is never read and only selects this overload, which fills the slots in the order
     * second, third, first. For example, new TaskRunnable(a, b, c, 3, true) sets second = a, third
     * = b and first = c, so case 3 delivers a and b through c's callback.
     */
    public TaskRunnable(Object second, Object third, Object first, int kind, boolean swapped) {
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.first = first;
    }

    /**
     * Fixes kind 0, with the payload in first, the lock object in second and the object whose b_2
     * holds the sink in third.
     */
    public TaskRunnable(o_2 sinkHolder, o_2 lock, o_2 payload) {
        this.kind = 0;
        this.third = sinkHolder;
        this.second = lock;
        this.first = payload;
    }

    /**
     * Fixes kind 5, with the player, url and plugin in first, second and third; variant is never
     * read.
     */
    public TaskRunnable(VoicePlayer player, int variant, String url, AudioPlugin audioPlugin) {
        this.kind = 5;
        this.first = player;
        this.second = url;
        this.third = audioPlugin;
    }
}
