/*
 * Stores its DetailsListener in a final field set once by the constructor.
 */
package app.requests;

import app.listeners.DetailsListener;

/** A pending billing query; listener gets its answer. */
public final class BillingRequest {
    public final DetailsListener listener;

    public BillingRequest(DetailsListener listener) {
        this.listener = listener;
    }
}
