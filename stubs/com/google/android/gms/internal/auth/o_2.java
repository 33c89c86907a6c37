// Stand-in for a shrunk multi-purpose holder from the auth library (outside code, not served): called members only.
package com.google.android.gms.internal.auth;

/**
 * Kind 2 is a node of a ValueHolder's value list: b_2 is its value, c the next node.
 */
public class o_2 {
    public final int kind;
    public Object b_2;
    public o_2 c;

    public o_2(int kind) {
        this.kind = kind;
    }

    /** Kind 16: a deferred run of b_2 (a connection operation) with d (the queue's semaphore). */
    public Object d;

    public o_2(Object value, Object other, int kind, boolean flag) {
        this.kind = kind;
        this.b_2 = value;
        this.d = other;
    }
}
