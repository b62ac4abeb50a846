package com.galrator.tv.yst.ui.main.content.ogv

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.StringResources
import com.alibaba.fastjson.JSON
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.base.mvp.BaseMvpFragment
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.ITopicVideoChangeListener
import com.galrator.tv.yst.ui.main.content.MenuAnimatorHelper
import com.galrator.tv.yst.ui.main.content.ogv.adapter.OGVV3PlayListAdapter
import com.galrator.tv.yst.ui.main.content.ogv.adapter.OGVV3TabAdapter
import com.galrator.tv.yst.ui.main.content.ogv.viewholder.BaseHolder
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.visibleOrGone
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.util.setVisible
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.IProgressObserver

// Part of the OGV v3 fragment: the follow result handling, page teardown,
// key and focus handling, and the data and report accessors. It uses these members declared elsewhere:
//   private fun doDefaultButtonJump()
//   private fun getOgvFollowReportMap(card: AutoPlayCard?): Map<String, String>
//   private fun handleContentFocus(integer: Int?, integer1: Int?, view: View?): Boolean
//   private fun releaseVoiceControlListener()
//   private fun requireString(i: Int): String
//   private fun showIndexPageEntrance(z: Boolean)
//   fun reportClick(clickType: String, i: Int)
//   fun showTab(z: Boolean, l: Long)
//   private fun getBinding(): FragmentOgvMovieV3Binding
//   private fun getIMain(): IMain?
//   fun getRecommendSceneCard(integer: Int? = null): String?
//   fun getTabRegionId(): String?
//   private fun isHeadTabShow(): Boolean
//   private fun isItemFocused(view: View?): Boolean
//   private fun isPlayListHasShown(): Boolean
class OGVV3Fragment :
    BaseMvpFragment<OGVV3Contract.View, OGVV3Contract.Presenter>(),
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
    private var loadingImageView: LoadingImageView? = null
    private var ogvCardListRV: RecyclerView? = null
    private var ogvBroadcastReceiver: OGVBroadcastReceiver? = null
    private var tabLayoutManager: LinearLayoutManager? = null
    private var playListLayoutManager: LinearLayoutManager? = null
    private var ogvV3PlayListAdapter: OGVV3PlayListAdapter? = null
    private var mPlayer: ICompatiblePlayer? = null
    private var ogvTabAdapter: OGVV3TabAdapter? = null
    private var isFollowNeedRefresh = false
    private var keyEventDelegate: PlayerKeyEventDelegate? = null
    private var scmid: String? = null
    private var mCategoryMeta: CategoryMeta? = null

    //处理关注 或者 取消关注
    override fun afterFollow(
        action: Int,
        e: Throwable?,
    ) {
        // On failure nothing changes: follow state, button text and the refresh flag are left as
        // they were.
        if (e != null) {
            BLog.e("OGVV3FragmentTag", "after follow throwable: ${e.message} action: $action")
            return
        }
        var cardInfo = presenter.getCardInfoFromPlayList(
            presenter.currentTabPosition(),
            presenter.currentCardPosition()
        )
        // A row made only of calendar buttons carries no follow state of its own, so the follow
        // result is written to the card just above it (current position - 1).
        if (AutoPlayUtils.isAllCalendarCardButton(cardInfo?.cardType)) {
            cardInfo = presenter.getCardInfoFromPlayList(
                presenter.currentTabPosition(),
                presenter.currentCardPosition() - 1
            )
        }
        // Action 0 is a successful follow (follow = 1) and action 1 a successful unfollow (follow
        // = 0); other values only trigger the rebind and the refresh flag below.
        when (action) {
            0 -> {
                cardInfo?.pgcExt?.userStatus?.follow = 1
                getBinding().mPlayAllTv.text =
                    presenter.currentCardInfo?.jumps?.get(0)?.jumpTextAfter
                        ?: requireString(StringResources.follow_success)
                NeuronReportHelper.reportClick("ott-platform.ott-channel.ogvfollow.0.click", getOgvFollowReportMap(cardInfo))

                // requireContext throws once the fragment is detached; the error is caught so the
                // rebind and the refresh flag below still run.
                try {
                    TvToastHelper.showToastShort(
                        requireContext(),
                        presenter.currentCardInfo?.jumps?.get(0)?.jumpTextToast ?: "已收藏"
                    )
                } catch (e: Exception) {
                    BLog.e("OGVV3FragmentTag", "ogvv3fragment require context error afterFollow $action: ${e.message}")
                }
            }

            1 -> {
                cardInfo?.pgcExt?.userStatus?.follow = 0
                getBinding().mPlayAllTv.text =
                    presenter.currentCardInfo?.jumps?.get(0)?.jumpText
                        ?: requireString(StringResources.follow)
                try {
                    TvToastHelper.showToastShort(
                        requireContext(),
                        "哼！竟然真的抛弃了人家（>_<）"
                    )
                } catch (e: Exception) {
                    BLog.e("OGVV3FragmentTag", "ogvv3fragment require context error afterFollow $action: ${e.message}")
                }
            }
        }
        // Rebinds the current row so it shows the new follow state written above.
        ogvV3PlayListAdapter?.notifyItemChanged(presenter.currentCardPosition())
        isFollowNeedRefresh = true
    }

    // 解绑，释放资源
    override fun clearAndDestroy() {
        // Views are detached from the layout managers before the managers and adapters are
        // dropped.
        playListLayoutManager?.removeAllViews()
        tabLayoutManager?.removeAllViews()
        getBinding().mPlayView.stopPlaying()
        keyEventDelegate?.destroy()
        getBinding().flipperAdapterView.stop()
        mCategoryMeta = null
        playListLayoutManager = null
        tabLayoutManager = null
        ogvV3PlayListAdapter = null
        ogvTabAdapter = null
        mPlayer = null
        scmid = null
    }

    override fun dispatchKeyEvent(
        keyEvent: KeyEvent?,
        view: View?,
    ): Boolean {
        val keyCode = keyEvent?.keyCode
        val action = keyEvent?.action

        // Every key event reaches the menu animator, even when this fragment does not hold focus.
        MenuAnimatorHelper.dispatchKeyEvent(keyEvent, ogvCardListRV) { isHeadTabShow() }
        // only handle keys while the fragment's own view holds the focus
        if (getView()?.hasFocus() == true) {
            // The perf node brackets only the focus handling, so the timing covers nothing but
            // handleContentFocus.
            presenter.businessPerfParams?.keyEventNode?.start()
            val value = handleContentFocus(action, keyCode, view)
            presenter.businessPerfParams?.keyEventNode?.end()
            return value
        }
        return false
    }

    override fun fixTopBar(): Boolean {
        // Explicitly takes the IMainPagerFragment implementation of fixTopBar.
        return super<IMainPagerFragment>.fixTopBar()
    }

    override val pvExtra: Bundle
        get() {
            val extra = Bundle()
            extra.putString("region", mCategoryMeta?.name)
            extra.putString("regionid", mCategoryMeta?.realId?.toString())
            extra.putString("is_vip", AccountHelper.isTvVip().toString())

            // location is 1-based: currentItem 2 is reported as 3, and it is left out when there
            // is no IMain.
            val position = getIMain()?.currentItem ?: -1
            if (position != -1) {
                extra.putInt("location", position + 1)
            }

            return extra
        }

    override val reportData: CommonData.ReportData?
        get() {
            val data = CommonData.ReportData()
            data.spmid = mCategoryMeta?.spmid
            data.fromSpmid = mCategoryMeta?.spmid
            val recommendSceneCard = getRecommendSceneCard()
            // Any failure reading internal_track_id from the scene card returns null for the whole
            // report data, not a ReportData without a launch track id.
            try {
                data.launchTrackId = JSON.parseObject(recommendSceneCard).getString("internal_track_id")
            } catch (e: Exception) {
                BLog.d("OGVV3Fragment get report data is empty return null, message: ${e.message}")
                return null
            }
            return data
        }

    override fun getRequestFocus(): View? {
        // The head tab takes priority over the play list; findViewByPosition gives null when that
        // item is not laid out, so focus may not move.
        return when {
            isHeadTabShow() -> {
                showIndexPageEntrance(true)
                ogvTabAdapter?.refreshAllDivider(false)
                tabLayoutManager?.findViewByPosition(presenter.currentTabPosition())
            }

            isPlayListHasShown() -> {
                showIndexPageEntrance(true)
                playListLayoutManager?.findViewByPosition(presenter.currentCardPosition())
            }

            else -> null
        }
    }

    override fun go2Top() {
        showTab(true, 0L)
        showIndexPageEntrance(false)
        ogvCardListRV?.scrollToPosition(presenter.currentCardPosition())
        getIMain()?.go2Title()
        ogvTabAdapter?.refreshAllDivider(true)
    }

    override fun loadDefaultSelectTabContent() {
        getBinding().mPlayListRv.visibleOrGone(true)
        // A missing play list is treated like an empty one.
        val dataList = presenter.getPlayList(presenter.defaultTabPosition()) ?: listOf<AutoPlayCard>()
        // With no cards the page shows the refresh error, resets the card position to 0 and shows
        // no card.
        if (dataList.isEmpty()) {
            loadingImageView?.setRefreshError()
            presenter.setCurrentCardPosition(0)
            presenter.showCardItem(null, true, true, false)
            return
        }
        //刷新 PlayListAdapter
        ogvV3PlayListAdapter?.refreshData(dataList)

        //显示IndexPageTips，并且设置对应的Name
        val regionMsg = presenter.getOGVFeedsResponse(presenter.currentTabPosition())?.regionMsg
        // True only for a non-empty regionMsg; the tips row is only ever shown here, never hidden.
        val needDisplay = if (regionMsg.isNullOrEmpty()) false else regionMsg.isNotEmpty()
        if (needDisplay) {
            getBinding().mIndexPageTIpsLl.setVisible(true)
            // The region message comes from the current tab, while the card list comes from the
            // default tab.
            getBinding().mIndexPageName.text = presenter.getOGVFeedsResponse(presenter.currentTabPosition())?.regionMsg
        }

        //showCardInfo
        presenter.setCurrentCardPosition(0)
        presenter.currentCardInfo = presenter.getCardInfoFromPlayList(
            presenter.defaultTabPosition(),
            presenter.currentCardPosition()
        )
        presenter.showCardItem(
            presenter.currentCardInfo,
            false,
            false,
            false
        )
    }

    override fun onButtonClick(buttonType: Int?, contentId: Long?) {
        if (AutoPlayUtils.isBookButton(buttonType)) {
            try {
                // An unknown booking state is passed as -1.
                presenter.bookVideo(
                    contentId,
                    presenter.currentCardInfo?.pgcExt?.userStatus?.booking
                        ?: -1
                )
            } catch (e: Exception) {
                BLog.e("exception, ogvv3fragment, require context or activity error buttonType: $buttonType")
            }
        } else if (AutoPlayUtils.isFollowButton(buttonType)) {
            try {
                // An unknown follow state is passed as -1.
                presenter.followVideo(
                    contentId,
                    presenter.currentCardInfo?.pgcExt?.userStatus?.follow
                        ?: -1
                )
            } catch (e: Exception) {
                BLog.e("exception, ogvv3fragment, require context or activity error buttonType: $buttonType")
            }
        } else {
            // The region id is handed to the receiver before the default jump runs.
            ogvBroadcastReceiver?.setRegionId(getTabRegionId())
            doDefaultButtonJump()
        }
        // Reported with click type 2 for every button kind, even when the book or follow call
        // threw.
        reportClick("2", presenter.currentCardPosition())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The category meta sits in a nested bundle; it stays null when either bundle or the entry
        // is absent.
        val args = arguments?.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)
        mCategoryMeta = args?.getParcelable("content_page_category")
    }

    override fun onDestroy() {
        // The presenter is cleared first, then the receiver is unregistered; requireActivity
        // throws if the fragment is already detached, and that is only logged.
        presenter.clearAndDestroy()
        try {
            ogvBroadcastReceiver?.unregister(WeakReference(requireActivity()))
        } catch (e: Exception) {
            BLog.d("OGVV3Fragment broadcast unregister error, requireActivity error")
        }
        releaseVoiceControlListener()
        super.onDestroy()
    }

    override fun onFocusChange(position: Int, itemView: View?, hasFocus: Boolean) {
        super<AdapterListener>.onFocusChange(position, itemView, hasFocus)
        if (hasFocus && isItemFocused(itemView)) {
            // Both the current and the focused position move to the newly focused item.
            ogvV3PlayListAdapter?.refreshCurrentPos(position)
            ogvV3PlayListAdapter?.refreshFocusPos(position)
            ogvTabAdapter?.refreshAllDivider(true)
        }
    }

}
