/*
 * Holds a module's list of bottom buttons, plus an optional player container and a flag recording
 * whether exposure was already reported.
 */
package app.core

import com.galrator.tv.yst.api.BottomButton
import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * 底部按钮数据
 */
data class BottomButtonsItem(
    val buttons: List<BottomButton>?,
    var playerContainer: PlayerContainer? = null,
    var exposureReported: Boolean = false
) : ModuleData2() {
    /**
     * Read-only alias that returns the same buttons reference, or null.
     */
    val bottomButtons: List<BottomButton>?
        get() = buttons

    override fun toString(): String =
        "BottomButtonsData(buttons=$buttons, playerContainer=$playerContainer, exposureReported=$exposureReported)"
}
