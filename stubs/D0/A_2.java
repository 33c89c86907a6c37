// Stand-in for the media library's media period id (outside code, not served): called members only.
package D0;

public final class A_2 {
}
