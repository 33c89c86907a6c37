package app.messaging

/** The embedding's binary messenger under the name the pigeon APIs hold it by. */
typealias BinaryMessenger = io.flutter.plugin.common.BinaryMessenger
