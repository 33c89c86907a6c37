/*
 * A listener whose callbacks all have empty default bodies, so implementers override only what
 * they need, plus the small value classes those callbacks carry.
 */
package dispatch

import app.text.CueSet
import app.video.VideoDimensions

/** Hears what changes in the player. */
interface PlayerListener {
    /**
     * Receives both positions, so a listener can compare where playback was with where it is;
     * reason is passed through as an int.
     */
    fun onPositionChanged(oldPosition: PlayerPosition, newPosition: PlayerPosition, reason: Int) {}
    fun onMediaInfoChanged(info: MediaInfo) {}
    fun onCuesChanged(cues: CueSet) {}
    fun onPlaybackParamsChanged(params: PlaybackParams) {}
    fun onVideoSizeChanged(size: VideoDimensions) {}
}

/** Where playback stands: the item and the position in it. */
class PlayerPosition(@JvmField val itemIndex: Int, @JvmField val positionMs: Long)

/** What the player says about the media it plays. */
class MediaInfo(@JvmField val title: String?)

/** Speed and pitch of playback. */
class PlaybackParams(@JvmField val speed: Float, @JvmField val pitch: Float)

/** The player's state at one moment. */
class PlayerState(@JvmField val mediaInfo: MediaInfo)

/**
 * Wraps a PlayerState, which in turn holds the MediaInfo.
 */
class PlaybackSnapshot(@JvmField val state: PlayerState)

/** Options a player is built with. */
class PlayerConfig
