// Stand-in for commons-io's UnsynchronizedByteArrayOutputStream (served, but its classes here must be stand-ins: the callers name members the published jar lacks): a byte array stream.
package org.apache.commons.io.output;

import java.io.ByteArrayOutputStream;

/**
 * Inherits synchronized methods, unlike the unsynchronized commons-io class.
 */
public class UnsynchronizedByteArrayOutputStream extends ByteArrayOutputStream {
}
