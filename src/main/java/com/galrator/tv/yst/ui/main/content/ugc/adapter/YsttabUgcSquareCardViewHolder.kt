/*
 * Gives a card focus feedback. On each focus change it passes the state to a lazily built spring
 * amplifier, whose callbacks write scale to the view and elevation (on Lollipop and later). It
 * also recolors the card's Lottie view between two colors. Both helpers are built on first use, so
 * the binding is read then rather than at construction.
 */
package com.galrator.tv.yst.ui.main.content.ugc.adapter

import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.viewbinding.ViewBinding
import com.galrator.tv.yst.widget.BaseViewHolder
import com.galrator.tv.yst.widget.itembinder.utils.LottieColorHandle
import com.galrator.tv.yst.widget.itembinder.utils.SpringCardAmplifier
import com.vallevan.tab.databinding.YsttabUgcSquareCardItemBinding

class YsttabUgcSquareCardViewHolder<T: ViewBinding>(itemView: View,
                                                    clazz: Class<T>? = null,
                                                    val completeListener: ((ysttabUgcSquareCardViewHolder: YsttabUgcSquareCardViewHolder<T>) -> Unit)? = null)
    : BaseViewHolder<T>(itemView, clazz) {
    var needDelayShowLottie = false

    /**
     * When the amplifier completes, it passes this holder to the constructor's completeListener,
     * so the caller knows which card finished.
     */
    private val springCardAmplifier by lazy {
        SpringCardAmplifier({ scale ->
            itemView.scaleX = scale
            itemView.scaleY = scale
        }, { elevation ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemView.elevation = elevation
            }
        }, completeListener =  {
            completeListener?.invoke(this)
        })
    }

    private val colorNormal = Color.parseColor("#FF6186")
    private val colorFocused = Color.parseColor("#212121")

    private val lottieColorHandle by lazy {
        // If the binding is not a YsttabUgcSquareCardItemBinding, the view passed is null. The
        // handle receives both colors up front.
        LottieColorHandle((binding as? YsttabUgcSquareCardItemBinding)?.lavPlay, *intArrayOf(colorNormal, colorFocused))
    }

    fun onFocusChange(focused: Boolean) {
        // With no completeListener, a focus change does nothing: neither the spring nor the
        // recolor runs.
        if (completeListener != null) {
            springCardAmplifier.onFocusChange(focused)
            lottieColorHandle.setColor(if (focused) colorFocused else colorNormal)
        }
    }

    /**
     * Resets only the color, not the scale, and unlike onFocusChange it runs even without a
     * completeListener.
     */
    fun setLottieColorNormal() {
        lottieColorHandle.setColor(colorNormal)
    }
}
