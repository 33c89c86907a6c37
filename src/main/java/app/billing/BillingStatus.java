/*
 * Adds nothing to BillingOutcome but a constructor that passes the response code and message
 * straight through.
 */
package app.billing;

import billingclient.BillingOutcome;

/** The name this code gives Play Billing's result (BillingOutcome): response code (0 is OK) and a message. */
public final class BillingStatus extends BillingOutcome {
    public BillingStatus(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }
}
