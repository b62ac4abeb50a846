package com.galrator.tv.yst.ui.main.content.ogv

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.IdRes
import app.core.StringResources
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.base.mvp.BaseMvpFragment
import com.galrator.tv.yst.ui.gray.AppConfigManager
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.ITopicVideoChangeListener
import com.galrator.tv.yst.ui.main.content.ogv.adapter.OGVV3DescAdapter
import com.galrator.tv.yst.ui.main.content.ogv.viewholder.BaseHolder
import com.galrator.tv.yst.ui.main.content.utils.visible.PageVisibleReport
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.showText
import com.galrator.tv.yst.util.showTextWithSuffix
import com.galrator.tv.yst.util.visibleOrGone
import com.galrator.tv.yst.util.visibleOrHide
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.PuzzleView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.vallevan.lib.IMain
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.FragmentOgvMovieV3Binding
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.IProgressObserver

class OGVV3Fragment : BaseMvpFragment<OGVV3Contract.View, OGVV3Contract.Presenter>(),
    OGVV3Contract.View, IPlayOwner, ITopicVideoChangeListener, IMainPagerFragment,
    INormalPlayerObserver, AdapterListener,
    OnTripleConnectListener, PlayerKeyEventDelegate.Callback, BaseHolder.HolderClickListener,
    IProgressObserver, IPvTracker, AutoPlayUtils.OnButtonClick, FirstItemAttachedListener {

    private var mPlayer: ICompatiblePlayer? = null
    private var ogvCardListRV: RecyclerView? = null
    private var ogvDescAdapter: OGVV3DescAdapter? = null

    /**
     * A missing region_id argument gives an empty string.
     */
    internal val tabRegionId: String by lazy {
        arguments?.getString("region_id") ?: ""
    }

    private var tabAnimator: TabMenuAnimator? = null

    private val visibleReport: PageVisibleReport by lazy { PageVisibleReport() }

    private var _binding: FragmentOgvMovieV3Binding? = null
    /**
     * Throws when read while _binding is null.
     */
    private val binding:FragmentOgvMovieV3Binding
        get()  = _binding!!
    private val iMain: IMain?
        get() {
            return activity as IMain?
        }

    override fun showPuzzleView(card: AutoPlayCard?) {
        card ?: return
        // The highlight is cleared so progress callbacks no longer seek inside a window from an
        // earlier card.
        getPresenter().setCurrentHighlightPoint(null)
        binding.mPlayListRv.visibleOrGone(true)
        binding.mNoDataLayout.visibleOrGone(false)
        binding.mIndexPageTIpsLl.setVisible(true)
        binding.mMainPlayerContainerFl.visibleOrGone(true)
        binding.mPlayInfoContainerLl.visibleOrHide(true)
        binding.flTags.visibleOrGone(!card.cornermarks.isNullOrEmpty())
        binding.tvScore.visibleOrGone(!card.pgcExt?.score.isNullOrEmpty())
        binding.dividerPgcType.visibleOrGone(!card.pgcExt?.score.isNullOrEmpty())
        binding.mPlayALlButton.visibleOrHide(!card.jumps?.get(0)?.jumpText.isNullOrEmpty())

        val covers = card.ogvCollection?.covers
        binding.tvPgcType.showText(card.ogvCollection?.baseInfo)
        binding.tvDesc.text = card.ogvCollection?.subInfo ?: ""
        binding.tvScore.showTextWithSuffix(
            card.pgcExt?.score, requireString(
                StringResources.ogv_score
            )
        )
        // Only labels whose labelType is 9 go to the description adapter; when there are none, the
        // plain tvDesc text is shown instead.
        val descArr = card.labels?.filterTo(ArrayList()) { it.labelType == 9 }
        if (descArr.isNullOrEmpty()) {
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDescV2.visibility = View.GONE
        } else {
            binding.tvDesc.visibility = View.GONE
            binding.tvDescV2.visibility = View.VISIBLE
        }
        ogvDescAdapter?.refreshData(descArr)
        // The button is visible only when the first jump has text, so its text is set only then.
        if (binding.mPlayALlButton.visibility == View.VISIBLE) {
            binding.mPlayAllTv.showText(card.jumps?.get(0)?.jumpText)
        }

        // show marquee view if marqueeDesc is not empty
        with(binding.flipperAdapterView) {
            // Blank entries are dropped; if none remain the flipper is hidden and never started.
            val descList = card.pgcExt?.marqueeDesc?.mapNotNullTo(ArrayList()) { if (it.isNullOrBlank()) null else FlipModel(it) }
            if (descList.isNullOrEmpty()) visibility = View.GONE
            else {
                setData(descList)
                visibility = View.VISIBLE
                start()
            }
        }

        // The layout follows the cover count; any count other than the Four, Eight or Twelve
        // counts, including a null list, gives Unknown.
        val type: PuzzleView.PuzzleType = when (covers?.size) {
            PuzzleView.PuzzleType.Four.count -> PuzzleView.PuzzleType.Four
            PuzzleView.PuzzleType.Eight.count -> PuzzleView.PuzzleType.Eight
            PuzzleView.PuzzleType.Twelve.count -> PuzzleView.PuzzleType.Twelve
            else -> PuzzleView.PuzzleType.Unknown
        }
        binding.mPlayView.visibleOrGone(false)
        binding.ogvv3Puzzle.visibleOrGone(true)
        binding.ogvv3Puzzle.setPuzzleUrl(covers)
            .setDisplaySize(
                TvUtils.getDimensionPixelSize(DimenRes.px_1167),
                TvUtils.getDimensionPixelSize(DimenRes.px_658)
            )
            .refreshView(type, 12f)
    }

    override fun showTab(show: Boolean, time: Long) {
        tabAnimator?.setShowState(show, time)
        iMain?.revertOrFoldOnScroll(!show)
    }

    override fun createPresenter(): OGVV3Contract.Presenter {
        return OGVV3Presenter(this)
    }

    override fun showVideoViewAndPlay(input: AutoPlayCard?, showProgress: Boolean, playNow: Boolean) {
        input?.notShowGuide = true
        input?.let {
            // Inside the inline let this returns from the whole method, so a detached fragment
            // shows nothing.
            if (this@OGVV3Fragment.isDetached) return
            try {
                getPresenter().setCurrentHighlightPoint(it.pgcExt?.highlightV2)

                binding.mPlayListRv.visibleOrGone(true)
                binding.mNoDataLayout.visibleOrGone(false)
                binding.mIndexPageTIpsLl.setVisible(true)
                binding.mMainPlayerContainerFl.visibleOrGone(true)

                binding.mPlayView.visibleOrHide(true)
                binding.ogvv3Puzzle.visibleOrGone(false)
                binding.clFourk.visibleOrGone(it.pgcExt?.isFourk == true)
                it.forceSkip = true
                it.smallWindow = true
                var auto = false
                // Starts automatically only when auto play is on and the page is visible to the
                // user.
                if (isAutoPlay()) {
                    auto = userVisible()
                }
                // True when showProgress is false or playNow is true; only showProgress without
                // playNow passes the flag on unchanged.
                if (showProgress && playNow || !showProgress) {
                    // With a saved watch progress the content starts from it; without one it is
                    // shown with a plain true flag.
                    if (it.watchProgress?.progress == null) {
                        binding.mPlayView.showContent(it, true, auto, binding.mContentFl)
                    } else {
                        binding.mPlayView.showContent(it, Pair(0, it.watchProgress?.progress ?: 0L), auto, binding.mContentFl)
                    }
                } else {
                    binding.mPlayView.showContent(it, showProgress, auto, binding.mContentFl)
                }

                showVideoDetail(it)
                showVideoCover(it)
                reportBookingBtnShow(it)
            } catch (e: Exception) {
                BLog.i(LOGTAG, "showPlayItem exception:" + e.message)
            }
        }
    }

    /**
     * Empty when the current tab has no feeds response.
     */
    private val recommendScenePage: String
        get() = getPresenter().getOGVFeedsResponse(getPresenter().currentTabPosition())?.recommendScenePage
            ?: ""

    override fun onProgressChanged(progress: Int, duration: Int, rate: Float) {
        try {
            // Reaching the end replays before any highlight check runs.
            if (progress >= duration) {
                BLog.d(LOGTAG, "the progress=$progress, duration=$duration, do replay")
                rePlay()
                return
            }
            getPresenter().currentHighlightPoint?.let {
                // Highlight times are in seconds and are turned into milliseconds here; a start of
                // 30 and end of 90 give a 30000 to 90000 ms window. A missing time counts as 0.
                val highSTime = (it.startTime?.toLong() ?: 0) * 1000
                var highETime = (it.endTime?.toLong() ?: 0) * 1000
                // A window that is empty, reversed or ends at or before 0 is skipped, so no seek
                // happens for bad data.
                if (highSTime >= highETime || highETime <= 0) {
                    BLog.d(
                        LOGTAG,
                        "mCurrentHighlightPoint data error: highSTime:$highSTime, highETime:$highETime"
                    )
                    return
                }
                // A start past the video's end falls back to 0, and an end past it is clipped;
                // with duration 60000, a 30 to 90 window becomes 30000 to 60000.
                val curStartTime = if (highSTime <= duration) highSTime else 0
                if (highETime > duration) {
                    highETime = duration.toLong()
                }
                // An 8000 ms margin before the start avoids seeking back on small gaps; progress
                // 25000 with start 30000 does not seek, progress 21000 does. Reaching the clipped
                // end also seeks back to the start, so playback loops inside the window.
                if (progress + 8000 < curStartTime) {
                    BLog.d(
                        LOGTAG,
                        "progress < highSTime and seekTo highSTime:$curStartTime"
                    )
                    mPlayer?.seekTo(curStartTime.toInt())
                } else if (progress >= highETime) {
                    BLog.d(
                        LOGTAG,
                        "progress >= highETime and seekTo highSTime:$curStartTime"
                    )
                    mPlayer?.seekTo(curStartTime.toInt())
                }
            }
        } catch (e: Exception) {
            BLog.e(LOGTAG, "onProgressUpdate exception:" + e.message)
        }
    }

    private fun gotoGoAndSeeButton() {
        binding.mGoAndSeeMoreButton.requestFocus()
    }

    private fun isAllCalButtonFocused(focus: View?): Boolean {
        return focus != null && focus.id == IdRes.tab_cal_button
    }

    private fun isAutoPlay(): Boolean {
        // Auto play stays off in top speed mode whatever the config says.
        return !TopSpeedHelper.isTopSpeed() && AppConfigManager.getMiniAutoPlay()
    }

    private fun isHeadTabShow(): Boolean {
        return binding.mRecommendTabRv.visibility == View.VISIBLE &&
                binding.mRecommendTabRv.childCount > 0
    }

    /**
     * Negative indexes and a null list both give false.
     */
    private fun isIndexInList(index: Int, list: List<*>?): Boolean {
        if (index < 0) {
            return false
        }
        return if (list == null) {
            index < 0
        } else {
            index < list.size
        }
    }

    private fun isItemFocused(focus: View?): Boolean {
        return focus != null && focus.id == IdRes.gl_item
    }

    /**
     * A null play list is treated as size 1, so only index 0 counts as the last one.
     */
    private fun isLastOne(): Boolean {
        val index = getPresenter().currentCardPosition()
        val list = getPresenter().getPlayList(getPresenter().currentTabPosition())
        return index == (if (list != null) list.size else 1) - 1
    }

    private fun isLeftTabFocused(): Boolean {
        return getPresenter().currentTabPosition() == 0
    }

    private fun isNoDataButtonFocused(focus: View?): Boolean {
        return focus != null && IdRes.mGoAndSeeMoreButton == focus.id
    }

    private fun isPlayAllBtnFocused(focus: View?): Boolean {
        return focus != null && focus.id == IdRes.mPlayALlButton
    }

    /**
     * A null play list is not reported as empty; only a non-null list of size 0 is.
     */
    private fun isPlayListEmpty(): Boolean {
        val list = getPresenter().getPlayList(getPresenter().currentTabPosition())
        return list != null && list.size == 0
    }

    private fun isPlayListHasShown(): Boolean {
        return binding.mPlayListRv.visibility == View.VISIBLE &&
                binding.mPlayListRv.childCount > 0
    }

    private fun isPlayListShowing(): Boolean {
        return ogvCardListRV != null && ogvCardListRV?.visibility == View.VISIBLE
    }

    override fun fixTopBar(show: Boolean): Boolean {
        return super<IMainPagerFragment>.fixTopBar(show)
    }

    companion object {
        private const val LOGTAG = "OGVV3FragmentTag"
    }
}
