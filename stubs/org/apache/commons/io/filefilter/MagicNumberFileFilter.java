// Stand-in for commons-io's MagicNumberFileFilter (its published jar lacks the shrunk member a): called members only.
package org.apache.commons.io.filefilter;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public class MagicNumberFileFilter {
    private final byte[] magicNumbers;
    private final long byteOffset;

    public MagicNumberFileFilter(byte[] magicNumbers, long byteOffset) {
        this.magicNumbers = magicNumbers.clone();
        this.byteOffset = byteOffset;
    }

    /** Whether the file holds the magic number at the offset. */
    public static Boolean a(MagicNumberFileFilter filter, RandomAccessFile file) throws IOException {
        byte[] read = new byte[filter.magicNumbers.length];
        file.seek(filter.byteOffset);
        int count = file.read(read);
        return count == read.length && Arrays.equals(filter.magicNumbers, read);
    }
}
