/*
 * Shared status constants; the timeout status is one object reused by every caller.
 */
package app.billing;

public final class BillingStatuses {
    /** SERVICE_TIMEOUT (-3). */
    public static final BillingStatus timeout = new BillingStatus(-3, "Timeout communicating with service.");

    private BillingStatuses() {
    }
}
