// Not a library class: the record that the camera2 stand-ins' helpers keep of their calls (name, then arguments).
package androidx.camera.camera2.internal;

import app.tasks.ListenableFuture;
import app.tasks.TaskFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CallLog {
    /** Each call as [name, arguments...], in order. */
    public static final List<List<Object>> CALLS = Collections.synchronizedList(new ArrayList<>());

    public static String add(String name, Object... args) {
        List<Object> call = new ArrayList<>();
        call.add(name);
        call.addAll(Arrays.asList(args));
        CALLS.add(call);
        return name;
    }

    /** Records the call and gives a future already completed with its name. */
    public static ListenableFuture done(String name, Object... args) {
        TaskFuture future = new TaskFuture(() -> add(name, args));
        future.run();
        return future;
    }
}
