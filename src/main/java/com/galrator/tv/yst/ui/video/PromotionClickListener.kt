/*
 * Forwards a click to the header holder's promotion jump, passing the promotion uri, its id as
 * text and the supplied map.
 */
package com.galrator.tv.yst.ui.video

import android.view.View
import com.galrator.tv.yst.api.AbstractPlayCard

internal class PromotionClickListener constructor(
    private val promotion:AbstractPlayCard.Promotion,
    private val map:HashMap<String, String>,
    private val holder:VideoDetailHeadVH,
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.callJumpToPromotion(promotion.uri, promotion.id.toString(), map)
    }
}
