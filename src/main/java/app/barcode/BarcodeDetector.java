/*
 * Exposes one operation, release; nothing else about a detector is needed here.
 */
package app.barcode;

public interface BarcodeDetector {
    void release();
}
