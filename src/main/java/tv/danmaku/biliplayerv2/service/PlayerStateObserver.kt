/*
 * Single callback that reports a new player state as an Int code, together with the PlayCause
 * behind it.
 */
package tv.danmaku.biliplayerv2.service

interface PlayerStateObserver {

    fun onPlayerStateChanged(state: Int, cause: PlayCause)
}
