// Stand-in for the Flutter embedding's BinaryMessenger (the host, not served): called members only.
package io.flutter.plugin.common

import java.nio.ByteBuffer

interface BinaryMessenger {
    /** Sends a message to Dart on channel; reply, if any, gets Dart's answer. */
    fun send(channel: String, message: ByteBuffer?, callback: BinaryReply?)

    fun send(channel: String, message: ByteBuffer?) = send(channel, message, null)

    /** Sets the handler of messages that Dart sends on channel; null removes it. */
    fun setMessageHandler(channel: String, handler: BinaryMessageHandler?)

    fun interface BinaryReply {
        /** Answers one binary message; null means the receiver had no answer (not implemented). */
        fun reply(reply: ByteBuffer?)
    }

    fun interface BinaryMessageHandler {
        fun onMessage(message: ByteBuffer?, reply: BinaryReply)
    }
}
