/*
 * Tells the channel that synthesis started (type 0, onTTSStart) or ended (any other type,
 * onTTSEnd) for one request. Its constructor takes style before recordType, the reverse of
 * TtsOutputNotifier, so positional calls must follow this order.
 */
package torlato.translate

class TtsStateNotifier(
    val owner: TorlaToTranslatePlugin,
    val mainId: Int,
    val style: Int,
    val recordType: Int,
    val type: Int
) : Runnable {

    override fun run() {

        when (type) {
            0 -> {
                owner.channel.invokeMethod("onTTSStart",
                    "{\"mainId\": $mainId" +",\"style\":$style" + ", \"recordType\":" + recordType + "}", null)
            }
            else -> {
                owner.channel.invokeMethod("onTTSEnd",
                    "{\"mainId\": $mainId" +",\"style\":$style" + ", \"recordType\":" + recordType + "}", null)
            }
        }
    }
}
