/*
 * Single-method hook that returns a Boolean decision for each player state code.
 */
package tv.danmaku.biliplayerv2.service

interface IPlayerStateIntercept {
    /**
     * 根据playerState决定是否拦截player内部状态
     */
    fun onPlayerStateIntercept(playerState: Int): Boolean
}
