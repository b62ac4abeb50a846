/*
 * Click listener that sends the holder to the promotion's uri, passing the promotion id as a
 * string along with the extra map.
 */
package com.galrator.tv.yst.ui.bangumi

import android.view.View
import com.galrator.tv.yst.api.AbstractPlayCard

internal class PromotionClickListener(
    private val promotion: AbstractPlayCard.Promotion,
    private val map: HashMap<String, String>,
    private val holder: BangumiDetailHeadVH
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.jumpToAd(promotion.uri, "${promotion.id}", map)
    }
}
