package app.ble

/** A device's connection changed. */
class ConnectionEvent
