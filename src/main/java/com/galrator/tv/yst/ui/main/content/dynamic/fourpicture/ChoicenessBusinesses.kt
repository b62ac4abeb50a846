/*
 * Shows a recommendation item's corner mark either as a Lottie animation or as a static image. The
 * badge type decides which, and the unused view is hidden.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.fourpicture

import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.GenericDraweeView
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.util.setVisible

object ChoicenessBusinesses {

    fun setupMarkView(view: Pair<GenericDraweeView?, LottieAnimationView?>, data: MainRecommendV3.Data?) {
        val (ivMark, lav) = view
        val badge = data?.badge
        // Badge type 2 selects the animation. A null data item or any other badge type takes the
        // static image path, and there the URL passed on is null when data is null.
        if (data != null && badge?.badgeType == 2) {
            ivMark?.setVisible(false)
            lav?.setVisible(true)
            lav?.let {
                lav.setAnimationFromUrl(data.getCornerMarkUrl())
                lav.playAnimation()
                lav.setFailureListener {
                    lav.setVisible(false)
                    traceReport("Lottie animation load fail.", "reason" to it.toString())
                }
            }
        } else {
            lav?.setVisible(false)
            ivMark.loadUrlWithWrapContent(data?.getCornerMarkUrl())
        }
    }
}
