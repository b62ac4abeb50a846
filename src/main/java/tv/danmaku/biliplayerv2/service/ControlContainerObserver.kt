package tv.danmaku.biliplayerv2.service

import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.ScreenModeType

/**
 * Told when the control container switches to another type and screen mode.
 */
fun interface ControlContainerObserver {
    fun onControlContainerChanged(state: ControlContainerType, screenType: ScreenModeType)
}
