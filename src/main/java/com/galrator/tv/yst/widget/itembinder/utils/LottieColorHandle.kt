package com.galrator.tv.yst.widget.itembinder.utils

import app.core.mr2
import app.core.pr2
import app.core.rf2
import com.airbnb.lottie.LottieAnimationView

class LottieColorHandle(private val lottieView: LottieAnimationView?, vararg colors: Int) {

    /**
     * Does nothing when lottieView is null.
     */
    fun setColor(color: Int) {
        lottieView?.addValueCallback(rf2("**"), mr2.a, pr2(color))
    }
}
