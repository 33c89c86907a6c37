/*
 * Builds a FileStoreBase from two File arguments and a name, and adds nothing more.
 */
package app.storage;

import app.dispatch.FileStoreBase;

import java.io.File;

public final class FileBackedStore extends FileStoreBase {
    public FileBackedStore(File file, File file2, String name) {
        super(file, file2, name);
    }
}
