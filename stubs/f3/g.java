// Stand-in for the worker-pool library's job (outside code, not served): called members only.
package f3;

public final class g {
    public final A3.f a;
    public final Runnable b;
    private final Object key;

    public g(A3.f a, Runnable b, Object key) {
        this.a = a;
        this.b = b;
        this.key = key;
    }

    public Object a() {
        return key;
    }
}
