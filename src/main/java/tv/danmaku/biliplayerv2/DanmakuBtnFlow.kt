package tv.danmaku.biliplayerv2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * App-wide state of the danmaku button: whether the current video's danmaku are closed (by the
 * server's danmaku view reply, or switched off because of jank), as a flow the menu collects.
 */
object DanmakuBtnFlow {

    private val state = MutableStateFlow(MenuParam())

    /** Set when danmaku were switched off because playback janked; replies then count as closed. */
    @Volatile
    var disableDanmakuByJank = false

    @get:JvmName("danmakuBtnState")
    val danmakuBtnFlow: StateFlow<MenuParam> = state.asStateFlow()

    fun getDanmakuBtnFlow(): StateFlow<MenuParam> = danmakuBtnFlow

    fun updateClosed(closed: Boolean) {
        state.value = MenuParam(closed)
    }
}
