package app.dispatch

import java.io.File

/** A store kept in a file, with a second file beside it and a name. */
open class FileStoreBase(@JvmField val file: File, @JvmField val file2: File, @JvmField val name: String)
