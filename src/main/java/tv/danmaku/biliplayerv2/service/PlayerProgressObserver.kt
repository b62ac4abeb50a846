/*
 * Single callback that carries two Int values, progress and process.
 */
package tv.danmaku.biliplayerv2.service

interface PlayerProgressObserver {

    /**
     * 播放进度回调
     */
    fun onPlayerProgressChange(progress: Int, process: Int)
}
