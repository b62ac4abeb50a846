/*
 * Recolors a Lottie animation. setColor registers a COLOR value callback on the "**" key path,
 * which matches every element, so all colored content takes the one color. With a null view the
 * call does nothing.
 */
package com.galrator.tv.yst.widget.itembinder.utils

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

class LottieColorHandle(private val lottieView: LottieAnimationView?, vararg colors: Int) {

    fun setColor(color: Int) {
        lottieView?.addValueCallback(KeyPath("**"), LottieProperty.COLOR, LottieValueCallback(color))
    }
}
