/*
 * Contract for the ad layer over an inline player. The host forwards progress and the visibility
 * of the list, control bar and title. It hands over callbacks that show or hide those parts, binds
 * card data through updateView and passes key events on.
 */
package com.galrator.tv.yst.widget.ad

import android.view.KeyEvent
import com.galrator.tv.yst.api.AutoPlayCard

interface IInlineAdContainer {

    /**
     * 选集列表可见性发送变化
     */
    fun passListVisibleChange(visible: Boolean)

    /**
     * 控制条可见性发送变化
     */
    fun passControlVisibleChange(visible: Boolean)

    /**
     * 进度条发生变化
     */
    fun passProgressChange(progress: Int)

    /**
     * 标题隐藏
     */
    fun passTitleHide()

    fun adjustAdMark(source: Int): Int

    /**
     * 开放控制接口
     */
    fun setDependency(controlVisible: ((Boolean) -> Unit), listVisible: ((Boolean) -> Unit))

    /**
     * 广告数据发生变化
     * @param need 是否有广告
     */
    fun updateView(card: AutoPlayCard?, need: Boolean, clipId: String?, uniqueKey: String?)

    /**
     * As with View.dispatchKeyEvent, true signals that the event was handled.
     */
    fun dispatchKeyEvent(event: KeyEvent?): Boolean
}
