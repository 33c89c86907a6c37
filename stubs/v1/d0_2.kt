// Stand-in for the audio_waveforms plugin's shrunk progress runnable (outside code, not served).
package v1

class d0_2(private val update: () -> Unit) : Runnable {
    override fun run() = update()
}
