/*
 * Callback taking a billing outcome and a raw list of purchases.
 */
package app.purchases;

import billingclient.BillingOutcome;

import java.util.List;

public interface PurchasesListener {
    void onUpdated(BillingOutcome status, List purchases);
}
