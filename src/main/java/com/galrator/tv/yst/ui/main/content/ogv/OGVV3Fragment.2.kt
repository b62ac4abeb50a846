package com.galrator.tv.yst.ui.main.content.ogv

import android.graphics.Color
import android.view.FocusFinder
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes2
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Cornermark
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.support.thirdparty.PlayControlListener
import com.galrator.tv.yst.ui.base.mvp.BaseMvpFragment
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.ITopicVideoChangeListener
import com.galrator.tv.yst.ui.main.content.ogv.adapter.OGVV3PlayListAdapter
import com.galrator.tv.yst.ui.main.content.ogv.viewholder.BaseHolder
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.visibleOrGone
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.route.schemeUri
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.IProgressObserver

@Suppress("TooManyFunctions", "LargeClass")
class OGVV3Fragment : BaseMvpFragment<OGVV3Contract.View, OGVV3Contract.Presenter>(),
    OGVV3Contract.View,
    IPlayOwner,
    ITopicVideoChangeListener,
    IMainPagerFragment,
    INormalPlayerObserver,
    AdapterListener,
    OnTripleConnectListener,
    PlayerKeyEventDelegate.Callback,
    BaseHolder.HolderClickListener,
    IProgressObserver,
    IPvTracker,
    AutoPlayUtils.OnButtonClick,
    FirstItemAttachedListener {
    private var mCategoryMeta: CategoryMeta? = null

    private var mPlayerControlListener: PlayControlListener? = null
    private var playListLayoutManager: LinearLayoutManager? = null
    private var ogvCardListRV: RecyclerView? = null

    private var isVisibleToUser: Boolean = false

    private var ogvV3PlayListAdapter: OGVV3PlayListAdapter? = null

    private var scmid: String? = null

    private fun initViews() {
        val normalFocusColor = Color.parseColor("#212121")
        val normalUnFocusColor = Color.parseColor("#B3EEEEEE")
        binding.mPlayAllTv.setOnFocusChangeListener { _, hasFocus ->
            toggleStyle(binding.mPlayAllTv, hasFocus)
            binding.mPlayAllTv.setTextColor(if (hasFocus) normalFocusColor else normalUnFocusColor)
            // The focus report is sent only when the first jump of the current card is a booking
            // button.
            if (hasFocus && AutoPlayUtils.isBookButton(presenter.currentCardInfo?.jumps?.get(0)?.jumpType ?: 0)) {
                reportBookingBtnFocus()
            }
        }
        binding.tvGoAndHaveALook.setOnFocusChangeListener { _, hasFocus ->
            toggleStyle(binding.tvGoAndHaveALook, hasFocus)
            binding.tvGoAndHaveALook.setTextColor(
                if (hasFocus) normalFocusColor else normalUnFocusColor,
            )
        }
    }

    /**
     * The position is found by matching card id plus title among cards with a non-zero id, so it
     * is 1-based within that filtered list. With ids [0, 5, 7] and the current card id 7, the list
     * becomes [5, 7] and the location is "2". No match gives -1, so the location is "0". A null
     * play list gives "1".
     */
    private fun reportBookingBtnFocus() {
        val currentCardInfo = presenter.currentCardInfo
        val newList =
            presenter.getPlayList(presenter.currentTabPosition())?.filter {
                it.cardId != 0L
            }
        val index =
            newList?.indexOfFirst {
                "${it.cardId}${it.title}" == "${currentCardInfo?.cardId}${currentCardInfo?.title}"
            } ?: 0

        NeuronReportHelper.reportClick(
            "ott-platform.ott-region.booking.all.click",
            mapOf(
                "region_scene_card" to getRecommendSceneCard(),
                "region_scene_page" to getRecommendScenePage(),
                "region_scene_module" to getRecommendSceneModule(),
                "scmid" to (getScmid() ?: ""),
                "location" to (index + 1).toString(),
            ),
        )
    }

    /**
     * Calendar button and calendar time cards never count as playable. A null card passes its null
     * type to both checks.
     */
    private fun isCanPlayCardInfo(card: AutoPlayCard?): Boolean = !AutoPlayUtils.isAllCalendarCardButton(card?.cardType) && !AutoPlayUtils.isCalendarCardTime(card?.cardType)

    private fun ogvCardItemExposeListener(position: Int) {
        val playList = presenter.getPlayList(presenter.currentTabPosition())
        // A null play list counts as size 0, so no exposure is reported. The location stays in
        // range for reportCardShow.
        if (position < 0 || position >= (playList?.size ?: 0)) return
        reportCardShow(position)
    }

    private fun rePlay() {
        // This restarts playback manually, and only when auto-play is on.
        if (isAutoPlay()) {
            binding.mPlayView.manualPlay()
        }
    }

    private fun releaseVoiceControlListener() {
        // The global full-screen listener is cleared only while it is still this fragment's, so a
        // listener set by another page stays in place.
        if (mPlayerControlListener == SelsarixVoiceControlManager.getFullScreenListener()) {
            SelsarixVoiceControlManager.setFullScreenListener(null)
        }
    }

    private fun playVideoView() {
        // Playback restarts only when the page is visible, resumed and showing a video card.
        if (isVisibleToUser &&
            isResumed &&
            presenter.currentCardIsVideoCard()
        ) {
            rePlay()
        }
    }

    private fun onFocusInRecyclerViewPressDown(view: View): Boolean {
        val nextFocusView =
            FocusFinder.getInstance().findNextFocus(binding.mPlayListRv, view, View.FOCUS_DOWN)

        // The search starts one row below the current card. It can return a position without a
        // card, for rows that are passed over but not played.
        val (nextCard, nextPos) =
            findNextCanPlayableCard(
                presenter.currentCardPosition() + 1,
                presenter.getPlayList(presenter.currentTabPosition()),
                View.FOCUS_DOWN,
            )
        // Only a playable card moves the list, updates the current card and takes focus. Whether
        // the key counts as handled depends on that focus request.
        if (nextCard != null && nextPos != null) {
            presenter.scrollPlayItem(ogvCardListRV, nextPos, false, false)
            presenter.setCurrentCardPosition(nextPos)
            presenter.setCurrentCardInfo(nextCard)
            return nextFocusView?.requestFocus() ?: false
        }
        // Only the position and the focus highlight move here. Returning false leaves the key
        // unhandled.
        if (nextPos != null) {
            presenter.setCurrentCardPosition(nextPos)
            ogvV3PlayListAdapter?.refreshFocusPos(nextPos)
        }
        return false
    }

    private fun onFocusInRecyclerViewPressUp(view: View): Boolean {
        val nextFocusView =
            FocusFinder.getInstance().findNextFocus(binding.mPlayListRv, view, View.FOCUS_UP)

        // With no focusable view above, focus leaves the list: to the head tab if it shows,
        // otherwise back to the top. The key is always consumed in that case.
        if (nextFocusView == null) {
            if (isHeadTabShow()) {
                // 切换到主目录tab
                goToRecommendTab()
            } else {
                ogvV3PlayListAdapter?.recoveryFocusState()
                go2Top()
            }
            return true
        }

        val (nextCard, nextPos) =
            findNextCanPlayableCard(
                presenter.currentCardPosition() - 1,
                presenter.getPlayList(presenter.currentTabPosition()),
                View.FOCUS_UP,
            )
        if (nextCard != null && nextPos != null) {
            presenter.setCurrentCardPosition(nextPos)
            presenter.setCurrentCardInfo(nextCard)

            // While the all-calendar button holds focus, the current card and position still
            // change, but the card is not shown and the list is not scrolled.
            if (!isAllCalButtonFocused(view)) {
                presenter.showCardItem(nextCard, false, false, false)
                scrollFocusCard(ogvCardListRV, nextPos)
            }
            return nextFocusView.requestFocus()
        }

        return false
    }

    private fun onLoadContentSuccess(
        cardList: CardList,
        position: Int,
    ) {
        // The row is placed at a fixed offset from the top before focus is requested. If the row
        // has no view yet, the safe call skips the focus request.
        playListLayoutManager?.scrollToPositionWithOffset(
            position,
            TvUtils.getDimensionPixelSize(DimenRes2.px_171),
        )
        playListLayoutManager?.findViewByPosition(position)?.requestFocus()
    }

    private fun requireString(res: Int): String =
        try {
            // When the fragment has no context, requireContext throws. The caller then gets an
            // empty string instead of a crash.
            requireContext().getString(res) ?: ""
        } catch (e: Exception) {
            BLog.d("OGVV3Fragment require context error: " + e.message)
            ""
        }

    private fun reportBookingBtnShow(card: AutoPlayCard) {
        val newList =
            presenter.getPlayList(presenter.currentTabPosition())?.filter {
                it.cardId != 0L
            }
        val itemIndex =
            newList?.indexOfFirst {
                "${it.cardId}${it.title}" == "${card.cardId}${card.title}"
            } ?: 0
        val bookJumpType = card.jumps?.get(0)?.jumpType ?: 0
        // The exposure is sent only for booking buttons. The scene card comes from the card
        // itself, not from the fragment.
        if (AutoPlayUtils.isBookButton(bookJumpType)) {
            NeuronReportHelper.reportExposure(
                "ott-platform.ott-region.booking.all.show",
                mapOf(
                    "region_scene_card" to (card.recommendSceneCard ?: ""),
                    "region_scene_page" to getRecommendScenePage(),
                    "region_scene_module" to getRecommendSceneModule(),
                    "scmid" to (getScmid() ?: ""),
                    "location" to (itemIndex + 1).toString(),
                ),
            )
        }
    }

    private fun reportDotClick(
        regionId: String?,
        regionName: String?,
        modularName: String?,
    ) {
        NeuronReportHelper.reportClick(
            "ott-platform.ott-region.modular-red-dot.all.click",
            mapOf(
                "region_id" to (regionId ?: ""),
                "region_name" to (regionName ?: ""),
                "modular_name" to (modularName ?: ""),
            ),
        )
    }

    private fun reportNoDataButtonClick() {
        NeuronReportHelper.reportClick(
            "ott-platform.ott-region.guangguang.all.click",
            mapOf(
                "region_id" to (mCategoryMeta?.realId).toString(),
                "region_name" to (mCategoryMeta?.name).toString(),
                "module_id" to (presenter.currentTabPosition() + 1).toString(),
                "module_name" to presenter.tabList?.get(presenter.currentTabPosition())?.tabTitle.toString(),
            ),
        )
    }

    private fun reportNoDataButtonShow() {
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-region.guangguang.all.show",
            mapOf(
                "region_id" to (mCategoryMeta?.realId).toString(),
                "region_name" to (mCategoryMeta?.name).toString(),
                "module_id" to (presenter.currentTabPosition() + 1).toString(),
                "module_name" to presenter.tabList?.get(presenter.currentTabPosition())?.tabTitle.toString(),
            ),
        )
    }

    private fun reportCardShow(location: Int) {
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-region.card.all.show",
            mapOf(
                "region_scene_card" to getRecommendSceneCard(location),
                "region_scene_page" to getRecommendScenePage(),
                "region_scene_module" to getRecommendSceneModule(),
                "scmid" to (getScmid() ?: ""),
                "location" to (location + 1).toString(),
            ),
        )
    }

    private fun routeToTimeTable(
        isOperation: Boolean,
        id: String?,
        categoryMeta: CategoryMeta?,
    ) {
        val request1 =
            RouteRequest
                .Builder(schemeUri("/bangumi/timetable"))
                .extras {
                    // Timetable page arguments
                    put("is_operation", isOperation.toString())
                    put("id", id ?: "")
                    // A null category meta sends the text "null" as region_id.
                    put("region_id", (categoryMeta?.realId).toString())
                }
                .build()
        // requireActivity throws when the fragment is detached. The route is then dropped and only
        // logged.
        try {
            BLRouter.routeTo(request1, requireActivity())
        } catch (e: Exception) {
            BLog.e("OGVV3FragmentTag", "ogvv3fragment requireActivity error " + e.message)
        }
    }

    private fun setImageViewWithCornermark(
        imageView: BiliImageView?,
        cornermark: Cornermark?,
    ) {
        if (imageView != null) {
            // If the load throws, the image view is hidden instead of showing a broken corner
            // mark.
            try {
                imageView.loadUrlWithHeight(cornermark?.link)
            } catch (e: Exception) {
                imageView.visibleOrGone(false)
                BLog.e("OGVV3FragmentTag", "setTextViewWithCornermark exception:" + e.message)
            }
        }
    }
}
