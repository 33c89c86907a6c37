package app.dispatch2

/** The error a pigeon reply carries (code, message, details), as the embedding throws it. */
typealias PlatformError = io.flutter.plugin.common.FlutterException
