package app.bridge

/** The basic message channel under the name some pigeon senders build it by. */
typealias MessageChannel = app.dispatch.BasicMessageChannel
