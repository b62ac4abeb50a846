/*
 * Creates a LottieColorHandle for the holder's lvPlay view together with the holder's normal and
 * focused colors, reading all three from the holder at call time.
 */
package com.galrator.tv.yst.widget.itembinder.binder

import com.galrator.tv.yst.widget.itembinder.utils.LottieColorHandle

@Suppress("ClassName") internal class PlayCardHolderLottieColorHandle(private val holder: IndividualCardItemBinder.PlayCardHolder) : () -> LottieColorHandle {
    override fun invoke(): LottieColorHandle = LottieColorHandle(holder.lvPlay, holder.colorNormal, holder.colorFocused)
}
