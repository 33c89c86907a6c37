// Stand-in for commons-io's UnsynchronizedByteArrayOutputStream (outside code as shrunk): a byte array stream.
package org.apache.commons.io.output;

import java.io.ByteArrayOutputStream;

public class UnsynchronizedByteArrayOutputStream extends ByteArrayOutputStream {
}
