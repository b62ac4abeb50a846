/*
 * Release callbacks, where onPlayerItemWillChanged has an empty default body, so implementers only
 * have to supply the other two.
 */
package tv.danmaku.biliplayerv2.service

interface IPlayerReleaseObserver {
    /**
     * 即将release媒体资源
     */
    fun onPlayerWillRelease()

    /**
     * 即将更新媒体资源
     */
    fun onPlayerItemWillChanged() {
    }

    /**
     * 释放媒体资源
     */
    fun onPlayerItemRelease()
}
