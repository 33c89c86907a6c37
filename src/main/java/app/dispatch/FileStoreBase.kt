package app.dispatch

import java.io.File

/** A store kept in a file, with a second file beside it and a name. */
open class FileStoreBase(file: File, file2: File, name: String)
