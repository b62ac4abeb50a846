package com.galrator.tv.yst.ui.continuous.assistant

import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.continuous.bean.UpSpaseData
import com.galrator.tv.yst.ui.continuous.fragment.UpCtsFragment2
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * Result of the first page of one season of the uploader space (loadUpsData). The first answer
 * also brings the uploader header and the season list on the left. The page becomes the season's
 * group in seasonMap; when the season is the selected one its cards are shown on the right, and
 * for the opening load ([isUp]) playback starts at the card the history points to.
 */
internal class SpaceSeasonCallback(
    private val fragment: UpCtsFragment2,
    private val delegate: UpCtsDelegate,
    private val title: String,
    private val seasonId: Long,
    private val position: Int,
    private val isSwitchPart: Boolean,
    private val isUp: Boolean,
) : BiliApiDataCallback<UpSpaseData>() {

    override fun onDataSuccess(data: UpSpaseData?) {
        val activity = fragment.activity
        if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
            return
        }
        if (data == null) {
            if (isUp) fragment.onLoadError(null)
            return
        }
        fragment.upData = data
        delegate.setLayoutVisible(data.canFollow)
        delegate.bindRepository(WeakReference(fragment), null)
        // The season list arrives with the first page only; later pages keep the list shown.
        if (fragment.leftAdapter.itemCount == 0) {
            delegate.addTitledSeasons(data.seasons?.list, data.defaultTypeTitle ?: title) {
                fragment.leftAdapter.setData(it.toMutableList())
            }
        }
        val cards = delegate.trimCidLists(data.result)
        // seasonMap is keyed by the id of the left entry at this position (0 for the placeholder).
        val key = fragment.leftAdapter.getSeasons().getOrNull(position)?.id ?: seasonId
        val season = fragment.createSeason(title, cards).apply {
            this.seasonId = key
            pager = data.page?.num ?: 1
            minPager = pager
            hasUpNextPage = data.page?.let { it.num < it.pageNum } ?: false
        }
        fragment.seasonMap[key] = season
        BLog.i("UpCtsFragment2", "loadUpsData success, season=$key size=${cards.size} switchPart=$isSwitchPart")
        if (position != fragment.leftSelectPos) {
            return
        }
        fragment.rightAdapter.replaceGroup(season)
        fragment.rightRecycler?.visibility = android.view.View.VISIBLE
        if (!isUp) {
            return
        }
        // A start video that was asked for is replaced by the server's history target.
        if (!isSwitchPart && data.targetAid > 0) {
            fragment.currentAid = data.targetAid
        }
        if (data.targetSid > 0) {
            fragment.currentSid = data.targetSid
        }
        fragment.updateCurrentPlayingPos(cards)
        val playIndex = fragment.ctsViewModel.curPlayingVideoPosInList
        fragment.updateLoadingState(cards)
        fragment.ctsViewModel.clearAndSet(cards.toMutableList())
        fragment.playPosition(playIndex, null)
        fragment.showLists()
    }

    override fun onError(t: Throwable?) {
        BLog.i("UpCtsFragment2", "up cts load season error, season=$seasonId")
        if (isUp) fragment.onLoadError(t)
    }
}
