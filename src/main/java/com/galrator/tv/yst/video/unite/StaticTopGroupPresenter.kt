/*
 * Fills the static top bar from the payload of the video now playing, and restores the title when
 * hidden. show makes the stub and subtitle visible and binds the stub, then picks subtitle content
 * by payload type. An AutoPlayCard also gets home and search binding. hide only rewrites the
 * title.
 */
package com.galrator.tv.yst.video.unite

import androidx.core.view.isVisible
import app.core.ContentType3
import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.ui.unite.TopGroupWidget

class StaticTopGroupPresenter(
    private val category: ContentType3,
    private val topGroup: TopGroupWidget
) : CategoryWidgetHandler {

    /**
     * Visibility is set before the type check, so it applies even when the payload matches no
     * branch.
     */
    override fun show() {
        topGroup.mUgcStub?.isVisible = true
        topGroup.mSubTitle?.isVisible = true

        val currentVideo =
            topGroup.mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra
        // The force-unwrapped view model throws if null. Only an AutoPlayCard payload is passed;
        // anything else becomes null.
        topGroup.mUgcStub?.bind(
            topGroup.mPlayerContainer,
            topGroup.viewModel!!,
            topGroup.mActionCallback,
            currentVideo as? AutoPlayCard
        )
        when (currentVideo) {
            is AutoPlayCard -> {
                // The global style flag chooses between control-style labels and assistant-built
                // tags plus UGC subtitles. A null ugcExt passes null subtitles.
                if (BiliConfig.isNewFullScreenStyle) {
                    topGroup.mSubTitle?.setPlayerControlData(currentVideo.labels)
                } else {
                    topGroup.mSubTitle?.setData(
                        topGroup.assistant.getAutoPlayTags(currentVideo),
                        currentVideo.ugcExt?.subTitles
                    )
                }
                // Unlike the dynamic presenter, no card, VIP mark, back-main or top-button binding
                // happens here.
                topGroup.bindHomeButton(category)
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
        // A payload that is not an AutoPlayCard reaches the title helper as null.
        topGroup.mVideoTitle?.text = AutoPlayUtils.getVideoMainTitleWithoutSplit(autoPlayCard, 0)
    }
}
