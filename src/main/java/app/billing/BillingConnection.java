/*
 * Answers billing calls that timed out. Each call is first logged with its call kind, 3 for a
 * request and 9 for a query, and is then passed to the request's listener with the status
 * unchanged. Neither method reads extra.
 */
package app.billing;

import android.util.Log;

import app.pairs.ValuePair;
import app.requests.BillingRequest;

import billingclient.BillingOutcome;

import com.google.android.gms.internal.play_billing.i1_2;
import com.google.android.gms.internal.play_billing.v_2;

/**
 * The app's connection to the billing service. It answers timeouts with empty details; no
 * purchase is ever reported, so everything reads as unpaid.
 */
public final class BillingConnection {
    public final BroadcastManager broadcastManager = new BroadcastManager();

    /** Records a failed call: its kind, why it failed and the status it ended with. */
    public void logError(int kind, i1_2 reason, BillingOutcome status) {
        // With BillingStatuses.timeout the line reads "call 3 failed: <reason> (-3)", with reason
        // shown through its toString.
        Log.w("BillingClient", "call " + kind + " failed: " + reason + " (" + status.responseCode + ")");
    }

    /** A request that timed out: logged, then its listener gets status and two empty lists. */
    public void notifyTimeout(BillingRequest request, BillingOutcome status, i1_2 reason, Object extra) {
        logError(3, reason, status);
        request.listener.onResult(status, new ValuePair(v_2.e, v_2.e));
    }

    /** A query that timed out: logged, then its listener gets status and two empty lists. */
    public void notifyQueryTimeout(BillingRequest request, BillingOutcome status, i1_2 reason, Object extra) {
        logError(9, reason, status);
        request.listener.onResult(status, new ValuePair(v_2.e, v_2.e));
    }
}
