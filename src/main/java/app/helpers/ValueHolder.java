/*
 * Builds the text of a name followed by a chain of values, reached by following c from head until
 * it is null.
 */
package app.helpers;

import com.google.android.gms.internal.auth.o_2;

/**
 * Kind 3 builds an object's text: name, then the values chained from head (tail is the last
 * node), as "Name{a, b}". payload is the value a holder carries for others.
 */
public final class ValueHolder {
    public final String name;
    public final o_2 head = new o_2(2);
    public Object tail = head;
    public Object payload;

    public ValueHolder(String name, int kind) {
        this.name = name;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name).append('{');
        // The separator is empty before the first value, so no leading comma is written.
        String separator = "";
        // The walk starts at head.c, so head's own value is never printed; with values x and y and
        // the name "Point" the text is "Point{x, y}", and with none it is "Point{}".
        for (o_2 node = head.c; node != null; node = node.c) {
            text.append(separator).append(node.b_2);
            separator = ", ";
        }
        return text.append('}').toString();
    }
}
