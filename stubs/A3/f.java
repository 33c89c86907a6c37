// Stand-in for the worker-pool library's job owner (outside code, not served): called members only.
package A3;

public final class f {
    public Object b_2;
}
