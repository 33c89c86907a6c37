package messaging

/** The embedding's binary messenger under the name the project's channels cast to. */
typealias BinaryMessenger = io.flutter.plugin.common.BinaryMessenger
