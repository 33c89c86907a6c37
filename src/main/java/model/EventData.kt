package model

/** A BLE event for Dart, turned into JSON by a converter.EventConverter. */
interface EventData
