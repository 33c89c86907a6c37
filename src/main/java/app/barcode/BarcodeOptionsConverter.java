/*
 * Turns scanner options into log text through String.valueOf, so null options become "null".
 */
package app.barcode;

public final class BarcodeOptionsConverter {
    private BarcodeOptionsConverter() {
    }

    /** The scanner's options as logged: its barcode formats as text. */
    public static Object convert(Object options) {
        return String.valueOf(options);
    }
}
