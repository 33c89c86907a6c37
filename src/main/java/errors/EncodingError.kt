package errors

/** A value could not be encoded. */
class EncodingError(message: String) : java.io.IOException(message)
