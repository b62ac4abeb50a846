/*
 * Shows one picture-quality option row with a corner marker and a sponsor logo or sponsor text.
 * bind runs the QualityHolder binding and stores the item and menu data. It then draws the marker
 * and sponsor parts for the row's current focus, fills the title and subtitle, and installs a
 * focus listener. On each focus change, the listener redraws only the marker and sponsor parts
 * from the stored pair, so focus changes have no effect until bind has run.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.core.DimenRes4
import app.core.IdRes3
import app.core.LayoutRes3
import app.core.PreviewPopPolicy

import com.bilibili.lib.image2.view.BiliImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.ui.menudata.QualityItem
import com.galrator.tv.yst.video.ui.menudata.QualityMenuData
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent

/**
 * 清晰度适配器，带右下角赞助文案显示
 */
 class SponsorQualityViewHolder(itemView: View) : QualityHolder(itemView) {

    private val titleView = itemView.findViewById<TextView>(IdRes3.text)
    private val sponsorTextView = itemView.findViewById<TextView>(IdRes3.tv_sponsor_text)
    private val sponsorLogoView = itemView.findViewById<BiliImageView>(IdRes3.biv_sponsor_logo)
    private val subtitleView = itemView.findViewById<TextView>(IdRes3.tv_quality_subtitle)
    private val markerView = itemView.findViewById<SimpleDraweeView>(IdRes3.iv_marker)

    /**
     * These two fields are kept so the focus listener, which receives only the view and a flag,
     * can redraw the row for the last bound item; each bind replaces them.
     */
    private var currentItem: QualityItem? = null
    private var currentMenuData: QualityMenuData? = null

    companion object {
        fun create(parent: ViewGroup): SponsorQualityViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(LayoutRes3.player_text_menu_item_sencond_normal_v3_for_sponsor, null)
            return SponsorQualityViewHolder(v)
        }
    }

    /**
     * Returns without drawing until bind has stored both the item and the menu data.
     */
    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        val item = currentItem ?: return
        val menuData = currentMenuData ?: return
        bindSponsorAndMarker(item, menuData, hasFocus)
    }

    private fun bindSponsorAndMarker(item: QualityItem, menuData: QualityMenuData, hasFocused: Boolean) {
        // The preview state picks which pair of item fields holds the marker image URL, and focus
        // picks one field of that pair; for example, PREVIEWING uses superscript when focused and
        // description when not.
        val markerUrl = when (PreviewPopPolicy.getPreviewState(menuData.playerContainer)) {
            PreviewPopPolicy.PreviewState.PRE_PREVIEW -> {
                if (hasFocused) {
                    item.extraText
                } else {
                    item.badgeText
                }
            }
            PreviewPopPolicy.PreviewState.PREVIEWING -> {
                if (hasFocused) {
                    item.superscript
                } else {
                    item.description
                }
            }
            PreviewPopPolicy.PreviewState.OTHER -> {
                if (hasFocused) {
                    item.badge?.cornerImageFocus
                } else {
                    item.badge?.cornerImage
                }
            }
        }
        // A null or empty URL starts no load for the marker view.
        if (!markerUrl.isNullOrEmpty()) {
            markerView?.loadUrlWithWrapContent(markerUrl, TvUtils.getDimensionPixelSize(
                    DimenRes4.px_28
            ))
        }

        // When focused, the row uses tag and falls back to hint if tag is null or empty; when
        // unfocused, it always uses hint. So an item with a tag and no hint shows a logo only
        // while focused.
        val logoUrl = if (hasFocused) {
            if (!item.tag.isNullOrEmpty()) {
                item.tag
            } else {
                item.hint
            }
        } else {
            item.hint
        }
        // A logo URL hides the text. The label text shows only when there is no logo URL, and with
        // neither a logo nor a label both views are gone.
        if (!logoUrl.isNullOrEmpty()) {
            sponsorLogoView.visibility = View.VISIBLE
            sponsorTextView.visibility = View.GONE
            sponsorLogoView.loadUrlWithHeight(logoUrl, TvUtils.getDimensionPixelSize(
                    DimenRes4.px_28
            ))
        } else {
            // 不加载图片时才显示赞助文字
            if (!item.label.isNullOrEmpty()) {
                sponsorTextView.text = item.label
                sponsorTextView.visibility = View.VISIBLE
                sponsorLogoView.visibility = View.GONE
            } else {
                sponsorTextView.visibility = View.GONE
                sponsorLogoView.visibility = View.GONE
            }
        }
    }

    override fun bind(qItem: QualityItem, menuData: QualityMenuData, position: Int) {
        super.bind(qItem, menuData, position)
        currentItem = qItem
        currentMenuData = menuData
        // 右下角水印显示兼容
        val hasFocus = itemView.hasFocus()
        bindSponsorAndMarker(qItem, menuData, hasFocus)
        titleView.text = qItem.itemText
        if (!qItem.subtitle.isNullOrEmpty()) {
            subtitleView.text = qItem.subtitle
            subtitleView.visibility = View.VISIBLE
        } else {
            subtitleView.visibility = View.GONE
        }
        // The listener is set again on every bind and replaces the previous one on this view.
        itemView.setOnFocusChangeListener { view, hasFocus -> onFocusChanged(view, hasFocus) }
    }
}
