// Stand-in for the Flutter embedding (the host, not served): one message's binding to its channel;
// holder is the channel, reply answers the message.
package binding

interface ChannelBinding {
    val holder: Any?
    fun reply(result: Any?)
}
