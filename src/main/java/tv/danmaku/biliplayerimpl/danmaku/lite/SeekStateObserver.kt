/*
 * Records whether a seek is in progress, so a paused danmaku player can clear its items during the
 * seek.
 */
package tv.danmaku.biliplayerimpl.danmaku.lite

import tv.danmaku.biliplayerv2.service.PlayerSeekObserver

class SeekStateObserver : PlayerSeekObserver {
    @Volatile
    var seeking: Boolean = false
        private set

    override fun onSeekComplete(position: Long) {
        seeking = false
    }

    override fun onSeekStart(position: Long) {
        seeking = true
    }
}
