// Stand-in for the media library's decoder counters (outside code, not served): called members only.
package f0;

public final class e {
}
