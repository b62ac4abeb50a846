/*
 * Shows a corner mark as either a static image or a Lottie animation, depending on whether the url
 * contains ".json". setDyanmicCornerMark hides the badge and switches which mark view is visible.
 * It then either hands off to setupMarkView to play the animation or loads the image according to
 * the static view's type. If the animation fails to load, its view is hidden and the error is
 * reported.
 */
package com

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.lib.image2.view.BiliImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent
import com.vallevan.lib.util.setVisible
import com.vallevan.lib.util.traceReport
import tv.danmaku.android.log.BLog

@Deprecated("Use CornerMarkView instead.", ReplaceWith("com.vallevan.lib.component.CornerMarkView"))
object ChoicenessBusinesses {


    /**
     * 角标/动效角标动效加载失败.
     */
    private fun onAnimationLoadFailed(lottieView: LottieAnimationView, error: Throwable) {
        lottieView.setVisible(false)
        traceReport("Lottie animation load fail.", "reason" to error.toString())
    }


    fun setDyanmicCornerMark(
        url: String?,
        mBadge: View,
        mIvMarker: View,
        mMarkerDynamic: LottieAnimationView
    ) {
        mBadge.visibility = View.INVISIBLE
        BLog.i("vipHeadVh1","str is: $url")
        // This is a substring check, so a url such as "a.json?x=1" also takes the animated path. A
        // null url takes the static branch.
        if (url?.contains(".json") == true) {
            mIvMarker.visibility = View.INVISIBLE
            mMarkerDynamic.visibility = View.VISIBLE
            setupMarkView(mIvMarker to mMarkerDynamic, url)

        } else {
            mIvMarker.visibility = View.VISIBLE
            mMarkerDynamic.visibility = View.INVISIBLE
            // Only these two view types get an image loaded. Any other View is made visible but
            // left empty.
            when (mIvMarker) {
                is SimpleDraweeView -> mIvMarker.loadUrlWithWrapContent(url)
                is BiliImageView -> mIvMarker.loadUrlWithHeight(url)
            }
        }
    }
    /**
     * Hides the static mark and plays the dynamic one from the given url.
     */
    fun setupMarkView(
        view: Pair<View?, LottieAnimationView?>,
        url: String?
    ) {
        val (staticView, dynamicView) = view
        staticView?.setVisible(false)
        // If the animation view is null, the static view is still hidden and nothing is shown in
        // its place.
        dynamicView?.let {
            it.setVisible(true)
            it.setAnimationFromUrl(url)
            it.playAnimation()
            it.setFailureListener { error ->
                onAnimationLoadFailed(it, error)
            }
        }
    }

}
