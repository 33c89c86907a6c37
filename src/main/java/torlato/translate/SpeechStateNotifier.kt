/*
 * A posted runnable that tells the channel speech has ended for type 0, or has opened (onOpen) for
 * any other type.
 */
package torlato.translate

class SpeechStateNotifier(
    val owner: TorlaToTranslatePlugin,
    val type: Int
) : Runnable {

    override fun run() {

        when (type) {
            0 -> {
                owner.channel.invokeMethod("onEndOfSpeech", null, null)
            }
            else -> {
                owner.channel.invokeMethod("onOpen", null, null)
            }
        }
    }
}
