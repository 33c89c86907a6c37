package app.dispatch2

import messaging.BinaryMessenger

class MessageChannelApi(val binaryMessenger: BinaryMessenger) {
    companion object {
        /**
         * Built once on first access and shared by every MessageChannelApi instance.
         */
        private val messageCodec: MessageCodec<Any?> by lazy { 
            ChannelMessageCodec() 
        }
    }
}
