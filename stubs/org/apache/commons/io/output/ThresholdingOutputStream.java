// Stand-in for commons-io's ThresholdingOutputStream (served, but its classes here must be stand-ins: the callers name members the published jar lacks): only its type is used.
package org.apache.commons.io.output;

/**
 * Unlike the commons-io class, this one extends no OutputStream.
 */
public class ThresholdingOutputStream {
}
