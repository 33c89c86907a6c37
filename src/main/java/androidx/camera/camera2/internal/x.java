/*
 * Serves as a chaining step over a fixed screen flash task. The previous stage's result must be
 * null to pass the Void cast. Each call returns the future built by one static ScreenFlashTask
 * helper.
 */
package androidx.camera.camera2.internal;

import app.tasks.ListenableFuture;

import androidx.camera.core.impl.utils.futures.AsyncFunction;

/**
 * Async step of a screen flash task; {@code kind} selects which static helper runs.
 */
public final class x implements AsyncFunction {
    public final int kind;
    public final Camera2CapturePipeline.ScreenFlashTask task;

    public x(Camera2CapturePipeline.ScreenFlashTask task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        // Kind 0 calls c, 1 calls l and 2 calls e. Any other value, such as 3, calls d.
        switch (kind) {
            case 0: {
                return Camera2CapturePipeline.ScreenFlashTask.c(task, (Void)input);
            }
            case 1: {
                return Camera2CapturePipeline.ScreenFlashTask.l(task, (Void)input);
            }
            case 2: {
                return Camera2CapturePipeline.ScreenFlashTask.e(task, (Void)input);
            }
            default: {
                return Camera2CapturePipeline.ScreenFlashTask.d(task, (Void)input);
            }
        }
    }
}
