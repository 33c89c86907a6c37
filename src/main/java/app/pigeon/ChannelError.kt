package app.pigeon

/** The error a pigeon reply carries (code, message, details), as the embedding throws it. */
typealias ChannelError = io.flutter.plugin.common.FlutterException
