package app.common;

public final class AccessorStub {
    /** The binder transaction code of the accessor's account call. */
    public static final int code = 2;

    private AccessorStub() {
    }
}
