/*
 * Fills the top overlay of a TopGroupWidget for the current video, as a CategoryWidgetHandler.
 * show() binds the uploader stub only when the author has a name, then picks subtitle content by
 * card kind. An AutoPlayCard gets style-dependent labels, optional ad labels and search/home
 * bindings, while a BangumiUniformSeason gets season tags. hide() sets the title text from the
 * current AutoPlayCard.
 */
package com.galrator.tv.yst.video.unite

import android.view.View
import app.core.ContentType3
import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Label
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.support.ad.adStyleV160
import com.galrator.tv.yst.support.ad.adStyleV186
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.ui.unite.TopGroupWidget
import com.galrator.tv.yst.widget.unite.UniteCategoryLayout

class TopGroupBinder(
    private val category: ContentType3,
    private val topGroup: TopGroupWidget,
) : CategoryWidgetHandler {

    override fun show() {
        val holder = topGroup
        holder.mUgcStub?.visibility = View.VISIBLE
        holder.mSubTitle?.visibility = View.VISIBLE
        val info = holder.viewModel?.getAuthorInfo()
        val videoContainer = holder.mPlayerContainer
        val card = videoContainer?.videoPlayDirectorService?.currentVideo?.extra
        // The stub is bound even when card is not an AutoPlayCard; the safe cast then passes null.
        if (info?.name.isNullOrEmpty()) {
            holder.mUgcStub?.visibility = View.GONE
        } else {
            holder.mUgcStub?.let {
                it.bind(holder.mPlayerContainer, holder.viewModel!!, holder.mActionCallback, card as? AutoPlayCard)
            }
        }
        if (card is AutoPlayCard) {
            if (BiliConfig.isNewFullScreenStyle) {
                holder.mSubTitle?.setPlayerControlData(card.labels)
            } else {
                holder.mSubTitle?.setData(holder.assistant.getAutoPlayTags(card), card.ugcExt?.subTitles)
            }
            // Runs after the subtitle data is set, so ad labels go into the freshly filled label
            // row.
            applyAdLabels(card, holder.mSubTitle)
            holder.bindSearchClick(category)
            holder.bindHomeButton(category)
        } else if (card is BangumiUniformSeason) {
            holder.mSubTitle?.setData(holder.assistant.getSeasonTags(card))
        }
        // Checked last, so a PUGV projection hides the subtitle even after the VISIBLE set at the
        // start and the data bound above.
        if (holder.mTvPlayableParams?.isProjectionPugv() == true) {
            holder.mSubTitle?.visibility = View.GONE
        }
    }

    override fun hide() {
        val holder = topGroup
        val extra = holder.mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra
        val card = extra as? AutoPlayCard
        // Without playable params the title falls back to page 0 and non-projection. card is null
        // for any extra that is not an AutoPlayCard.
        val page = holder.mTvPlayableParams?.page ?: 0
        val isProjection = holder.mTvPlayableParams?.isProjection() ?: false
        holder.mVideoTitle?.text = presenterSpec.getUgcTitle(card, page, isProjection)
    }

    /**
     * 广告卡片（非 uri 广告、adSubType 非 161/162）在顶部标签区追加全屏播放标：
     * - 有图标时用 [UniteCategoryLayout.addImgLabel] 添加图片标；
     * - 否则有文案时用 [UniteCategoryLayout.addBorderLabel] 添加描边文字标。
     */
    private fun applyAdLabels(card: AutoPlayCard, layout: UniteCategoryLayout?) {
        // Each guard leaves the layout untouched; for example, an ad card with adSubType "162", or
        // one without an adTag, gets no label. With a non-empty fullPlayIcon the image label wins
        // and still carries fullPlayText. The text-only label is used only when the icon is null
        // or empty.
        if (!adStyleV160()) return
        if (!AutoPlayUtils.isAd(card.cardType)) return
        if (AutoPlayUtils.isUriAd(card)) return
        if (adStyleV186()) return
        if (card.adExt?.adSubType == "161" || card.adExt?.adSubType == "162") return
        val adTag = card.adExt?.adTag ?: return
        val icon = adTag.fullPlayIcon
        val text = adTag.fullPlayText
        if (!icon.isNullOrEmpty()) {
            val label = Label().apply {
                this.text = text
                link = icon
            }
            layout?.addImgLabel(0, label)
        } else if (!text.isNullOrEmpty()) {
            val label = Label().apply {
                this.text = text
                // The border and the text share one color.
                borderColor = "#b2eeeeee"
                textColor = "#b2eeeeee"
            }
            layout?.addBorderLabel(label)
        }
    }
}
