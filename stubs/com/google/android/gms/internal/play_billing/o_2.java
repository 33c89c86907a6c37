// Stand-in for the billing library's shrunk immutable collection (outside code, not served): called members only.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.List;

public class o_2 extends AbstractList<Object> {
    private final List<Object> items;

    o_2(List<Object> items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
