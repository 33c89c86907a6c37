// Stand-in for commons-io's IOTriConsumer (served, but its classes here must be stand-ins: the callers name members the published jar lacks): called members only.
package org.apache.commons.io.function;

import java.io.IOException;

public interface IOTriConsumer<T, U, V> {
    void accept(T t, U u, V v) throws IOException;
}
