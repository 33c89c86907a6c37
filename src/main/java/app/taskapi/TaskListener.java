/*
 * Wraps one listener with the executor it runs on and is queued in a TaskImpl. When the task
 * completes, TaskImpl.flush calls dispatch. dispatch checks mode against the outcome and hands a
 * DispatchTask or lambda to executor. In continuation mode, onSuccess, onFailure and onCanceled
 * forward the outcome to result.
 */
package app.taskapi;

import app.continuations.TaskContinuation;
import app.handlers.SuccessDispatch;
import app.tasks.DispatchTask;

import java.util.concurrent.Executor;

/**
 * A listener entry of a TaskImpl. As an entry, target is its lock and listener what it calls for
 * its outcome (mode 0 success, 1 failure, 2 cancel). With a TaskContinuation as target it is a
 * continuation step: it completes result with what the continuation's task gives.
 */
public final class TaskListener implements SuccessListener, FailureListener, CanceledListener {
    public final Executor executor;
    public final Object target;
    public final Object listener;
    public final TaskImpl result;
    /**
     * Mode 3, continuation, is set only by the four-argument constructor.
     */
    private final int mode;

    private TaskListener(Executor executor, Object target, Object listener, TaskImpl result, int mode) {
        this.executor = executor;
        this.target = target;
        this.listener = listener;
        this.result = result;
        this.mode = mode;
    }

    public TaskListener(Executor executor, SuccessListener listener) {
        // A fresh Object serves as target. result is null in modes 0 to 2, and only mode 3 carries
        // a task to forward to.
        this(executor, new Object(), listener, null, 0);
    }

    public TaskListener(Executor executor, FailureListener listener) {
        this(executor, new Object(), listener, null, 1);
    }

    public TaskListener(Executor executor, CanceledListener listener) {
        this(executor, new Object(), listener, null, 2);
    }

    public TaskListener(Executor executor, TaskContinuation continuation, TaskImpl result) {
        this(executor, continuation, null, result, 3);
    }

    /** Runs this entry for the completed task when its outcome is the one it waits for. */
    void dispatch(TaskImpl task) {
        // Mode 3 runs whatever the outcome. The others run only on a match; for example, a success
        // listener on a canceled task is dropped.
        if (mode == 3) {
            executor.execute(new DispatchTask(3, task, this));
        } else if (mode == 2 && task.canceled) {
            executor.execute(() -> ((CanceledListener) listener).onCanceled());
        } else if (mode == 1 && !task.canceled && task.getException() != null) {
            executor.execute(new DispatchTask(2, task, this));
        } else if (mode == 0 && !task.canceled && task.getException() == null) {
            // The result is read now, on the flushing thread. getResult can't throw here, because
            // the task is complete, not canceled and has no exception.
            executor.execute(new DispatchTask(4, task.getResult(), new SuccessDispatch((SuccessListener) listener)));
        }
    }

    /**
     * Hands the failure to result, the task this continuation completes.
     */
    public void setException(Exception e) {
        result.setException(e);
    }

    public void cancel() {
        result.cancel();
    }

    @Override
    public void onSuccess(Object value) {
        result.setResult(value);
    }

    @Override
    public void onFailure(Exception e) {
        result.setException(e);
    }

    @Override
    public void onCanceled() {
        result.cancel();
    }
}
