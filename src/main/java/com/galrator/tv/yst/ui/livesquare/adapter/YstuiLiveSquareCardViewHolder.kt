/*
 * Wraps a live-square card view and, when a focus listener is given, animates focus by scaling and
 * raising the card through SpringCardAmplifier and by recolouring its lavPlay animation through
 * LottieColorHandle.
 */
package com.galrator.tv.yst.ui.livesquare.adapter

import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.viewbinding.ViewBinding
import com.galrator.tv.yst.widget.BaseViewHolder
import com.galrator.tv.yst.widget.itembinder.utils.LottieColorHandle
import com.galrator.tv.yst.widget.itembinder.utils.SpringCardAmplifier
import com.vallevan.secondary.databinding.LiveSquareCardItemBinding

class YstuiLiveSquareCardViewHolder<T : ViewBinding>(
    itemView: View,
    clazz: Class<T>?,
    private val focusListener: ((YstuiLiveSquareCardViewHolder<T>) -> Unit)?,
) : BaseViewHolder<T>(itemView, clazz) {
    private val normalColor = Color.parseColor("#FF6186")
    private val focusedColor = Color.parseColor("#212121")
    /**
     * Built on first use; if binding is not a LiveSquareCardItemBinding, the handle receives a
     * null view.
     */
    private val lottieColorHandle by lazy {
        LottieColorHandle(
            (binding as? LiveSquareCardItemBinding)?.lavPlay,
            *intArrayOf(normalColor, focusedColor),
        )
    }
    private val springCardAmplifier by lazy {
        SpringCardAmplifier(
            { itemView.scaleX = it; itemView.scaleY = it },
            {
                // Elevation is set only from Lollipop on, so older devices get the scale change
                // alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    itemView.elevation = it
                }
            },
        ) {
            focusListener?.invoke(this)
        }
    }

    fun onFocusChange(hasFocus: Boolean) {
        // Without a focusListener, focus changes do nothing and the lazy helpers are not created
        // here.
        if (focusListener != null) {
            springCardAmplifier.onFocusChange(hasFocus)
            lottieColorHandle.setColor(if (hasFocus) focusedColor else normalColor)
        }
    }

    /**
     * 延时显示图标
     */
    var needDelayShowLottie: Boolean = false

    /**
     * 设置为normal色调
     */
    fun setLottieColorNormal() {
        lottieColorHandle.setColor(normalColor)
    }
}
