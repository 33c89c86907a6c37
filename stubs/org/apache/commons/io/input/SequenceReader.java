// Stand-in for commons-io's SequenceReader (its published jar lacks the shrunk member a): called members only.
package org.apache.commons.io.input;

import java.io.Reader;
import java.util.Iterator;

public class SequenceReader {
    private final Iterator<? extends Reader> readers;

    public SequenceReader(Iterable<? extends Reader> readers) {
        this.readers = readers.iterator();
    }

    /** nextReader: the next reader, or null after the last. */
    public static Reader a(SequenceReader reader) {
        return reader.readers.hasNext() ? reader.readers.next() : null;
    }
}
