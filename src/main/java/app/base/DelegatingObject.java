/*
 * Subclasses supply delegate(); toString throws NullPointerException when delegate returns null.
 */
package app.base;

/**
 * An object that forwards to another; its text is the delegate's.
 */
public abstract class DelegatingObject {
    public abstract Object delegate();

    @Override
    public String toString() {
        return delegate().toString();
    }
}
