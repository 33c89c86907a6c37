package input

/** A key event sent to Dart; callback is told whether Dart handled it. */
class KeyEventRequest(@JvmField val callback: Any?)
