// Stand-in for commons-io's ThresholdingOutputStream (outside code as shrunk): only its type is used.
package org.apache.commons.io.output;

public class ThresholdingOutputStream {
}
