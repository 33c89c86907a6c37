/*
 * Acts as a future chaining step. apply receives the previous stage's result and returns the next
 * future from a static helper. The kind picks the helper and fixes the types that owner, argument
 * and input must have.
 */
package androidx.camera.camera2.internal;

import app.tasks.ListenableFuture;

import androidx.camera.core.impl.ImmediateSurface;
import androidx.camera.core.impl.utils.futures.AsyncFunction;

import java.util.List;

/**
 * Async step whose {@code owner} and {@code argument} are interpreted according to {@code kind}.
 */
public final class o_2 implements AsyncFunction {
    public final Object owner;
    public final Object argument;
    public final int kind;

    public o_2(int id, Object owner, Object arg) {
        this.kind = id;
        this.owner = owner;
        this.argument = arg;
    }

    @Override
    public ListenableFuture apply(Object v) {
        // The default branch is written before case 0, but Java still matches 0 to case 0. The
        // default handles 2 and every other value except 0 and 1.
        switch (this.kind) {
            case 1: {
                Camera2CapturePipeline.ScreenFlashTask task = (Camera2CapturePipeline.ScreenFlashTask) owner;
                ListenableFuture future = (ListenableFuture) argument;
                return Camera2CapturePipeline.ScreenFlashTask.m(task, future, v);
            }
            default: {
                List surfaces = (List) this.argument;
                SynchronizedCaptureSessionBaseImpl baseImpl = (SynchronizedCaptureSessionBaseImpl) this.owner;
                // In this branch the incoming result must be a List. It is passed as the capture
                // configs, next to the surface list held in argument.
                List captureConfigs = (List) v;
                return SynchronizedCaptureSessionBaseImpl.d(baseImpl, surfaces, captureConfigs);
            }
            case 0: {
                ImmediateSurface surface = (ImmediateSurface) argument;
                // Only null can be cast to Void, so a non-null input of another type throws
                // ClassCastException here.
                Void newInput = (Void) v;
                return Camera2CameraImpl.j((CaptureSession) owner, surface, newInput);
            }
        }
    }
}
