// Stand-in for the audio_waveforms plugin's shrunk recorder (outside code, not served): only its type is used.
package I3

class r
