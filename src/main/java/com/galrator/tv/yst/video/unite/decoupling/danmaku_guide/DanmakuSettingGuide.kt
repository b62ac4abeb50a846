package com.galrator.tv.yst.video.unite.decoupling.danmaku_guide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.galrator.tv.yst.video.databinding.VideoDanmakuGuideBinding

/**
 * Bubble over the danmaku item of the control panel's menu: a prompt text with an arrow that
 * points at the item. It starts hidden; the panel positions and shows it.
 */
class DanmakuSettingGuide @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = VideoDanmakuGuideBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        visibility = View.GONE
    }

    var visible: Boolean
        get() = visibility == View.VISIBLE
        set(value) {
            visibility = if (value) View.VISIBLE else View.GONE
        }

    fun setPrompt(text: String) {
        binding.tvDanmakuGuide.text = text
    }
}
