/*
 * Extends Throwable so a failure can be thrown or passed on as one, and its message is reason. The
 * code, reason and Android status are fixed at construction, while the device, UUID and internal
 * message fields stay null until a caller fills them.
 */
package app.bleerrors;

/**
 * A BLE failure: its code, the reason given, and the Android status code where there is one.
 */
public final class BleError extends Throwable {
    public final BleErrorCode errorCode;
    public final String reason;
    public final Integer androidCode;
    public String deviceID;
    public String serviceUUID;
    public String characteristicUUID;
    public String descriptorUUID;
    public String internalMessage;

    public BleError(BleErrorCode errorCode, String reason, Integer androidCode) {
        super(reason);
        this.errorCode = errorCode;
        this.reason = reason;
        this.androidCode = androidCode;
    }
}
