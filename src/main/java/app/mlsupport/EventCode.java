/*
 * Enumerates logged event codes; ON_DEVICE_BARCODE_CLOSE is the sole constant.
 */
package app.mlsupport;

public enum EventCode {
    ON_DEVICE_BARCODE_CLOSE
}
