/*
 * Only UnknownError exists; code holds its number, 0, apart from the ordinal.
 */
package app.bleerrors;

/**
 * The BLE error codes Dart knows, each with its number.
 */
public enum BleErrorCode {
    UnknownError(0);

    public final int code;

    BleErrorCode(int code) {
        this.code = code;
    }
}
