package app.common;

/**
 * Finishes a log line: appends the two parts to the builder and returns its text.
 */
public final class LogFormatter {

    public static String concat(StringBuilder builder, String part, String end) {
        return builder.append(part).append(end).toString();
    }

}
