/*
 * A Runnable that writes one debug line for a model event, so it can be posted to an executor.
 */
package app.logtasks;

import android.util.Log;

import app.dispatch.ResultHolder;
import app.logevents.LogEventBuilder;
import app.mlsupport.EventCode;
import app.mlsupport.ModelSession;

/** Logs one model event of session. */
public final class LogTask implements Runnable {
    public final ResultHolder event;
    public final EventCode code;
    public final String sessionId;

    /**
     * session and kind are accepted but not stored.
     */
    public LogTask(ModelSession session, ResultHolder event, EventCode code, String sessionId, int kind) {
        this.event = event;
        this.code = code;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        // event.value must be a LogEventBuilder or run throws ClassCastException; a null modelType
        // prints as "null".
        LogEventBuilder builder = (LogEventBuilder) event.value;
        Log.d("MlKitLogger", code + " session=" + sessionId + " model=" + builder.modelType);
    }
}
