package app.results;

/** The outcome a task hands to a ResultSink. */
public class TaskResult {
}
