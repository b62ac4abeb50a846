/*
 * A one-shot layout listener that centres the guide bubble horizontally over the chosen menu item
 * and then starts its hide countdown. marginStart = gap + item x + half item width − half guide
 * width; for example, 90 + 100 + 200/2 − 120/2 = 230.
 */
package com.galrator.tv.yst.video.unite.decoupling.danmaku_guide

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlWidget

internal class DanmakuGuideLayoutListener(
    private val widget: PlayerControlWidget,
    private val dimen: Float,
    private val viewX: Float,
    private val viewWidth: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // The listener is removed first, so the margin change below does not trigger it again.
        widget.danmakuSettingGuide?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

        val guideWidth = widget.danmakuSettingGuide?.width ?: 0
        (widget.danmakuSettingGuide?.layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = (dimen + viewX).toInt() + viewWidth / 2 - guideWidth / 2
        // Reassigning layoutParams asks for a new layout, so the changed margin takes effect.
        widget.danmakuSettingGuide?.layoutParams = widget.danmakuSettingGuide?.layoutParams as? ConstraintLayout.LayoutParams
        widget.startCountdown()
    }
}
