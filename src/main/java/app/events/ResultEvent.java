package app.events;

/** An event handed to a ResultSink. */
public class ResultEvent {
}
