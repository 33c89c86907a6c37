/*
 * Holds a shared scanner's detector, session and options together with its use count, which starts
 * at 1 for the creator, and a loaded flag that starts true.
 */
package app.barcode;

import app.mlsupport.ModelSession;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** A barcode scanner shared by refCount users; the last close releases detector. */
public final class BarcodeScanner {
    /**
     * Static and volatile, so one flag is shared by every scanner and a write on one thread is
     * seen by all others.
     */
    public static volatile boolean closed;
    public final AtomicInteger refCount = new AtomicInteger(1);
    public final AtomicBoolean loaded = new AtomicBoolean(true);
    public final BarcodeDetector detector;
    public final boolean thick;
    public final ModelSession session;
    public final Object options;

    public BarcodeScanner(BarcodeDetector detector, boolean thick, ModelSession session, Object options) {
        this.detector = detector;
        this.thick = thick;
        this.session = session;
        this.options = options;
    }
}
