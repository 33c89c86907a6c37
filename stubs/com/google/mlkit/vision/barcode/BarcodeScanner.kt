// Stand-in for ML Kit's BarcodeScanner (outside code, not served): called members only.
package com.google.mlkit.vision.barcode

interface BarcodeScanner {
    fun close()
}
