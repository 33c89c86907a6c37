// Stand-in for the media library's player listener holder (outside code, not served): called members only.
package dispatch;

public final class z_2 {
    public final T0.z_2 a;

    public z_2(T0.z_2 a) {
        this.a = a;
    }
}
