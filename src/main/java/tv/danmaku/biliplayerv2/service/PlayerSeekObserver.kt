/*
 * Callbacks for when a seek starts and completes, each given a position; both default to doing
 * nothing.
 */
package tv.danmaku.biliplayerv2.service

interface PlayerSeekObserver {

    fun onSeekStart(position: Long) {}

    fun onSeekComplete(position: Long) {}
}
