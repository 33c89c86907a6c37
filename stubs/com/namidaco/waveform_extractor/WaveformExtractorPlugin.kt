// Stand-in for the waveform_extractor plugin (outside code, not served): only its name is used.
package com.namidaco.waveform_extractor

class WaveformExtractorPlugin
