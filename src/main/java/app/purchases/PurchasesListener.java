package app.purchases;

import app.billing.BillingStatus;

import java.util.List;

public interface PurchasesListener {
    void onUpdated(BillingStatus status, List purchases);
}
