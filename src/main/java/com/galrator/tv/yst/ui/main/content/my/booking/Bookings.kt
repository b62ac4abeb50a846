/*
 * Shows a booking item's corner mark from its first corner-mark entry. It appears either as a
 * Lottie animation or as a static image loaded at the px_40 dimension height, and the unused view
 * is hidden.
 */
package com.galrator.tv.yst.ui.main.content.my.booking

import com.airbnb.lottie.LottieAnimationView
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.booking.BookingItem
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.util.setVisible

object Bookings {

    private fun loadLottieTag(lottieAnimationView: LottieAnimationView?, url: String) {
        lottieAnimationView?.setVisible(true)
        lottieAnimationView?.setAnimationFromUrl(url)
        lottieAnimationView?.playAnimation()
        // If the animation fails to load, the view is hidden again so that no empty tag stays on
        // screen.
        lottieAnimationView?.setFailureListener {
            lottieAnimationView.setVisible(false)
        }
    }

    private fun loadNormalTag(biliImageView: BiliImageView?, url: String) {
        biliImageView?.setVisible(true)
        biliImageView?.loadUrlWithHeight(url, TvUtils.getDimensionPixelSize(R.dimen.px_40))
    }

    fun setupMarkView(view: Pair<BiliImageView?, LottieAnimationView?>, item: BookingItem?) {
        val biliImageView = view.first
        val lottieAnimationView = view.second
        val mark = item?.cornermarks?.getOrNull(0)
        // A missing item, an empty corner-mark list or an empty link hides both views. Otherwise
        // badge type 2 picks the animation, so the !! assertions run only after the link is known
        // to be non-empty.
        if (mark?.link.isNullOrEmpty()) {
            biliImageView?.setVisible(false)
            lottieAnimationView?.setVisible(false)
        } else {
            if (mark?.badgeType == 2) {
                biliImageView?.setVisible(false)
                loadLottieTag(lottieAnimationView, mark.link!!)
            } else {
                lottieAnimationView?.setVisible(false)
                loadNormalTag(biliImageView, mark?.link!!)
            }
        }
    }
}
