/*
 * Overloads deliver for a TaskResult and for a ResultEvent, so implementers handle both.
 */
package app.results;

import app.events.ResultEvent;

/** Receives task results and result events. */
public interface ResultSink {
    void deliver(TaskResult result);

    void deliver(ResultEvent event);
}
