/*
 * Preloads and holds the image, countdown and data for the first panel entry's promotion, then
 * passes them to a promotion card view. prepare first clears the previous state and stores new
 * state only when the image preload succeeds. bind works only for the exact content instance
 * prepare stored, and only while the image is still available. release closes the image and clears
 * every field.
 */
package com.galrator.tv.yst.widget

import android.os.SystemClock
import android.view.View

import androidx.fragment.app.FragmentActivity

import bl.ViewIds

import com.bilibili.lib.image2.bean.DrawableHolder
import com.galrator.tv.yst.api.vip.VipPanel

class HalfScreenPromotion {
    private var price: VipPanel.Content? = null
    private var data: VipPanel.Promotion? = null
    private var image: DrawableHolder? = null
    private var countdown: FullScreenNormalCountdown? = null

    fun bind(layout: View?, value: VipPanel.Content, focus: Boolean): Boolean {
        val card = layout?.findViewById<HalfScreenPromotionCard>(ViewIds.vip_half_promotion_card)
            ?: layout?.findViewById<HalfScreenPromotionCard>(ViewIds.vip_half_promotion_preview)
            ?: return false
        // A card may be found yet still not be bound; the caller then gets false.
        if (!isReady(value)) return false
        card.bind(value, data, image, countdown, focus)
        return true
    }

    suspend fun prepare(activity: FragmentActivity, list: List<VipPanel.Content>) {
        release()
        val content = list.firstOrNull() ?: return
        // Only style 1 promotions with a valid trimmed image URL are prepared. Any early return
        // leaves the state empty because release already ran.
        val promotion = content.promotion?.takeIf { content.promotionStyle == 1 } ?: return
        val url = promotion.image?.trim()?.takeIf { FullScreenPromotionCard.validImageUrl(it) } ?: return
        val now = SystemClock.elapsedRealtime()
        val nextTimer = FullScreenNormalCountdown.fromPromotion(promotion, now)
        val nextImage = FullScreenPromotionCard.preload(activity, url) ?: return
        // Fields are set only after the preload succeeds, so they are either all filled or all
        // cleared.
        price = content
        data = promotion
        countdown = nextTimer
        image = nextImage
    }

    fun release() {
        image?.close()
        image = null
        price = null
        data = null
        countdown = null
    }

    fun shouldPrepare(list: List<VipPanel.Content>): Boolean {
        return list.any { it.promotionStyle == 1 }
    }

    fun isReady(value: VipPanel.Content?): Boolean {
        // Uses a reference comparison, so an equal but different Content object is not ready. The
        // held image must also still return a drawable.
        return value != null && value === price &&
            image?.let { it.get() != null } == true
    }
}
