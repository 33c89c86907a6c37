package app.listeners;

import app.billing.BillingStatus;
import app.pairs.ValuePair;

public interface DetailsListener {
    void onResult(BillingStatus status, ValuePair details);
}
