// Stand-in for the worker-pool library's job owner state (outside code, not served): called members only.
package f3;

public final class f {
    public boolean running;

    public boolean j() {
        return running;
    }
}
