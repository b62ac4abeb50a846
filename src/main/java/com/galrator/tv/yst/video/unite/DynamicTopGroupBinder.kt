/*
 * Fills the top overlay of a DynamicTopGroupWidget for the video now playing. show() makes the
 * uploader stub and subtitle visible, then hides both again unless the view model gives author
 * info with a non-empty name; otherwise it binds the AutoPlayCard's labels and top-bar buttons.
 * hide() only rewrites the video title. Both read the card from the player container's play
 * director at call time, so they reflect whichever video is current.
 */
package com.galrator.tv.yst.video.unite

import android.view.View
import app.core.ContentType3
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.video.ui.unite.DynamicTopGroupWidget

class DynamicTopGroupBinder(
    private val category: ContentType3,
    private val topGroup: DynamicTopGroupWidget,
) : DynamicTopMenuPresenter(category, topGroup) {

    override fun show() {
        val holder = topGroup
        holder.mUgcStub?.visibility = View.VISIBLE
        holder.mSubTitle?.visibility = View.VISIBLE
        // The return inside this inline let exits show() itself, so a nameless author skips all
        // card binding. The run branch below fires only when the view model or its author info is
        // null, because the let block yields Unit rather than null.
        holder.viewModel?.getAuthorInfo()?.let {
            if (it.name.isNullOrEmpty()) {
                holder.mUgcStub?.visibility = View.GONE
                holder.mSubTitle?.visibility = View.GONE
                return
            }
            val videoContainer = holder.mPlayerContainer
            val card = videoContainer?.videoPlayDirectorService?.currentVideo?.extra
            holder.mUgcStub?.let {
                it.bind(holder.mPlayerContainer, holder.viewModel!!, holder.mActionCallback, card as? AutoPlayCard)
            }
            if (card is AutoPlayCard) {
                holder.mSubTitle?.setNewStyleData(card.labels)
                bindPeopleSumLabels(card, listOf(holder.llVideoSubtitleContainer, holder.llVideoSubtitleUpdateTimeContainer))
                holder.bindBackMainButton(card, 1, ::reportButtonClick)
                refreshTopButtons()
                holder.bindCard(card, category)
                holder.bindSearchClick(category)
                holder.bindHomeButton(category)
                holder.setVipMark(card.operationExt?.topBar)
            }
        } ?: run {
            holder.mUgcStub?.visibility = View.GONE
            holder.mSubTitle?.visibility = View.GONE
        }
    }

    override fun hide() {
        val holder = topGroup
        val extra = holder.mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra
        val card = extra as? AutoPlayCard
        val page = holder.mTvPlayableParams?.page ?: 0
        val isProjection = holder.mTvPlayableParams?.isProjection() ?: false
        // Same fallbacks as TopGroupBinder, but the title comes from presenterSpec.
        holder.mVideoTitle?.text = presenterSpec.getUgcTitle(card, page, isProjection)
    }
}
