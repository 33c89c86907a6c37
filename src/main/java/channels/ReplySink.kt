package channels

/** The embedding's answer to one message from Dart, under the name the message handlers use. */
typealias ReplySink = binding.ChannelBinding
