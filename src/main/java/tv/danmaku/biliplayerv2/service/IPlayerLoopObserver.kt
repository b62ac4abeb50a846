/*
 * Single-method callback; implementers must supply onPlayerLooped, since it has no default body.
 */
package tv.danmaku.biliplayerv2.service

/**
 * 监听播放器播放完成事件
 */
interface IPlayerLoopObserver {
    fun onPlayerLooped()
}
