// Stand-in for the camera library's AsyncFunction (outside code, not served): called members only.
package androidx.camera.core.impl.utils.futures;

import app.tasks.ListenableFuture;

public interface AsyncFunction {
    ListenableFuture apply(Object input);
}
