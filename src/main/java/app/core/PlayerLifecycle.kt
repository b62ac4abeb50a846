/*
 * Player view contract: bind a PlayerContainer, then get start (optionally restored) and stop.
 */
package app.core

import tv.danmaku.biliplayerv2.PlayerContainer

interface PlayerLifecycle : ChronosView {
    /**
     * 绑定容器
     */
    fun onBindPlayerContainer(playerContainer: PlayerContainer)

    fun onStart(isRestored: Boolean = false)
    fun onStop()
}
