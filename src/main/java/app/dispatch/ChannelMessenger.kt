package app.dispatch

/** The embedding's binary messenger under the name some pigeon senders cast to. */
typealias ChannelMessenger = io.flutter.plugin.common.BinaryMessenger
