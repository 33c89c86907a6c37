/*
 * Packs many small deferred actions into one Runnable: the constructor records a kind and two
 * operands, and run switches on kind, casts first and second to the types that case expects, and
 * performs one action. Actions include delivering a future's result to a callback, chaining a
 * continuation task, answering a BLE request, finishing an API connection or sign-in, replaying
 * lifecycle callbacks, releasing a barcode scanner and reporting billing timeouts. Each kind must
 * be paired with operands of the matching types, or the cast in run throws ClassCastException.
 */
package app.tasks;

import app.dispatch.ResultHolder;

import app.results.TaskResult;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.google.android.gms.common.api.internal.zzb;
import com.google.android.gms.internal.play_billing.i1_2;

import app.common.AccountAccessorProxy;

import java.lang.ref.ReferenceQueue;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import app.reactive.EmitterEvent;
import app.reactive.EmitterHolder;

import org.json.JSONException;

import app.mlsupport.TaskAwaiter;
import app.mlsupport.EventCode;
import app.mlsupport.ModelOptions;
import app.mlsupport.ModelSession;
import app.mlsupport.ModelType;

public final class DispatchTask implements Runnable {
    /**
     * kind selects the branch in run; first and second are that branch's operands, and their types
     * depend on kind.
     */
    public final Object second;
    public final Object first;
    public final int kind;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        // For kind 0 the text is built from the class's simple name, with a node appended at the
        // tail that holds the callback from second; every other kind falls back to the default
        // Object text.
        if (this.kind == 0) {
            app.helpers.ValueHolder holder = new app.helpers.ValueHolder(DispatchTask.class.getSimpleName(), 3);
            com.google.android.gms.internal.auth.o_2 node = new com.google.android.gms.internal.auth.o_2(2);
            ((com.google.android.gms.internal.auth.o_2) holder.tail).c = node;
            holder.tail = node;
            node.b_2 = (FutureCallback) this.second;
            return holder.toString();
        }
        return super.toString();
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ListenableFuture future = (ListenableFuture) this.first;
                FutureCallback callback = (FutureCallback) this.second;
                // Fast path: when the future is a TrustedTask that already stores a Failure, its
                // cause goes to onFailure at once without waiting on the future.
                if (future instanceof app.failures.FailureAccess) {
                    Throwable failure = null;
                    ListenableTask task = (ListenableTask) future;
                    if (task instanceof TrustedTask) {
                        Object value = task.value;
                        if (value instanceof Failure) {
                            failure = ((Failure) value).cause;
                        }
                    }
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    }
                }
                Object result;
                try {
                    // Otherwise the result comes from waiting on the future; an ExecutionException
                    // is unwrapped so the callback sees the underlying cause, and any other
                    // throwable is passed on unchanged.
                    result = TaskAwaiter.await(future);
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (Throwable e) {
                    callback.onFailure(e);
                    return;
                }
                // onSuccess is called outside the try, so an exception it throws propagates out of
                // run instead of being reported back through onFailure.
                callback.onSuccess(result);
                return;
            }
            case 1:
                // A canceled source task cancels the continuation's result; otherwise the result
                // completes with null, and an exception raised before that becomes its exception,
                // with a TaskExecutionException replaced by its cause when that cause is an
                // Exception.
                if (((app.taskapi.TaskImpl) this.first).canceled) {
                    ((app.taskapi.ContinuationTask) this.second).result.cancel();
                } else {
                    try {
                        ((app.taskapi.ContinuationTask) this.second).getClass();
                    } catch (app.taskapi.TaskExecutionException e) {
                        if (e.getCause() instanceof Exception) {
                            ((app.taskapi.ContinuationTask) this.second).result.setException((Exception) e.getCause());
                            return;
                        }
                        ((app.taskapi.ContinuationTask) this.second).result.setException(e);
                        return;
                    } catch (Exception e2) {
                        ((app.taskapi.ContinuationTask) this.second).result.setException(e2);
                        return;
                    }
                    ((app.taskapi.ContinuationTask) this.second).result.setResult(null);
                }
                return;
            case 2:
                // The listener is read and invoked while holding the lock of the entry's target
                // object; when no failure listener is set, nothing is delivered.
                synchronized (((app.taskapi.TaskListener) this.second).target) {
                    app.taskapi.FailureListener failureListener =
                            (app.taskapi.FailureListener) ((app.taskapi.TaskListener) this.second).listener;
                    if (failureListener != null) {
                        Exception exception = ((app.taskapi.TaskImpl) this.first).getException();
                        // The source task must have failed to reach this point, so its exception
                        // is required to be non-null.
                        app.common.Checks.notNull(exception);
                        failureListener.onFailure(exception);
                    }
                }
                return;
            case 3: {
                app.taskapi.TaskListener listener = (app.taskapi.TaskListener) this.second;
                app.taskapi.TaskImpl next;
                // The continuation maps the source task's result to the next task; a
                // TaskExecutionException is unwrapped when its cause is an Exception, a
                // CancellationException cancels the listener, and any other exception fails it.
                try {
                    next = ((app.continuations.TaskContinuation) listener.target)
                            .then(((app.taskapi.TaskImpl) this.first).getResult());
                } catch (app.taskapi.TaskExecutionException e3) {
                    if (e3.getCause() instanceof Exception) {
                        listener.setException((Exception) e3.getCause());
                        return;
                    }
                    listener.setException(e3);
                    return;
                } catch (CancellationException e) {
                    listener.cancel();
                    return;
                } catch (Exception e4) {
                    listener.setException(e4);
                    return;
                }
                // The same listener is attached to the next task for both success and failure
                // through the direct executor.
                app.taskapi.DirectExecutor executor = app.taskapi.TaskExecutors.direct;
                next.addSuccessListener(executor, listener);
                next.addFailureListener(executor, listener);
                // The cancellation entry is built by hand and appended straight to next's listener
                // list, after which flush is called on next.
                app.taskapi.TaskListener canceledEntry =
                        new app.taskapi.TaskListener(executor, (app.taskapi.CanceledListener) listener);
                next.listeners.add(canceledEntry);
                next.flush();
                return;
            }
            // Passes the value in first to the success callback held by second.
            case 4:
                ((app.handlers.SuccessDispatch) this.second).callback.onSuccess(this.first);
                return;
            case 5: {
                // Converts the BLE result in first to JSON tagged with the request's transaction
                // id and sends it to the module callback; if conversion throws JSONException, the
                // same transaction id receives an UnknownError BleError carrying the exception
                // text instead.
                app.blemodule.BleRequest request = (app.blemodule.BleRequest) this.second;
                try {
                    request.module.callback.onSuccess(app.blemodule.BleJsonConverter.toJson(
                            (com.polidea.multiplatformbleadapter.k_2) this.first, request.transactionId));
                } catch (JSONException e) {
                    e.printStackTrace();
                    app.blecallbacks.BleResultCallback resultCallback = request.module.callback;
                    app.bleerrors.BleErrorCode code = app.bleerrors.BleErrorCode.UnknownError;
                    String message = e.toString();
                    resultCallback.onError(new app.bleerrors.BleError(code, message, null), request.transactionId);
                }
                return;
            }
            case 6: {
                // Same delivery as kind 5.
                app.blemodule.BleRequest request = (app.blemodule.BleRequest) this.second;
                try {
                    request.module.callback.onSuccess(app.blemodule.BleJsonConverter.toJson(
                            (com.polidea.multiplatformbleadapter.k_2) this.first, request.transactionId));
                } catch (JSONException e) {
                    e.printStackTrace();
                    app.blecallbacks.BleResultCallback resultCallback = request.module.callback;
                    app.bleerrors.BleErrorCode code = app.bleerrors.BleErrorCode.UnknownError;
                    String message = e.toString();
                    resultCallback.onError(new app.bleerrors.BleError(code, message, null), request.transactionId);
                }
                return;
            }
            case 7: {
                // Same delivery as kind 5.
                app.blemodule.BleRequest request = (app.blemodule.BleRequest) this.second;
                try {
                    request.module.callback.onSuccess(app.blemodule.BleJsonConverter.toJson(
                            (com.polidea.multiplatformbleadapter.k_2) this.first, request.transactionId));
                } catch (JSONException e) {
                    e.printStackTrace();
                    app.blecallbacks.BleResultCallback resultCallback = request.module.callback;
                    app.bleerrors.BleErrorCode code = app.bleerrors.BleErrorCode.UnknownError;
                    String message = e.toString();
                    resultCallback.onError(new app.bleerrors.BleError(code, message, null), request.transactionId);
                }
                return;
            }
            case 8: {
                app.providers.DeferredProvider deferred = (app.providers.DeferredProvider) this.first;
                app.inject.ValueProvider provider = (app.inject.ValueProvider) this.second;
                // A provider can be installed only once: while the delegate is still the empty
                // placeholder, the pending handler is taken and the new provider stored under the
                // deferred object's lock; any later call throws IllegalStateException.
                if (deferred.delegate == app.providers.NullProviders.empty) {
                    app.providers.ProviderHandler handler;
                    synchronized (deferred) {
                        handler = deferred.pendingHandler;
                        deferred.pendingHandler = null;
                        deferred.delegate = provider;
                    }
                    // getClass throws NullPointerException if no handler was pending when the
                    // provider arrived.
                    handler.getClass();
                } else {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                return;
            }
            // Runs the script in first inside the manager's WebView by loading it as a javascript:
            // URL.
            case 9:
                ((app.webview.WebViewManager) this.second).webView.loadUrl("javascript:".concat((String) this.first));
                return;
            // Kinds 10 and 11 both deliver to a ResultSink but swap operand roles: in kind 10 the
            // sink is second, in kind 11 it is first.
            case 10:
                ((app.results.ResultSink) this.second).deliver((TaskResult) this.first);
                return;
            case 11:
                ((app.results.ResultSink) this.first).deliver((app.events.ResultEvent) this.second);
                return;
            case 12: {
                app.apiconnection.ClientConnection state = (app.apiconnection.ClientConnection) this.second;
                // The connection registered under this client's key is looked up again; if none is
                // found, the result is dropped.
                app.apimanager.ApiConnection apiConnection = (app.apimanager.ApiConnection)
                        ((app.apimanager.ApiManager) state.manager).connections.get((app.apimanager.ApiKey) state.apiKey);
                if (apiConnection != null) {
                    app.apistatus.ConnectionStatus result = (app.apistatus.ConnectionStatus) this.first;
                    // An errorCode of 0 marks success. A client that requires sign-in fetches its
                    // remote service only once an account accessor has been stored, which kind 13
                    // does; other clients fetch with their own scopes right away.
                    if (result.errorCode == 0) {
                        state.connected = true;
                        app.clients.ApiClient client = (app.clients.ApiClient) state.client;
                        if (client.requiresSignIn()) {
                            if (state.connected) {
                                app.common.AccountAccessor accessor = (app.common.AccountAccessor) state.accountAccessor;
                                if (accessor != null) {
                                    client.getRemoteService(accessor, (Set) state.scopes);
                                }
                            }
                        } else {
                            // A SecurityException from the broker disconnects the client and
                            // reports a failure status with code 10 to the connection.
                            try {
                                client.getRemoteService(null, client.getScopes());
                            } catch (SecurityException e) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                client.disconnect("Failed to get service from broker.");
                                apiConnection.onConnectionFailed(new app.apistatus.ConnectionStatus(10), null);
                            }
                        }
                    } else {
                        // Any non-zero code is forwarded unchanged as the connection failure.
                        apiConnection.onConnectionFailed(result, null);
                    }
                }
                return;
            }
            case 13: {
                app.common.AccountAccessor accessor = null;
                app.signin.SignInResponse response = (app.signin.SignInResponse) this.first;
                app.apistatus.ConnectionStatus result = response.status;
                app.apimanager.SignInCoordinator coordinator = (app.apimanager.SignInCoordinator) this.second;
                // On success the nested resolve-account status must also be 0; if it is not, the
                // failure is reported and the sign-in client disconnected before an early return.
                // Every path through this case ends by disconnecting the sign-in client.
                if (result.errorCode == 0) {
                    app.common.ResolveAccountResponse resolved = response.resolveResponse;
                    app.common.Checks.notNull(resolved);
                    app.apistatus.ConnectionStatus resolveStatus = resolved.status;
                    if (resolveStatus.errorCode != 0) {
                        String description = String.valueOf(resolveStatus);
                        Exception trace = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description),
                                trace);
                        coordinator.callbacks.reportFailure(resolveStatus);
                        coordinator.signInClient.disconnect();
                        return;
                    }
                    app.apiconnection.ClientConnection clientCallbacks = coordinator.callbacks;
                    IBinder binder = resolved.accessorBinder;
                    // queryLocalInterface returns the in-process implementation when there is one;
                    // otherwise calls go through a proxy over the binder.
                    if (binder != null) {
                        IInterface localInterface =
                                binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        accessor = localInterface instanceof app.common.AccountAccessor
                                ? (app.common.AccountAccessor) localInterface
                                : new AccountAccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 4);
                    }
                    Set scopes;
                    // Both an accessor and the coordinator's scopes are needed. They are stored on
                    // the client connection, where kind 12 reads them, and the remote service is
                    // fetched now only if that connection is already marked connected; if either
                    // is missing, failure status 4 is reported.
                    if (accessor != null && (scopes = coordinator.scopes) != null) {
                        clientCallbacks.accountAccessor = accessor;
                        clientCallbacks.scopes = scopes;
                        if (clientCallbacks.connected) {
                            ((app.clients.ApiClient) clientCallbacks.client).getRemoteService(accessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        clientCallbacks.reportFailure(new app.apistatus.ConnectionStatus(4));
                    }
                } else {
                    // A failed sign-in reports its own status unchanged.
                    coordinator.callbacks.reportFailure(result);
                }
                coordinator.signInClient.disconnect();
                return;
            }
            case 14: {
                zzb lifecycle = (zzb) this.second;
                int state = lifecycle.b;
                app.apimanager.LifecycleCallback lifecycleCallback = (app.apimanager.LifecycleCallback) this.first;
                // Replays lifecycle callbacks in order up to the recorded state: a state of 3, for
                // example, calls onCreate with the saved bundle's nested entry, then onStart and
                // onResume, but not onStop; a state of 0 calls nothing.
                if (state > 0) {
                    Bundle saved = lifecycle.c;
                    lifecycleCallback.onCreate(saved != null ? saved.getBundle("ConnectionlessLifecycleHelper") : null);
                }
                if (lifecycle.b >= 2) {
                    lifecycleCallback.onStart();
                }
                if (lifecycle.b >= 3) {
                    lifecycleCallback.onResume();
                }
                if (lifecycle.b >= 4) {
                    lifecycleCallback.onStop();
                }
                return;
            }
            case 15: {
                ReferenceQueue queue = (ReferenceQueue) this.first;
                // Blocks on the reference queue until the tracked set is empty. A reference no
                // longer in its own set is skipped; otherwise it is removed, cleared and its
                // cleanup object checked for null. An interrupt does not end the loop.
                while (!((Set) this.second).isEmpty()) {
                    try {
                        app.support.TrackedReference reference = (app.support.TrackedReference) queue.remove();
                        if (!reference.references.remove(reference)) {
                            continue;
                        }
                        reference.clear();
                        reference.cleanup.getClass();
                    } catch (InterruptedException e) {
                        // keep draining until the set is empty
                    }
                }
                return;
            }
            case 16: {
                app.barcode.BarcodeScanner scanner = (app.barcode.BarcodeScanner) this.first;
                app.taskapi.CompletionSource completion = (app.taskapi.CompletionSource) this.second;
                // Each call releases one use of the scanner, and a count below zero throws. When
                // the count reaches 0 the detector is released, the shared closed flag set, a
                // close event logged on the background executor and the loaded flag cleared; from
                // 2, for example, the count drops to 1 and the detector stays open.
                int remaining = scanner.refCount.decrementAndGet();
                if (remaining < 0) {
                    throw new IllegalStateException();
                }
                if (remaining == 0) {
                    synchronized (scanner) {
                        scanner.detector.release();
                        app.barcode.BarcodeScanner.closed = true;
                        app.logevents.LogEventBuilder builder = new app.logevents.LogEventBuilder(8);
                        // The logged event records whether the thick or thin model was in use, the
                        // converted scanner options and the session id.
                        ModelType modelType = scanner.thick ? ModelType.TYPE_THICK : ModelType.TYPE_THIN;
                        ModelSession session = scanner.session;
                        builder.modelType = modelType;
                        app.dispatch.OptionsBuilder optionsBuilder = new app.dispatch.OptionsBuilder();
                        optionsBuilder.options = app.barcode.BarcodeOptionsConverter.convert(scanner.options);
                        builder.modelOptions = new ModelOptions(optionsBuilder);
                        ResultHolder event = new ResultHolder(builder, 0);
                        EventCode code = EventCode.ON_DEVICE_BARCODE_CLOSE;
                        String sessionId = session.getId();
                        app.support.BackgroundExecutor.INSTANCE.execute(
                                new app.logtasks.LogTask(session, event, code, sessionId, 1));
                    }
                    scanner.loaded.set(false);
                }
                // Both caches are cleared and the completion resolved with null on every call, not
                // only on the last release.
                app.caches.EntryCache.entries.clear();
                app.caches.ValueCache.entries.clear();
                completion.setResult(null);
                return;
            }
            // Sends the string in first as an error through the reply stored in second's holder,
            // with the other two arguments null.
            case 17:
                ((app.bridge.MainThreadReply) ((app.helpers.ValueHolder) this.second).payload)
                        .error((String) this.first, null, null);
                return;
            case 18: {
                app.reactive.ObserverTask observerTask = (app.reactive.ObserverTask) this.second;
                // The worker is disposed in finally, so it is released even when onError throws.
                try {
                    observerTask.downstream.onError((Throwable) this.first);
                } finally {
                    observerTask.worker.dispose();
                }
                return;
            }
            // Emits the event in first through the holder's emitter.
            case 19:
                ((EmitterHolder) this.second).emitter.emit((EmitterEvent) this.first);
                return;
            // The item is marked disposed before it is removed from the tracker's set.
            case 20:
                ((app.scheduling.ScheduledItem) this.first).disposed = true;
                ((app.scheduling.ItemTracker) this.second).items.remove(this.first);
                return;
            case 21: {
                app.billing.BillingConnection billingConnection = (app.billing.BillingConnection) this.first;
                app.billing.BillingStatus billingStatus = (app.billing.BillingStatus) this.second;
                // Passes the billing status to the purchases listener with null purchases; without
                // a listener, only a log line is written.
                if ((app.purchases.PurchasesListener) billingConnection.broadcastManager.listener != null) {
                    ((app.purchases.PurchasesListener) billingConnection.broadcastManager.listener)
                            .onUpdated(billingStatus, null);
                } else {
                    com.google.android.gms.internal.play_billing.u_2.h("BillingClient",
                            "No valid listener is set in BroadcastManager");
                }
                return;
            }
            // Reports a request that exceeded its time limit, passing the shared timeout status
            // and the EXECUTE_ASYNC_TIMEOUT reason.
            case 22: {
                app.billing.BillingStatus timeout = app.billing.BillingStatuses.timeout;
                i1_2 reason = i1_2.EXECUTE_ASYNC_TIMEOUT;
                ((app.billing.BillingConnection) this.first)
                        .notifyTimeout((app.requests.BillingRequest) this.second, timeout, reason, null);
                return;
            }
            case 23: {
                Future future = (Future) this.first;
                // Acts only while the future is still pending: it is cancelled with interruption,
                // a log line written and the optional runnable in second run; a finished or
                // already cancelled future is left alone.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    com.google.android.gms.internal.play_billing.u_2.h("BillingClient",
                            "Async task is taking too long, cancel it!");
                    Runnable runnable = (Runnable) this.second;
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                return;
            }
            // Logs error 7 with the timeout status, then answers the details listener with that
            // status and a pair of two empty lists.
            case 24: {
                i1_2 reason = i1_2.EXECUTE_ASYNC_TIMEOUT;
                app.billing.BillingStatus timeout = app.billing.BillingStatuses.timeout;
                ((app.billing.BillingConnection) this.first).logError(7, reason, timeout);
                com.google.android.gms.internal.play_billing.o_2 emptyValue =
                        com.google.android.gms.internal.play_billing.q_2.b;
                com.google.android.gms.internal.play_billing.v_2 emptyList =
                        com.google.android.gms.internal.play_billing.v_2.e;
                app.pairs.ValuePair valuePair = new app.pairs.ValuePair(emptyList, emptyList);
                ((app.listeners.DetailsListener) this.second).onResult(timeout, valuePair);
                return;
            }
            // Every kind not handled above reports a query timeout for the request in second.
            default: {
                app.billing.BillingStatus timeout = app.billing.BillingStatuses.timeout;
                i1_2 reason = i1_2.EXECUTE_ASYNC_TIMEOUT;
                ((app.billing.BillingConnection) this.first)
                        .notifyQueryTimeout((app.requests.BillingRequest) this.second, timeout, reason, null);
                return;
            }
        }
    }

    /**
     * Takes second before first, the reverse of the three-argument constructor, so callers must
     * pass arguments in this order.
     */
    public DispatchTask(Object second, Object first, int kind, boolean flag) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
}
