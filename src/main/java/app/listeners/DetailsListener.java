/*
 * One callback that carries the billing status and a ValuePair of details.
 */
package app.listeners;

import app.pairs.ValuePair;

import billingclient.BillingOutcome;

public interface DetailsListener {
    void onResult(BillingOutcome status, ValuePair details);
}
