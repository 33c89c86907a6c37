/*
 * Fields start null and are set directly; each build call passes them unchanged, nulls included,
 * to a new ClientMetrics.
 */
package app.builders;

import app.metrics.ClientMetrics;

import java.util.List;

/** Collects the parts of a ClientMetrics; the kind is the caller's. */
public final class MetricsBuilder {
    public ClientMetrics.TimeWindow timeWindow;
    public List<ClientMetrics.LogSourceMetrics> logSourceMetrics;
    public Object globalMetrics;
    public String appNamespace;

    /**
     * kind is not stored.
     */
    public MetricsBuilder(int kind) {
    }

    public ClientMetrics build() {
        return new ClientMetrics(timeWindow, logSourceMetrics, globalMetrics, appNamespace);
    }
}
