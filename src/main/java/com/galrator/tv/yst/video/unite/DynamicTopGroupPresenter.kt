/*
 * Fills the dynamic top bar from the payload of the video now playing, and restores the title when
 * hidden. show reads the current video's extra payload, makes the stub and subtitle visible, binds
 * the stub, then branches on the payload type. An AutoPlayCard gets subtitle labels, people-count
 * labels, the back-main and home buttons, the card, the VIP mark, the top buttons and search. A
 * BangumiUniformSeason only gets season tags. hide rewrites the title and nothing else.
 */
package com.galrator.tv.yst.video.unite

import androidx.core.view.isVisible
import app.core.ContentType3
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.ui.unite.DynamicTopGroupWidget

class DynamicTopGroupPresenter(
    private val category: ContentType3,
    private val topGroup: DynamicTopGroupWidget
) : DynamicTopMenuPresenter(category, topGroup) {

    /**
     * Visibility is set before the type check, so the stub and subtitle show even when the payload
     * matches no branch below.
     */
    override fun show() {
        topGroup.mUgcStub?.isVisible = true
        topGroup.mSubTitle?.isVisible = true

        val currentVideo =
            topGroup.mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra
        // The view model is force-unwrapped, so a null view model throws here. The payload is
        // passed only when it is an AutoPlayCard and is null otherwise.
        topGroup.mUgcStub?.bind(
            topGroup.mPlayerContainer,
            topGroup.viewModel!!,
            topGroup.mActionCallback,
            currentVideo as? AutoPlayCard
        )
        // A null player container or any other payload type matches no branch, leaving only the
        // visibility changes and the stub bind above.
        when (currentVideo) {
            is AutoPlayCard -> {
                topGroup.mSubTitle?.setNewStyleData(currentVideo.labels)
                bindPeopleSumLabels(
                    currentVideo,
                    listOf(
                        topGroup.llVideoSubtitleContainer,
                        topGroup.llVideoSubtitleUpdateTimeContainer
                    )
                )
                // Clicks on the back-main button go to the inherited reportButtonClick through a
                // bound function reference.
                topGroup.bindBackMainButton(
                    currentVideo,
                    3,
                    this::reportButtonClick
                )
                topGroup.bindCard(currentVideo, category)
                topGroup.setVipMark(currentVideo.operationExt?.topBar)
                topGroup.bindHomeButton(category)
                // The dynamic widget's category bind also renders its button row, as the UGC binder does.
                refreshTopButtons()
                topGroup.bindSearchClick(category)
            }

            is BangumiUniformSeason -> {
                topGroup.mSubTitle?.setData(topGroup.assistant.getSeasonTags(currentVideo))
            }
        }
    }

    override fun hide() {
        val currentVideo =
            topGroup.mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra
        val autoPlayCard = currentVideo as? AutoPlayCard
        // Visibility set in show is not reversed here. Any payload that is not an AutoPlayCard
        // reaches the title helper as null.
        topGroup.mVideoTitle?.text = AutoPlayUtils.getVideoMainTitleWithoutSplit(autoPlayCard, 0)
    }
}
