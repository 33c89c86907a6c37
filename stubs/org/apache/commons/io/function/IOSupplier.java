// Stand-in for commons-io's IOSupplier (served, but its classes here must be stand-ins: the callers name members the published jar lacks): called members only.
package org.apache.commons.io.function;

import java.io.IOException;

public interface IOSupplier<T> {
    T get() throws IOException;
}
