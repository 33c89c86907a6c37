package app.channel

/** The embedding's answer to one message from Dart, under the name the pigeon handlers use. */
typealias ChannelBinding = binding.ChannelBinding
