// Stand-in for commons-io's FileUtils (its published jar lacks the shrunk member t): called members only.
package org.apache.commons.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.chrono.ChronoZonedDateTime;

public class FileUtils {
    /** Whether file exists and was last modified after the given time. */
    public static boolean t(File file, ChronoZonedDateTime<?> time) throws IOException {
        return file.exists() && Files.getLastModifiedTime(file.toPath()).toInstant().isAfter(time.toInstant());
    }
}
