// Stand-in for commons-io's AgeFileFilter (its published jar lacks the shrunk member a): called members only.
package org.apache.commons.io.filefilter;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;

public class AgeFileFilter {
    private final Instant cutoff;
    private final boolean acceptOlder;

    public AgeFileFilter(Instant cutoff, boolean acceptOlder) {
        this.cutoff = cutoff;
        this.acceptOlder = acceptOlder;
    }

    /** CONTINUE when the file's age is on the accepted side of the cutoff, else TERMINATE. */
    public static FileVisitResult a(AgeFileFilter filter, Path file) throws IOException {
        boolean newer = Files.exists(file) && Files.getLastModifiedTime(file).toInstant().isAfter(filter.cutoff);
        return filter.acceptOlder != newer ? FileVisitResult.CONTINUE : FileVisitResult.TERMINATE;
    }
}
