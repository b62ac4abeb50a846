/*
 * Switches a footer section and its "more" button between their inflated look and a compact
 * "normal" look. The constructor snapshots the original margins, sizes, text and text size, and
 * looks up sibling views through the section's parent, so it must be built after inflation and
 * before any change. apply(true) overrides those values and apply(false) writes the snapshots
 * back. showNormalRights and the fade and offset settings in updateTopFade depend on the enabled
 * flag, and apply refreshes them on every real toggle.
 */
package com.galrator.tv.yst.widget

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible

import bl.DimenIds
import bl.ViewIds

import com.galrator.tv.yst.support.TvUtils

class HalfScreenNormalLayout(
    private val section: View,
    private val more: TextView
) {
    /**
     * Captured once: apply(false) writes these values back, replacing any later edits made
     * elsewhere.
     */
    private val oldSectionTop = (section.layoutParams as ViewGroup.MarginLayoutParams).topMargin
    private val oldSectionHeight = section.layoutParams.height
    private val oldWidth = more.layoutParams.width
    private val oldHeight = more.layoutParams.height
    private val oldTextSize = more.textSize
    private val oldText = more.text
    private val oldMoreTop = (more.layoutParams as ViewGroup.MarginLayoutParams).topMargin
    /**
     * The cast throws if the section's parent is not a View. The sibling lookups below search that
     * parent's subtree.
     */
    private val footerRoot = section.parent as View
    private val rights = footerRoot.findViewById<View>(ViewIds.image_info)
    private val normalRights = footerRoot.findViewById<View>(ViewIds.vip_half_normal_rights)
    private val provider = footerRoot.findViewById<TextView>(ViewIds.tv_vip_half_provider)
    private val record = footerRoot.findViewById<TextView>(ViewIds.tv_provider)
    private val normalProvider = footerRoot.findViewById<TextView>(ViewIds.vip_half_normal_provider)
    private val oldRightsTop = (rights.layoutParams as ViewGroup.MarginLayoutParams).topMargin
    private var enabled = false

    fun apply(value: Boolean) {
        // Repeated calls with the same value do nothing, so the section height grows by px_20 only
        // once rather than on every call.
        if (enabled == value) return
        enabled = value
        section.layoutParams = (section.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = if (value) TvUtils.getDimensionPixelSize(DimenIds.px_40) else oldSectionTop
            height = if (value) oldSectionHeight + TvUtils.getDimensionPixelSize(DimenIds.px_20) else oldSectionHeight
        }
        more.layoutParams = (more.layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = if (value) TvUtils.getDimensionPixelSize(DimenIds.px_190) else oldWidth
            height = if (value) TvUtils.getDimensionPixelSize(DimenIds.px_60) else oldHeight
            topMargin = if (value) oldMoreTop - TvUtils.getDimensionPixelSize(DimenIds.px_1) else oldMoreTop
        }
        // Enabled mode uses a fixed label, and the captured original text returns on disable.
        more.text = if (value) "更多套餐" else oldText
        more.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (value) {
            TvUtils.getDimensionPixelSize(DimenIds.px_28).toFloat()
        } else oldTextSize)
        rights.layoutParams = (rights.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = if (value) TvUtils.getDimensionPixelSize(DimenIds.px_40) else oldRightsTop
        }
        // Merges the provider and record texts into one line. Provider text is split at the first
        // five-space gap into at most two parts, record text is appended, blank parts are dropped,
        // and the parts are joined with four spaces. For example, "A     B     C" plus "R" gives
        // "A    B     C    R".
        normalProvider.text = provider.text.toString()
            .split("     ", limit = 2)
            .plus(record.text)
            .filter { it.isNotBlank() }
            .joinToString("    ")
        normalProvider.isVisible = value
        provider.isVisible = !value
        record.isVisible = !value
        // Disabling also hides the normal rights view and shows the default one again.
        if (!value) showNormalRights(false)
        updateTopFade()
    }

    fun showNormalRights(show: Boolean): Boolean {
        // Returns whether normal rights are now shown; this is false whenever the layout is
        // disabled, whatever the argument.
        val value = enabled && show
        normalRights.isVisible = value
        rights.isVisible = !value
        return value
    }

    fun updateTopFade() {
        val section2 = section.findViewById<View>(ViewIds.card_section2)
        val section1 = section.findViewById<View>(ViewIds.card_section1)
        // A promotion counts as present when section2 contains the big card view.
        val hasPromotion = section2.findViewById<View>(ViewIds.vip_big_card) != null
        // Lifts the section by px_9 only in enabled mode without a promotion; otherwise the offset
        // is cleared.
        section.translationY = if (enabled && !hasPromotion) {
            -TvUtils.getDimensionPixelSize(DimenIds.px_9).toFloat()
        } else 0f
        // The top fade needs enabled mode, a promotion, and either a preview or a small card
        // background in section1.
        section.findViewById<View>(ViewIds.vip_half_normal_top_fade).isVisible = enabled && (
            section1.findViewById<View>(ViewIds.vip_half_promotion_preview) != null && hasPromotion ||
                section1.findViewById<View>(ViewIds.small_card_bg) != null && hasPromotion
            )
        val hasMainCard = section1.findViewById<View>(ViewIds.vip_half_promotion_card) != null ||
            section1.findViewById<View>(ViewIds.vip_half_normal_benefits) != null
        // The bottom fade needs enabled mode, a main card (promotion card or normal benefits) in
        // section1, and a small card background in section2.
        section.findViewById<View>(ViewIds.vip_half_promotion_bottom_fade).isVisible =
            enabled && hasMainCard && section2.findViewById<View>(ViewIds.small_card_bg) != null
    }
}
