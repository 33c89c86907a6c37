/*
 * Connects a Flutter event channel to native code. onListen keeps the sink that Flutter supplies
 * and onCancel clears it. sendEvent and sendError push a JSON-converted event or a coded error
 * through that sink while one is held. Every method is synchronized on the handler, so a send
 * never runs while the sink is being swapped, and a send made with no listener is dropped
 * silently.
 */
package app.channel;

import app.ble.bridge.BridgeHelpers;

import converter.EventConverter;

import app.bleerrors.BleError;

import io.flutter.plugin.common.EventChannel.EventSink;
import io.flutter.plugin.common.EventChannel.StreamHandler;

import messaging.EventSinkImpl;

import model.EventData;

import org.json.JSONException;

public final class EventStreamHandler implements StreamHandler {
    public EventSinkImpl sink;
    public BridgeHelpers codec;
    public Object encoder;
    public final int kind;

    public EventStreamHandler(int kind) {
        this.kind = kind;
    }

    public synchronized void sendEvent(EventData event) throws JSONException {
        EventSinkImpl eventSink = this.sink;
        if (eventSink != null) {
            eventSink.success(((EventConverter) this.encoder).toJson(event));
        }
    }

    @Override
    public final synchronized void onCancel(Object arguments) {
        this.sink = null;
    }

    @Override
    public final synchronized void onListen(Object arguments, EventSink events) {
        this.sink = (EventSinkImpl) events;
    }

    public synchronized void sendError(BleError error, String transactionId) {
        EventSinkImpl eventSink = this.sink;
        if (eventSink != null) {
            // Flutter receives the numeric code as a string, so code 201 arrives as "201", with
            // reason as the message and JSON details tagged with transactionId.
            int code = error.errorCode.code;
            String reason = error.reason;
            eventSink.error(String.valueOf(code), reason, BridgeHelpers.errorToJsonWithTransaction(error, transactionId));
        }
    }
}
