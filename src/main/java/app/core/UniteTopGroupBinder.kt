/*
 * Fills the top group widget of a unite player page. show draws the subtitle labels, the
 * people-sum labels, and the home, top and search buttons from the current video's AutoPlayCard.
 * hide shows the video title instead, and which title is used depends on the playable params'
 * fromPage.
 */
package app.core

import android.view.View
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.video.ui.unite.DynamicTopGroupWidget
import com.galrator.tv.yst.video.unite.DynamicTopMenuPresenter

class UniteTopGroupBinder(
    private val category: ContentType3,
    private val topGroup: DynamicTopGroupWidget
) :
    DynamicTopMenuPresenter(category, topGroup) {
    override fun show() {
        // A missing player container, a missing director service, or an extra that is not an
        // AutoPlayCard ends show early and leaves the widget unchanged.
        val playDirectorService =
            topGroup.mPlayerContainer?.videoPlayDirectorService ?: return
        val playableParams = playDirectorService.currentVideo?.extra
        val card: AutoPlayCard = playableParams as? AutoPlayCard ?: return
        topGroup.mSubTitle?.setVisibility(View.VISIBLE)
        topGroup.mSubTitle?.setNewStyleData(card.labels, false)
        bindPeopleSumLabels(
            card,
            listOf(topGroup.llVideoSubtitleContainer, topGroup.llVideoSubtitleUpdateTimeContainer)
        )
        topGroup.bindHomeButton(category)
        refreshTopButtons()
        topGroup.bindSearchClick(category)
    }

    override fun hide() {
        topGroup.mVideoTitle?.setVisibility(View.VISIBLE)
        val params = topGroup.mTvPlayableParams
        // A fromPage of 16 takes the title from getTitle, other pages use getTitleWithoutSplit,
        // and null params set a null title.
        val title =
            if (params == null) {
                null
            } else if (params.fromPage == 16) {
                presenterSpec.getTitle(params)
            } else {
                presenterSpec.getTitleWithoutSplit(params)
            }
        topGroup.mVideoTitle?.setText(title)
    }
}
