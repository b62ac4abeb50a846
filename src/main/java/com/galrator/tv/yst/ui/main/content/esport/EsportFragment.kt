/*
 * Runs a TV tab page for e-sports: it loads page data through a banner view model, binds up to
 * three match cards and a "more" entry, and previews the focused match in a small embedded player.
 * When a card gains focus, switchPlayEgDetail cancels pending requests and stops the player, then
 * either starts live playback through autoPlayLive plus a polling loop, or asks the presenter for
 * a video detail that returns through getVideodetailResponseSuccess and autoPlayVideo. Live state
 * is kept current by a timed loop on loopHandler, by live-room broadcasts handled in onReceive and
 * by network change callbacks, all of which share mSeason, mBlockLiveStatus, roomStr and the
 * player. Key handling moves focus between the top cards, the title area and a child banner feed
 * fragment; focusing that feed hides the top area and releases the player, and resetPage restores
 * the top area. The receiver and connectivity registration made in onResume are undone in onStop.
 */
package com.galrator.tv.yst.ui.main.content.esport

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import app.core.BaseIdRes
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutIds
import app.core.ResourceIds
import app.core.StringResources

import com.bilibili.api.base.Config
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPvTracker
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.eg.EgDetail
import com.galrator.tv.yst.api.eg.NormalLiveDetail
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.api.video.PlayerForceParams
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.compatible.AutoPlayParams
import com.galrator.tv.yst.player.facade.ACompatibleParam
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.secondary.DetailApiModel
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.BbcLiveClient
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.OnlineParamsHelper
import com.galrator.tv.yst.support.TimeUtils
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.base.mvp.BaseMvpFragment
import com.galrator.tv.yst.ui.egLive.LiveRoomClientReceiver
import com.galrator.tv.yst.ui.gray.AppConfigManager
import com.galrator.tv.yst.ui.main.ITabViewGetter
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.esport.banner.ESportBannerFeedFragment
import com.galrator.tv.yst.ui.main.content.esport.banner.ESportBannerViewModel
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.shake.ViewShakable
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.IMain
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.key.delegate.KeyDelegable
import com.vallevan.lib.lifecycle.ViewModelGenerator
import com.vallevan.lib.loader.ModPageResponse
import com.vallevan.lib.network.Result
import com.vallevan.lib.network.isError
import com.vallevan.lib.network.isFailure
import com.vallevan.lib.network.isSuccess
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.replaceFragment
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setTopMargin
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.FragmentEsportBinding

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver

import java.lang.ref.WeakReference

/**
 * View side of the Esport MVP pair; createPresenter supplies EsportPresenter, which calls back
 * into the getVideodetail* and getChannellVideo* methods below.
 */
class EsportFragment : BaseMvpFragment<EsportContract.View, EsportContract.Presenter>(),
    IMainPagerFragment, EsportContract.View, View.OnFocusChangeListener, View.OnClickListener,
    LiveRoomClientReceiver.IReceiver, PlayerEventReceiver, ConnectivityMonitor.OnNetworkChangedListener, FragmentInteraction, IPvTracker {

    /**
     * Set in initData from the category tid, or from the "content_page_id" argument when no
     * category is present; it starts at 1.
     */
    private var mZoneId = 1
    /**
     * Built lazily by reloadLiveData and set back to null by releasePlayer, so the next
     * reloadLiveData after a release creates a new runnable.
     */
    internal var bufferCheckRunnable: Runnable? = null
    /**
     * The binding is found through a view lookup rooted at esport_root_layout; onDestroy assigns
     * null to mBinding, so every access goes through a safe call.
     */
    private val mBindingDelegate: ViewBindingBinder<FragmentEsportBinding, Fragment?> = ViewBindingBinder(
        FragmentEsportBinding::class.java,
        EsportFragmentViewLookup(this, IdRes.esport_root_layout)
    )
    private var mBinding: FragmentEsportBinding? by mBindingDelegate

    /**
     * Match currently previewed; switchPlayEgDetail compares against it to skip repeat focus
     * events, onClick reports and opens it, and requestLightLiveData reads its liveRoom.
     */
    internal var mCurrentEgDetail: EgDetail? = null

    /**
     * View model that loads the page data and exposes eSportLiveData, the track id and scmid used
     * in reports.
     */
    private val mViewModelDelegate = ViewModelGenerator(null, ESportBannerViewModel::class.java)
    private val mViewModel: ESportBannerViewModel? by mViewModelDelegate

    /**
     * Loading indicator attached over mContentLayout in onInflateFragmentLayout; its refreshing,
     * complete, nothing and error states are driven by loadData, refreshPage and the season
     * callbacks.
     */
    private var mLoadingView: LoadingImageView? = null
    private var mContentLayout: FrameLayout? = null
    private var mLeftLayout: LinearLayout? = null
    private var mVideoLayout: FrameLayout? = null
    internal var mBg: SimpleDraweeView? = null

    /**
     * Card views bound in refreshPage to entries 0, 1 and 2 of the match list; each tag holds the
     * bound EgDetail.
     */
    private var mGame1: EgSportItemView? = null
    private var mGame2: EgSportItemView? = null
    private var mGame3: EgSportItemView? = null

    private var mGameMore: View? = null
    private var mGameMoreTitle: TextView? = null

    /**
     * Report parameters captured in refreshPage and reused by onClick so click and exposure events
     * carry the same page, module and card values.
     */
    private var pageParams: String? = null
    private var moduleParams: String? = null
    private var cardParams: String? = null

    /**
     * Match list from the last successful refreshPage; onFocusChange indexes it by card position,
     * and go2Top replays entry 0.
     */
    private var mEgDetailList: List<EgDetail>? = null

    /**
     * Set when loading fails or returns nothing; refreshData reads them to decide whether to
     * reload the page or refresh the category tabs first.
     */
    private var mNeedRefreshData: Boolean = false
    private var mNeedRefreshTab: Boolean = false
    /**
     * True only after refreshPage received a non-empty list; until then dispatchKeyEvent ignores
     * key downs and getRequestFocus returns null.
     */
    private var mIsLoadingComplete: Boolean = false

    /**
     * Makes the first setUserVisibleCompat call skip starting or releasing the player; it is set
     * to false at the end of that call.
     */
    private var mIsFirst = true
    private var mCategoryMeta: CategoryMeta? = null
    /**
     * Visibility flag read by autoPlayLive, autoPlayVideo and onResume to decide whether playback
     * may start right away.
     */
    var mUserVisible = false
    var mNewPlayer: ICompatiblePlayer? = null
    /**
     * After a play setup only one of these is non-null: autoPlayLive clears mVideo and
     * autoPlayVideo clears mLive.
     */
    private var mVideo: AutoPlayCard? = null
    private var mLive: AutoPlayCard? = null
    /**
     * True while the bottom banner feed holds focus; every autoplay path checks it and does not
     * start playback while it is set.
     */
    var mBottomAreaShown = false
    private var mTabAnimator: TabMenuAnimator? = null

    /**
     * Copied into the live report data in autoPlayLive.
     */
    private var mLResource: String? = null
    private var mLResourceId: String? = null
    private var mLDrawerName: String? = null
    private var mLFrom: String? = null

    /**
     * Set in onStop after leaving the live rooms, so onResume enters roomStr again.
     */
    private var isRoomNeedChange: Boolean = false
    /**
     * Set by pausePagePlay; resumePagePlay only acts while it is true and then clears it.
     */
    private var isPausePagePlay: Boolean = false
    private var mTvErrorTips: TextView? = null

    private var mAvid: String? = null

    /**
     * Pending full and light live-detail calls; cancelLiveDataRequest cancels both before a new
     * one is sent.
     */
    private var mCall: BiliCall<GeneralResponse<EgDetail>>? = null
    private var mLoopCall: BiliCall<GeneralResponse<NormalLiveDetail>>? = null
    /**
     * Last play parameters built by autoPlayLive or autoPlayVideo; setUserVisibleCompat and
     * resumePagePlay replay them without a new request.
     */
    private var mParams: ACompatibleParam? = null
    /**
     * Shared by every play build: onViewCreated sets isPlayerNotInTop once, and fromOutSide is
     * recomputed on each build.
     */
    private var mExtraInfoParam = PlayerExtraInfoParam()
    private var mCurrentRoomId: Long? = null
    /**
     * A Handler created without a Looper binds to the looper of the thread that builds the
     * fragment; the live loop, the buffer check and the network check are all posted here, so
     * removeCallbacksAndMessages(null) stops all three.
     */
    internal val loopHandler = Handler()
    /**
     * The receiver holds this fragment weakly; onResume registers it and onStop unregisters it.
     */
    private val mLiveRoomReceiver = LiveRoomClientReceiver(WeakReference(this))
    /**
     * Room id that was last entered; onResume, registerLiveRoom and onServiceRestart enter it
     * again, and releasePlayer clears it.
     */
    private var roomStr: String? = null
    /**
     * True from layout inflation until the first play build, so fromOutSide can only be true for
     * the first playback after the view is created.
     */
    private var mFirstPlay = true
    /**
     * Created once by whichever loop starter runs first and reused by later calls; each run posts
     * itself again.
     */
    private var loopRunnable: Runnable? = null
    private var mSeasonCallback: EgDetailSeasonCallback? = null

    /**
     * Tag of the child banner feed fragment; onSaveInstanceState saves it so
     * addBottomBannerFragment can find the same fragment after recreation.
     */
    private var mFeedFragmentTag: String? = null
    /**
     * Last EgDetail from a season or loop response; onReceive restarts the loop only when it is
     * non-null.
     */
    private var mSeason: EgDetail? = null
    private var mIsError: Boolean = false
    /**
     * Match cid from switchPlayEgDetail, sent as the key of the full live-detail request.
     */
    private var mCId: String? = null
    /**
     * Set when a broadcast with status 2 or 3 stops the player; the next loop response with a live
     * stream then replays even if the player is not idle, and handleLoopCallback clears it on that
     * replay.
     */
    private var mBlockLiveStatus: Boolean = false
    private var mCurrentData: MainRecommendV3.Data? = null

    /**
     * Previous key event, used to recognise two key downs in a row (a held key).
     */
    private var lastKeyEvent: KeyEvent? = null
    /**
     * Reuses the feed fragment saved under "state:feedFragmentTag" when it still exists and shows
     * it again; otherwise creates a new ESportBannerFeedFragment in fl_banner_content and stores
     * the tag that replaceFragment returns.
     */
    private fun addBottomBannerFragment(saveInstanceState: Bundle?) {
        val feedFragmentTag = saveInstanceState?.getString("state:feedFragmentTag")
        val currentFragment = childFragmentManager.findFragmentByTag(feedFragmentTag)
        if (currentFragment != null) {
            mFeedFragmentTag = currentFragment.tag
            childFragmentManager.beginTransaction().show(currentFragment).commitAllowingStateLoss()
        } else {
            val fragment = ESportBannerFeedFragment()
            mFeedFragmentTag = replaceFragment(childFragmentManager, IdRes.fl_banner_content, fragment)
        }
    }

    /**
     * Builds the live card through presenter.translate, the report data and the player parameters,
     * and starts playback only when the page is visible, mini autoplay is on and the bottom feed
     * is not focused; otherwise the parameters wait in mParams. A roomId of -1 means "use
     * detail.liveRoom".
     */
    private fun autoPlayLive(detail: EgDetail, roomId: Long = -1, params: BusinessPerfParams?) {
        // Presenter and network callbacks can arrive after the host activity has gone; nothing is
        // built in that case.
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) return
        mLive = presenter.translate(detail, roomId)
        val eventData = CommonData.ReportData().apply {
            lFrom = mLFrom
            lResource = mLResource
            lResourceId = mLResourceId
            lDrawerName = mLDrawerName
            // The category tid is added to the live page id: a tid of 4 gives
            // "ott-platform.ott-region.0.0.4.pv", and a missing category gives 0 in that position.
            liveSpmid = "ott-platform.ott-region.0.0." + (mCategoryMeta?.tid ?: 0) + ".pv"
            fromSpmid = "ott-platform.ott-region.0.0"
            spmid = "ott-platform.ott-region.0.0"
            perfParams = params
            trackId = mViewModel?.getTrackId()
        }

        // For example autoPlayLive(detail) with detail.liveRoom 123 leaves roomId at -1, so
        // mCurrentRoomId becomes 123.
        mCurrentRoomId = if (roomId != -1L) roomId else detail.liveRoom.toLong()
        // The player is created on first use and then kept; releasePlayer only stops it, so later
        // builds reuse the same instance.
        if (mNewPlayer == null) mNewPlayer = ICompatiblePlayer.create()
        mVideo = null
        mLive?.isSmallWindow = true
        mNewPlayer?.buildParams {
            val playParams = AutoPlayParams().apply {
                activity = this@EsportFragment.activity
                fragment = this@EsportFragment
                videoDetail = mLive
                hideBottomProgress = true
                reportData = eventData
                container = IdRes.bangumi_play
                observer = normalPlayerObserver
                // True only when the host reports an outside launch and no play has been built
                // since the view was inflated.
                mExtraInfoParam.fromOutSide = isFromOutSide() && mFirstPlay
                extraInfoParam = mExtraInfoParam
                // With the config switch on (default true) live playback forces quality 150, while
                // autoPlayVideo forces 64 for videos.
                if (BLConfigManager.getBoolean("enable_qn_opt", true)) {
                    playerForceParams = PlayerForceParams().apply {
                        this.quality = 150
                    }
                }
            }
            mParams = playParams
            if (mUserVisible && AppConfigManager.miniAutoPlay && !mBottomAreaShown) {
                mBg?.visibility = View.GONE
                goPlay(playParams)
            }
        }

        // Cleared even when playback was only deferred, so a later replay is no longer marked as
        // coming from outside.
        mFirstPlay = false
    }

    /**
     * Shared by the live and video builds; onReady attaches four observers, each handed this
     * fragment, and the create and destroy hooks only defer to the interface defaults.
     */
    private val normalPlayerObserver = object : INormalPlayerObserver {
        override fun onPlayerCreate(controller: IPlayerController) {
            super.onPlayerCreate(controller)
        }

        override fun onPlayerDestroy(controller: IPlayerController) {
            super.onPlayerDestroy(controller)
        }

        override fun onReady(player: IPlayerController) {
            player.observeRenderStart(NormalPlayerRenderStartObserver(this@EsportFragment))
            player.setPrepareListener(NormalPlayerPrepareListener(this@EsportFragment))
            player.registerBufferingState(NormalPlayerBufferingObserver(this@EsportFragment))
            player.observePlayerState(NormalPlayerStateObserver(this@EsportFragment))
        }
    }

    /**
     * Handles the light live-detail response. A room that is not live, or live but blocked for TV,
     * shows the message in mTvErrorTips when no player exists, or through the player and stops it
     * when one does; a live room triggers a full reload with loadLiveData(true, play), whose
     * answer reaches handleLoopCallback.
     */
    internal fun handleLightLoopCallback(response: Result<NormalLiveDetail>, play: Boolean) {
        // Failed responses and responses without data leave the current state untouched.
        if (response.isSuccess().not()) return
        if (response.data == null) return
        val data = response.data!!
        if (!(data.isLive && !data.isTvBlock)) {
            if (mNewPlayer == null) {
                mTvErrorTips?.visibility = View.VISIBLE
                if (!data.msg.isNullOrBlank())
                    mTvErrorTips?.text = data.msg
            } else {
                mTvErrorTips?.visibility = View.GONE
                if (data.msg.isNullOrBlank())
                    // A blank message clears the player's message; any other text is sent with the
                    // "10000:" prefix, the same form used in handleLoopCallback and onReceive.
                    showLiveMsg("")
                else
                    showLiveMsg("10000:${data.msg}")
                mNewPlayer?.stop()
            }
            return
        }
        // A player that cannot start right now only reloads when playback was asked for and the
        // player is blocked, idle, in error or completed; with no player, or one ready to start,
        // it reloads straight away.
        if (mNewPlayer != null && mNewPlayer?.canStartPlay() != true) {
            if (play) {
                // reload only when the player is not busy with a running stream
                if (mBlockLiveStatus || mNewPlayer?.isIdle() != false || mNewPlayer?.isError() == true || mNewPlayer?.isCompleted == true) {
                    loadLiveData(true, play)
                }
            }
        } else {
            loadLiveData(true, play)
        }
    }

    private fun showLiveMsg(msg: String) {
        // No-op while no player exists.
        mNewPlayer?.showLiveMsg(msg)
    }

    /*pv公参*/
    override fun getPvExtra(): Bundle {
        // A missing category yields empty strings for regionid and region; is_vip is "true" or
        // "false".
        return bundleOf(
            "regionid" to (mCategoryMeta?.tid?.toString() ?: ""),
            "region" to (mCategoryMeta?.name ?: ""),
            "is_vip" to AccountHelper.isTvVip().toString()
        )
    }

    /**
     * Wraps the inflated page in a new full-size FrameLayout with id BaseIdRes.frame and lays the
     * loading view over it. Because inflate is called with attachToRoot true, it returns that
     * container, so view is mContentLayout itself.
     */
    override fun onInflateFragmentLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentLayout = FrameLayout(inflater.context)
        mContentLayout = contentLayout
        contentLayout.id = BaseIdRes.frame
        mContentLayout?.isFocusable = false
        mContentLayout?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val view = inflater.inflate(LayoutIds.fragment_esport, mContentLayout, true)
        mContentLayout?.let {
            mLoadingView = LoadingImageView.attachTo(it, true)
        }
        // Each new view hierarchy starts again from a first play, so fromOutSide can apply once
        // more.
        mFirstPlay = true
        return view
    }

    /**
     * initData runs first so the category and view-model arguments are set before the views and
     * listeners that read them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        mGameMoreTitle = view.findViewById(IdRes.game_more_title)
        mBg = view.findViewById(IdRes.vip_header_bg)
        mLeftLayout = view.findViewById(IdRes.layout_fixture)
        mVideoLayout = view.findViewById(IdRes.bangumi_layout)
        mTvErrorTips = view.findViewById(IdRes.tv_error_tips)
        mGame1 = view.findViewById(IdRes.game_1)
        mGame2 = view.findViewById(IdRes.game_2)
        mGame3 = view.findViewById(IdRes.game_3)
        mGameMore = view.findViewById(IdRes.game_more)
        view.isFocusable = false
        mLoadingView?.isFocusable = false
        // Marks every play build of this page as a player that is not on top; set once here and
        // shared through mExtraInfoParam.
        mExtraInfoParam.isPlayerNotInTop = true
        initViews(savedInstanceState)
        initListeners()
    }

    /**
     * The tab animator gets the parent fragment only when it is an ITabViewGetter (null
     * otherwise). The transition listener makes the feed dispatch exposure once each layout change
     * of the root finishes animating, such as hiding or showing the top area; nothing is attached
     * when the root has no layoutTransition.
     */
    private fun initViews(saveInstanceState: Bundle?) {
        mTabAnimator = TabMenuAnimator(parentFragment as? ITabViewGetter)
        addBottomBannerFragment(saveInstanceState)
        mBinding?.root?.layoutTransition?.addTransitionListener(object : LayoutTransition.TransitionListener {
            override fun startTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {}
            override fun endTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {
                (findBottomFragment() as? ESportBannerFeedFragment)?.dispatchExposure()
            }
        })
    }

    /**
     * Arguments come from the nested default extra bundle. A category supplies mZoneId through its
     * tid; without one, "content_page_id" is used, and Bundle.getInt returns 0 for a missing key,
     * so the fallback of 1 applies only when the nested bundle itself is absent.
     */
    private fun initData() {
        val arguments = arguments?.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)
        mCategoryMeta = arguments?.getParcelable("content_page_category")
        mCategoryMeta?.run { mZoneId = tid }
        if (mCategoryMeta == null) {
            mZoneId = arguments?.getInt("content_page_id") ?: 1
        }
        mViewModel?.parseBundle(arguments)
    }

    /**
     * All four card containers share this fragment as focus and click listener. The observer is
     * tied to the view lifecycle, and each new result updates this page before the feed refreshes.
     */
    private fun initListeners() {
        arrayOf(mBinding?.flESportItem1,
                mBinding?.flESportItem2,
                mBinding?.flESportItem3,
                mBinding?.flESportItemMore
        ).forEach {
            it?.onFocusChangeListener = this
            it?.setOnClickListener(this)
        }
        mViewModel?.eSportLiveData?.observe(viewLifecycleOwner) {
            handleResult()
            (findBottomFragment() as? ESportBannerFeedFragment)?.refresh()
        }
    }

    /**
     * An error result shows the default error state; a failure shows its biz code and message; any
     * other result passes the view model's non-null items, the perf data and the regionScenePage
     * from a ModPageResponse body to refreshPage.
     */
    private fun handleResult() {
        if ((mViewModel?.eSportLiveData?.value as? ESportLiveData)?.result?.isError() == true) {
            showError()
            return
        }
        if ((mViewModel?.eSportLiveData?.value as? ESportLiveData)?.result?.isFailure() == true) {
            showError((mViewModel?.eSportLiveData?.value as? ESportLiveData)?.result?.bizCode, (mViewModel?.eSportLiveData?.value as? ESportLiveData)?.result?.message)
            return
        }
        refreshPage(
                mViewModel?.getESportData()?.filterNotNull(),
                (mViewModel?.eSportLiveData?.value as? ESportLiveData)?.perf,
                ((mViewModel?.eSportLiveData?.value as? ESportLiveData)?.result?.rawResponse?.body() as? ModPageResponse<*>)?.regionScenePage
        )

    }

    /**
     * Handles a live-detail response whose callback was created with isLoop false. Without data,
     * code -689 opens the not-allowed dialog and anything else releases the player and shows the
     * server message as empty tips; with data, the match goes to the video or the live path.
     */
    fun handleSeasonCallback(response: GeneralResponse<EgDetail>?, perfParams: BusinessPerfParams?) {
        BLog.e("hecp", "handleSeasonCallback")
        if (response?.data == null) {
            BLog.e("hecp", "handleSeasonCallback response?.data == null")
            if (response?.code == -689) {
                BLog.e("hecp", "handleSeasonCallback response?.code == -689")
                mLoadingView?.setRefreshComplete()
                TvUtils.showNotAllowDialog(WeakReference(activity as Activity), true, response?.message)
            } else {
                mNewPlayer?.release()
                mLoadingView?.setRefreshNothing()
                mLoadingView?.showEmptyTips(response?.message)
            }
            return
        }
        mSeason = response.data
        mSeason?.run {
            mTvErrorTips?.visibility = View.GONE
            // Video path when the match is not living and either not live or blocked for TV:
            // isLiving false, isLive true and isTvBlock true picks the video detail.
            if (!isLiving && (!isLive || isTvBlock)) {
                BLog.e("hecp", "点播 it.liveRoom=${cid}")
                loadVideoDetail(this, perfParams)
            } else {
                BLog.e("hecp", "直播 it.liveRoom=${liveRoom},it.cid=${cid}")
                autoPlayLive(this, params = perfParams)
                // Entering the room is posted 10 ms later on HandlerThreads handler 0, after
                // autoPlayLive has built the player parameters.
                HandlerThreads.getHandler(0).postDelayed({ enterLiveRoom(liveRoom.toString()) }, 10)
                roomStr = liveRoom.toString()
                // false schedules the first poll one loopInterval later instead of immediately.
                startLoopByConfig(false)
                if (stime != 0L) {
                    TimeUtils.formatDate(roomStartTime * 1000)
                }
            }
        }
        mLoadingView?.setRefreshComplete()
        mContentLayout?.visibility = View.VISIBLE
    }

    /**
     * Only initial loads reach this; EgDetailSeasonCallback.onError skips it for loop requests.
     */
    fun handleSeasonCallbackError() {
        mLoadingView?.setRefreshError()
        mIsError = true
    }

    /**
     * Handles each polled full live-detail response. When the match is not live, or is blocked,
     * the message is shown and the player stopped; when live, playback restarts through
     * autoPlayLive and enterLiveRoom unless a player exists, cannot start and is busy with a
     * running stream. A response without data changes nothing.
     */
    fun handleLoopCallback(response: GeneralResponse<EgDetail>?, play: Boolean, perfParams: BusinessPerfParams?) {
        BLog.e("hecp", "handleLoopCallback")
        if (response?.data == null) {
            BLog.e("hecp", "handleLoopCallback response?.data == null")
            return
        }
        mSeason = response.data
        mSeason?.run {
            if (!isLiving && (!isLive || isTvBlock)) {
                BLog.e("hecp", "handleLoopCallback showLiveErrorMsg = ${response.data!!.msg}")
                if (mNewPlayer == null) {
                    mTvErrorTips?.visibility = View.VISIBLE
                    if (response.data!!.msg?.isNotEmpty() == true)
                        mTvErrorTips?.text = response.data!!.msg
                } else {
                    mTvErrorTips?.visibility = View.GONE
                    if (response.data!!.msg.isNullOrBlank())
                        showLiveMsg("")
                    else
                        showLiveMsg("10000:${response.data!!.msg}")
                    BLog.e("hecp", "mNewPlayer?.stop()")
                    mNewPlayer?.stop()
                }
            } else {
                mTvErrorTips?.visibility = View.GONE
                if (mNewPlayer != null && mNewPlayer?.canStartPlay() != true) {
                    if (play) {
                        // replay only when the player is not busy with a running stream
                        if (mBlockLiveStatus || mNewPlayer?.isIdle() != false || mNewPlayer?.isError() == true || mNewPlayer?.isCompleted == true) {
                            // Cleared before replaying so a later response for the same stream
                            // does not force another restart.
                            mBlockLiveStatus = false
                            autoPlayLive(this, params = perfParams)
                            enterLiveRoom(liveRoom.toString())
                        }
                    }
                } else {
                    autoPlayLive(this, params = perfParams)
                    enterLiveRoom(liveRoom.toString())
                }
            }
            BLog.e("hecp", "handleLoopCallback isLive = ${isLive}, isTvBlock = ${isTvBlock}")
        }
    }

    /**
     * After loading completes, returns a new detached non-drawing view that stands in for this
     * page; when the host asks it to take focus it resets the top area and keeps the current focus
     * inside the page or moves it to the first card. Returns null before that.
     */
    override fun getRequestFocus(): View? {
        if (mIsLoadingComplete) {
            return object : View(context) {
                init {
                    setWillNotDraw(true)
                }

                override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
                    resetPage(0L)
                    return this@EsportFragment.view?.hasFocus() == true || mBinding?.flESportItem1?.requestFocus() == true
                }
            }
        }
        return null
    }

    /**
     * Loading begins only when the pager lazily shows this page.
     */
    override fun onLazyLoad() = loadData()

    /**
     * Clears both retry flags, hides the content and shows the spinner; the result comes back
     * through the eSportLiveData observer set in initListeners.
     */
    private fun loadData() {
        mNeedRefreshData = false
        mNeedRefreshTab = false
        showContent(false)
        mLoadingView?.setRefreshing()
        mViewModel?.requestESportData()
    }

    private fun showContent(show: Boolean) {
        // INVISIBLE keeps the left column and the video area in the layout while loading, so
        // nothing shifts when they reappear.
        mLeftLayout?.visibility = if (show) View.VISIBLE else View.INVISIBLE
        mVideoLayout?.visibility = if (show) View.VISIBLE else View.INVISIBLE
        mBinding?.flBannerContent?.setVisible(show)
    }

    /**
     * Any error marks the page for a reload through refreshData; code 76227 also marks the
     * category tabs for refresh.
     */
    override fun showError(errorCode: Int?, msg: String?) {
        mNeedRefreshData = true
        if (errorCode == 76227) mNeedRefreshTab = true
        mLoadingView?.setRefreshError(true, msg)
        showContent(false)
    }

    /**
     * Returns true when it started work: a tab refresh through CategoryManager takes priority over
     * reloading this page's data, and false means nothing was pending.
     */
    override fun refreshData(): Boolean? {
        if (mNeedRefreshTab && context != null) {
            CategoryManager.refresh(WeakReference(FoundationAlias.getFapp()), true, EsportCategoryUpdateListener(context!!))
            return true
        }
        if (mNeedRefreshData) {
            loadData()
            return true
        }
        return false
    }

    /**
     * Completes loading and, for a non-empty list, takes the first module of type 28 and the
     * egSports of its first data item. Cards are bound by index, so a list of two binds mGame1 and
     * mGame2 and leaves mGame3 as it was; the first entry starts playing and an exposure report is
     * sent.
     */
    override fun refreshPage(data: List<MainRecommendV3>?, perfParams: BusinessPerfParams?, from: String?) {//刷新页面，需要请求到数据，刷新ui
        BLog.e("hecp", "refreshPage it size=${data?.size}")
        mLoadingView?.setRefreshComplete()
        // An empty or null list shows the loading-error tips, keeps the content hidden and leaves
        // mNeedRefreshData true so refreshData reloads later.
        if (data.isNullOrEmpty()) {
            mLoadingView?.setRefreshNothing()
            mLoadingView?.showEmptyTips(StringResources.loading_error)
        }
        showContent(!data.isNullOrEmpty())
        mIsLoadingComplete = !data.isNullOrEmpty()
        mNeedRefreshData = data.isNullOrEmpty()
        if (data?.size ?: 0 > 0) {
            data?.find { it.type == 28 }?.let { recommend ->
                recommend.data?.getOrNull(0)?.let {
                    if (it.egSports != null) {
                        val egSports = it.egSports

                        mEgDetailList = egSports
                        val size = egSports?.size ?: 0
                        if (size > 0) {
                            mGame1?.bindData(egSports?.get(0), true)
                            mGame1?.tag = egSports?.get(0)
                            // Plays entry 0 straight away without waiting for focus; if it equals
                            // the match already playing, switchPlayEgDetail returns at once.
                            switchPlayEgDetail(mEgDetailList?.get(0), mBinding?.flESportItem1, perfParams)
                        }
                        if (size > 1) {
                            mGame2?.bindData(egSports?.get(1), true)
                            mGame2?.tag = egSports?.get(1)
                        }
                        if (size > 2) {
                            mGame3?.bindData(egSports?.get(2), true)
                            mGame3?.tag = egSports?.get(2)
                        }
                        pageParams = from
                        moduleParams = recommend.regionSceneModule
                        cardParams = recommend.data?.getOrNull(0)?.regionSceneCard
                        reportExpose(from, moduleParams, cardParams, mViewModel?.scmid ?: "")
                    }
                }
            }
        }
    }

    override fun showTab(isShow: Boolean, delay: Long) {
        // The delay argument is not used; the tab is shown or hidden through showTabAndAdjustPad
        // with the default animation.
        showTabAndAdjustPad(isShow)
    }

    /**
     * Moves focus to the title through IMain when the context is one, restores the top area with
     * no animation and replays the first match; the whole step is timed with keyEventNode.
     */
    override fun go2Top() {
        val perfParams = BusinessPerfParams()
        perfParams.keyEventNode.start()
        if (context is IMain) {
            (context as IMain).go2Title()
        }
        resetPage(0L)
        switchPlayEgDetail(mEgDetailList?.getOrNull(0), mBinding?.flESportItem1, perfParams)
        perfParams.keyEventNode.end()
    }

    /**
     * Key routing for the page: a second key down in a row is swallowed while the page has focus,
     * key downs are ignored before loading completes, KeyReduceHelper.reduceSpeed(200) drops
     * events that come too fast, and the feed fragment gets first chance when it has focus. Only
     * then do arrows, back, escape and the 1 key get page-specific handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent?, focusedView: View?): Boolean {
        if (event == null || focusedView == null) return false
        if (this.lastKeyEvent != null && this.lastKeyEvent?.action == KeyEvent.ACTION_DOWN && event.action == KeyEvent.ACTION_DOWN) {
            this.lastKeyEvent = event
            if (this.view?.hasFocus() == true) {
                return true
            }
        }

        // Timing starts after the held-key check, so swallowed repeat events are not measured.
        val perfParams = BusinessPerfParams()
        perfParams.keyEventNode.start()
        this.lastKeyEvent = event
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (!mIsLoadingComplete) {
                return false
            }

            if (KeyReduceHelper.reduceSpeed(200)) return true
            findBottomFragment()?.apply {
                if (view?.hasFocus() == true && this is KeyDelegable && this.delegateKeyEvent(event)) {
                    return true
                }
            }
            when (event.keyCode) {
                // Left and right inside the card column have no target, so the focused card shakes
                // and the key is consumed.
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (mLeftLayout?.hasFocus() == true) {
                        ViewShakable.get().shake(focusedView, false)
                        return true
                    }
                }
                // Up from the first card goes to the top of the page; from other cards FocusFinder
                // picks the next view upward. Title or indicator focus leaves the key to the host.
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (iMain?.isTitleFocused() == true) {
                        return false
                    }
                    if (iMain?.isIndicatorFocused() == true) return false
                    if (focusedView == mBinding?.flESportItem1) {
                        go2Top()
                    } else {
                        requestNextItemFocus(View.FOCUS_UP)
                    }
                    return true
                }
                // Down from the "more" entry moves into the feed; from other cards FocusFinder
                // picks the next view downward. The key counts as handled even when no view takes
                // focus.
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (iMain?.isIndicatorFocused() == true) return false
                    if (activity?.currentFocus == mBinding?.flESportItemMore) {
                        requestBottomFragmentFocus()
                    } else {
                        if (iMain?.isTitleFocused() == true) {
                            return false
                        }
                        requestNextItemFocus(View.FOCUS_DOWN)
                    }
                    return true
                }
                // Back, escape and the 1 key return to the top of the page unless the tab
                // indicator has focus, in which case the base class handles them.
                KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_ESCAPE -> {
                    if (iMain?.isIndicatorFocused() == true) {
                        return super.dispatchKeyEvent(event, focusedView)
                    } else {
                        go2Top()
                        return true
                    }
                }
            }
        }

        return super.dispatchKeyEvent(event, focusedView)
    }

    /**
     * Only when the feed accepts focus is the top area hidden, the tab folded, requests cancelled
     * and the player stopped; on refusal nothing changes and false is returned.
     */
    private fun requestBottomFragmentFocus(): Boolean {
        val f = findBottomFragment() as? KeyDelegable
        val ok = f?.requestDefaultFocus() == true
        if (ok) {
            mBottomAreaShown = true
            mBinding?.llTopContent?.setVisible(false)
            showTabAndAdjustPad(false)
            cancelRequest()
            releasePlayer()
        }
        return ok
    }

    /**
     * Searches the whole window decor for the next focusable view from the current focus; with no
     * activity, or when FocusFinder returns null, focus stays where it is.
     */
    private fun requestNextItemFocus(direction: Int) {
        (activity?.window?.decorView as? ViewGroup ?: return).let {
            val leftFocus = FocusFinder.getInstance().findNextFocus(it, activity?.currentFocus, direction)
            leftFocus?.requestFocus()
        }
    }

    private fun showTabAndAdjustPad(isShow: Boolean, duration: Long? = null) {
        if (isShow) {
            // The page's top margin follows the tab: px_223 while the tab is shown and px_130
            // while it is hidden.
            mBinding?.esportRootLayout?.setTopMargin(res2Dimension(DimenRes.px_223))
        } else {
            mBinding?.esportRootLayout?.setTopMargin(res2Dimension(DimenRes.px_130))
        }
        // A null duration uses the animator's default; resetPage(0L) passes 0 for an instant
        // change.
        if (duration == null) {
            mTabAnimator?.setShowState(isShow)
        } else {
            mTabAnimator?.setShowState(isShow, duration)
        }
        // The host gets the opposite flag: hiding the tab asks it to fold the top area.
        iMain?.revertOrFoldOnScroll(!isShow)
    }

    private val iMain: IMain?
        get() = activity as IMain?

    override fun setUserVisibleCompat(isVisibleToUser: Boolean) {
        // Hiding ends any running tab animation before the base class updates its state.
        if (!isVisibleToUser) mTabAnimator?.endAnimation()
        super.setUserVisibleCompat(isVisibleToUser)
        BLog.e("hecp", "setUserVisibleCompat mUserVisible=${isVisibleToUser}")
        val perfParams = BusinessPerfParams()
        perfParams.keyEventNode.start()
        mUserVisible = isVisibleToUser
        view?.visibility = if (isVisibleToUser) View.VISIBLE else View.INVISIBLE
        // Starting on show replays mParams with fresh perf data and creates the player if needed;
        // hiding releases it. Exceptions are only logged so a player failure cannot break the page
        // switch.
        if (!mIsFirst) {
            if (isVisibleToUser) {
                try {
                    if (mParams != null && AppConfigManager.miniAutoPlay && !mBottomAreaShown) {
                        if (mNewPlayer == null) mNewPlayer = ICompatiblePlayer.create()
                        mBg?.visibility = View.GONE
                        mParams?.reportData?.perfParams = perfParams
                        mNewPlayer?.goPlay(mParams!!)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    BLog.e("hecp", "mUserVisible resume " + e.message)
                }
            } else {
                try {
                    mNewPlayer?.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                    BLog.e("hecp", "mUserVisible pause " + e.message)
                }
            }
        }
        mIsFirst = false
        // Hiding also restores the top area, so the page shows its top part again when it returns.
        if (!isVisibleToUser) {
            resetPage()
        }
        mTabAnimator?.setUserVisibleHint(isVisibleToUser)
        perfParams.keyEventNode.end()
    }

    override fun getPvEventId(): String = "ott-platform.ott-region.0.0.pv"

    /**
     * Shows the top area again, scrolls the feed to its start and shows the tab; mBottomAreaShown
     * false allows autoplay again.
     */
    private fun resetPage(duration: Long? = null) {
        mBottomAreaShown = false
        mBinding?.llTopContent?.setVisible(true)
        (findBottomFragment() as? ESportBannerFeedFragment)?.scroll2Top()
        showTabAndAdjustPad(true, duration)
    }

    /**
     * Requests the full live detail for mCId after cancelling both pending live calls; isLoop
     * chooses between handleLoopCallback and handleSeasonCallback in the callback, and play is
     * passed through to it.
     */
    private fun loadLiveData(isLoop: Boolean, play: Boolean) {
        val perfParams = BusinessPerfParams()
        perfParams.viewApiNode.start()
        mIsError = false
        cancelLiveDataRequest()
        val callback = EgDetailSeasonCallback(WeakReference(this), isLoop, play, perfParams)
        mSeasonCallback = callback
        mCall = ServiceGenerator.createService(BiliApiApiService::class.java).egLiveDetail(mCId, BangumiHelper.getAccessKey(context))
        mCall?.enqueue(callback)
    }

    /**
     * Each call pushes the check further out: the pending runnable is removed and posted again
     * after getLiveBufferCheck() seconds, so a value of 5 waits 5000 ms after the last call.
     */
    internal fun reloadLiveData() {
        if (bufferCheckRunnable == null) {
            bufferCheckRunnable = Runnable { reloadLiveDataByConfig() }
        }
        loopHandler.removeCallbacks(bufferCheckRunnable!!)
        loopHandler.postDelayed(bufferCheckRunnable!!, OnlineParamsHelper.getLiveBufferCheck() * 1000L)
    }

    private fun reloadLiveDataByConfig() {
        // toBooleanStrictOrNull accepts only the exact texts "true" and "false", so "TRUE" or a
        // missing value falls back to the full request. The reload does not ask for playback.
        val rollbackConfig = ConfigManager.config().get("yst.open_light_live_loop", "false") as? String
        if (rollbackConfig?.toBooleanStrictOrNull() == true) {
            requestLightLiveData(false)
        } else {
            loadLiveData(true, false)
        }
    }

    private fun reportClick(page: String?, module: String?, card: String?, scmid: String) {
        // Null report values are sent as empty strings.
        val params = mapOf(
            "region_scene_page" to (page ?: ""),
            "scmid" to scmid,
            "region_scene_module" to (module ?: ""),
            "region_scene_card" to (card ?: "")
        )
        NeuronReportHelper.reportClick("ott-platform.ott-region.card.all.click", params)
    }

    private fun reportExpose(page: String?, module: String?, card: String?, scmid: String) {
        // Same parameter rules as reportClick, sent as an exposure event.
        val params = mapOf(
            "region_scene_page" to (page ?: ""),
            "scmid" to scmid,
            "region_scene_module" to (module ?: ""),
            "region_scene_card" to (card ?: "")
        )
        NeuronReportHelper.reportExposure("ott-platform.ott-region.card.all.show", params)
    }

    /**
     * Light poll keyed by the current match's live room rather than its cid; the answer goes to
     * EsportLightLiveDataCallback.
     */
    private fun requestLightLiveData(play: Boolean) {
        val perfParams = BusinessPerfParams()
        perfParams.viewApiNode.start()
        cancelLiveDataRequest()
        mLoopCall = ServiceGenerator.createService(BiliApiApiService::class.java).liveDetail(mCurrentEgDetail?.liveRoom?.toString(), BangumiHelper.getAccessKey(context))
        mLoopCall?.enqueueSafe(EsportLightLiveDataCallback(perfParams, this@EsportFragment, play))
    }

    /**
     * Full-detail poll. Each run stops while the activity is finishing or destroyed and otherwise
     * asks for the detail with playback allowed, then posts itself after a fresh loopInterval.
     * isJustPlay runs the first poll at once; otherwise the first poll waits one interval.
     */
    private fun startLiveLoop(isJustPlay: Boolean) {
        if (loopRunnable == null) {
            loopRunnable = object : Runnable {
                override fun run() {
                    if (activity?.isFinishing == true) return
                    if (TvUtils.isActivityDestroy(activity)) return
                    loadLiveData(true, true)
                    loopHandler.postDelayed(this, loopInterval)
                }
            }
        }

        if (isJustPlay) {
            // Clearing with null also drops a pending buffer check and network check posted on
            // loopHandler.
            loopHandler.removeCallbacksAndMessages(null)
            // Remove all callbacks to avoid multiple timers
            loopHandler.post(loopRunnable!!)
        } else {
            // The activity check guards only the delayed start here; the immediate start relies on
            // the check inside run.
            if (!checkActivity()) {
                return
            }
            loopHandler.removeCallbacks(loopRunnable!!)
            loopHandler.postDelayed(loopRunnable!!, loopInterval)
        }
    }

    /**
     * Light variant of startLiveLoop; the activity check runs before either start mode.
     */
    private fun startLightLiveLoop(isJustPlay: Boolean) {
        if (!checkActivity()) return
        if (loopRunnable == null) {
            loopRunnable = object : Runnable {
                override fun run() {
                    if (activity?.isFinishing == true) return
                    if (TvUtils.isActivityDestroy(activity)) return
                    requestLightLiveData(true)
                    loopHandler.postDelayed(this, loopInterval)
                }
            }
        }
        if (isJustPlay) {
            loopHandler.removeCallbacksAndMessages(null)
            // Remove all callbacks to avoid multiple timers
            loopHandler.post(loopRunnable!!)
        } else {
            loopHandler.removeCallbacks(loopRunnable!!)
            loopHandler.postDelayed(loopRunnable!!, loopInterval)
        }
    }

    // random interval between 4 and 6 minutes
    private val loopInterval: Long
        get() = (240000.0 + 120000.0 * Math.random()).toLong()

    /**
     * False when the host activity is not an IMain.
     */
    private fun isFromOutSide(): Boolean = (activity as? IMain)?.isFromOutside() ?: false

    /**
     * The presenter's answer comes back through getVideodetailResponseSuccess,
     * getVideodetailResponseFail or getVideodetailRequestError.
     */
    private fun loadVideoDetail(detail: EgDetail, params: BusinessPerfParams?) {
        presenter?.loadVideoDetail(detail, params)
    }

    override fun getVideodetailResponseSuccess(videoDetail: AutoPlayCard, extra: DetailApiModel.RequestExtraData?) {
        // A late answer after the activity has gone is dropped.
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) return
        autoPlayVideo(videoDetail)
    }

    override fun getVideodetailRequestError() {
    }

    override fun getVideodetailResponseFail(data: GeneralResponse<AutoPlayCard>?) {
    }

    /**
     * Stops the player and all posted work, drops the binding and removes the "interaction"
     * argument from the feed fragment's arguments.
     */
    override fun onDestroy() {
        super.onDestroy()
        releasePlayer(true)
        mBinding = null
        mBottomAreaShown = false
        findBottomFragment()?.arguments?.run {
            remove("interaction")
        }
        mLoopCall?.cancel()
    }

    /**
     * Stops the player but keeps the instance for reuse; stop errors are ignored. It also clears
     * the buffer check, the room id and roomStr, and every runnable posted on loopHandler, which
     * stops the live loop.
     */
    private fun releasePlayer(b: Boolean = false) {
        try {
            mNewPlayer?.stop()
        } catch (e: Exception) {
        }
        bufferCheckRunnable = null
        mCurrentRoomId = 0L
        roomStr = null
        loopHandler.removeCallbacksAndMessages(null)
    }

    override fun resetAvId() {
        mAvid = null
    }

    /**
     * Each card container updates its card's focus look and, on gaining focus, plays the match at
     * its index only when the list is long enough: with two matches, focus on the third card only
     * restyles it. The "more" entry only switches title color and style.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val perfParams = BusinessPerfParams()
        perfParams.keyEventNode.start()
        when (view) {
            mBinding?.flESportItem1 -> {
                mGame1?.switchFocusState(hasFocus)
                val size = mEgDetailList?.size ?: 0
                if (hasFocus && size > 0) {
                    switchPlayEgDetail(mEgDetailList?.get(0), view, perfParams)
                }
            }
            mBinding?.flESportItem2 -> {
                mGame2?.switchFocusState(hasFocus)
                val size = mEgDetailList?.size ?: 0
                if (hasFocus && size > 1) {
                    switchPlayEgDetail(mEgDetailList?.get(1), view, perfParams)
                }
            }
            mBinding?.flESportItem3 -> {
                mGame3?.switchFocusState(hasFocus)
                val size = mEgDetailList?.size ?: 0
                if (hasFocus && size > 2) {
                    switchPlayEgDetail(mEgDetailList?.get(2), view, perfParams)
                }
            }
            mBinding?.flESportItemMore -> {
                mGameMoreTitle?.setTextColor(if (hasFocus) res2Color(ResourceIds.white) else res2Color(ResourceIds.white_70))
                mGameMoreTitle?.toggleStyle(hasFocus)
            }
        }
        perfParams.keyEventNode.end()
    }

    /**
     * Card containers report their position (1, 2 or 3) and open the current match, which the
     * preceding focus change has set; the "more" entry reports its own click and routes to
     * "/eglivelist". The position default of 3 also covers the "more" entry, which never reports
     * it.
     */
    override fun onClick(v: View?) {
        var position = 3
        if (v == mBinding?.flESportItem1) {
            position = 1
        } else if (v == mBinding?.flESportItem2) {
            position = 2
        }
        if (v == mBinding?.flESportItem1 || v == mBinding?.flESportItem2 || v == mBinding?.flESportItem3) {
            reportClick(pageParams, moduleParams, cardParams, mViewModel?.scmid ?: "")
            NeuronReportHelper.reportClick(
                "ott-platform.e-sports-region.card.all.click",
                mapOf(
                    "type" to "1",
                    "avid" to "${mCurrentEgDetail?.replay}",
                    "location" to "$position",
                    "id-live-ronm-id" to "$mCurrentRoomId"
                )
            )
            // Without a wrapper activity for the context, the click is reported but no page is
            // opened.
            val wrapperActivity = TvUtils.getWrapperActivity(context) ?: return
            mCurrentEgDetail?.run {
                // A match with contestStatus 3 and no replay or collection ids only shows a toast;
                // any other match opens through jump with this page's region id, spmid and track
                // id.
                if (contestStatus == 3 && replay == 0L && collection == 0L) {
                    TvToastHelper.showToastShort(activity, "直播已结束哟~")
                } else {
                    val from = InfoEyesReportHelper.generateLiveFrom("tv_competition_index", null, cid.toString(), null)
                    val regionId = mCategoryMeta?.tid
                    val spmid = mCategoryMeta?.spmid
                    jump(wrapperActivity, from, "in", "indexl", "", "", regionId, spmid, mViewModel?.getTrackId())
                }
            }
        } else if (v == mBinding?.flESportItemMore) {
            NeuronReportHelper.reportClick("ott-platform.e-sports-region.more-match.all.click")
            val wrapperActivity = TvUtils.getWrapperActivity(context) ?: return
            val from = InfoEyesReportHelper.generateLiveFrom("detail", null, null, null)
            BLRouter.routeTo(RouteRequest.Builder(schemeUri("/eglivelist")).extras(EsportClickRequestExtras(from)).build(), wrapperActivity)
        }
    }

    /**
     * Switches the preview to item. The same item (compared with ==) is skipped unless
     * forceRequest is set; otherwise pending requests are cancelled and the player stopped before
     * the live or video path starts. A null item stops the preview and starts nothing new.
     */
    private fun switchPlayEgDetail(item: EgDetail?, view: View?, perfParams: BusinessPerfParams?, forceRequest: Boolean = false) {
        mCurrentData = null
        if (mCurrentEgDetail == item && forceRequest.not()) {
            return
        }
        mCurrentEgDetail = item
        cancelRequest()
        releasePlayer(true)
        showLiveMsg("")
        mCId = item?.cid?.toString()

        item?.let {
            // When mini autoplay is off, the cover stands in for the player.
            if (AppConfigManager.miniAutoPlay.not()) {
                showVideoCover(it.cover)
            }

            mTvErrorTips?.visibility = View.GONE

            // Only isLiving is checked here, while the season and loop callbacks also look at
            // isLive and isTvBlock.
            if (it.isLiving) {
                BLog.e("hecp", "直播 it.liveRoom=${it.liveRoom},it.cid=${it.cid}")
                autoPlayLive(it, params = perfParams)
                HandlerThreads.getHandler(0).postDelayed({ enterLiveRoom(it.liveRoom.toString()) }, 10)
                roomStr = it.liveRoom.toString()
                startLoopByConfig(false)
                if (it.stime != 0L) {
                    TimeUtils.formatDate(it.roomStartTime * 1000)
                }
            } else {
                BLog.e("hecp", "点播 it.liveRoom=${it.cid}")
                loadVideoDetail(it, perfParams)
            }
        }

        // Also completes a spinner left by an earlier load, since switching can happen before the
        // season callback arrives.
        mLoadingView?.setRefreshComplete()
        mContentLayout?.visibility = View.VISIBLE
    }

    private fun cancelRequest() {
        // Cancels the presenter's channel and video requests and both live-detail calls, so a late
        // answer for the previous match cannot start playback.
        presenter?.cancelChannelRequest()
        presenter?.cancelVideoRequest()
        cancelLiveDataRequest()
    }

    private fun cancelLiveDataRequest() {
        // Cancel errors are ignored.
        try {
            mCall?.cancel()
            mLoopCall?.cancel()
        } catch (e: Exception) {
        }
    }

    internal fun checkActivity(): Boolean {
        // False while the activity is finishing or destroyed.
        if (activity?.isFinishing == true) return false
        return if (TvUtils.isActivityDestroy(activity)) false else true
    }

    private fun findBottomFragment(): Fragment? {
        var fragment: Fragment? = null
        try {
            // childFragmentManager throws IllegalStateException when the fragment is not attached;
            // that case returns null like a missing tag.
            fragment = childFragmentManager.findFragmentByTag(mFeedFragmentTag)
        } catch (e: Exception) {
        }
        return fragment
    }

    /**
     * An HDMI-cached pause also hides the video area; in every case the player is released and the
     * pause is remembered for resumePagePlay.
     */
    override fun pausePagePlay(isHdmiCached: Boolean) {
        if (isHdmiCached) {
            mVideoLayout?.visibility = View.GONE
        }
        mNewPlayer?.release()
        isPausePagePlay = true
    }

    /**
     * Acts only after pausePagePlay: shows the video area and replays mParams if autoplay is
     * allowed. It always returns false.
     */
    override fun resumePagePlay(isHdmiCached: Boolean): Boolean {
        if (isPausePagePlay) {
            mVideoLayout?.visibility = View.VISIBLE
            if (mParams != null && AppConfigManager.miniAutoPlay && !mBottomAreaShown) {
                mNewPlayer?.goPlay(mParams!!)
            }
            isPausePagePlay = false
        }
        return false
    }

    /**
     * Restores the top area, moves focus to the "more" entry and forces the current match to play
     * again even though it is unchanged.
     */
    override fun requestDefaultFocus(): Boolean {
        val perfParams = BusinessPerfParams()
        perfParams.keyEventNode.start()
        resetPage()
        mBinding?.flESportItemMore?.requestFocus()
        switchPlayEgDetail(mCurrentEgDetail, mBinding?.flESportItem1, perfParams, true)
        perfParams.keyEventNode.end()
        return true
    }

    override fun createPresenter(): EsportContract.Presenter {
        return EsportPresenter(this)
    }

    override fun fixTopBar(atTop: Boolean): Boolean {
        return super.fixTopBar(atTop)
    }

    override fun fixTopBar(): Boolean {
        return super.fixTopBar()
    }

    /**
     * Network changes are debounced: each one reposts the check 200 ms later, and the check reads
     * the current network instead of the network argument.
     */
    override fun onChanged(network: Int) {
        if (this.activity == null || this.activity!!.isFinishing) return
        if (TvUtils.isActivityDestroy(this.activity)) return
        loopHandler.removeCallbacks(mNetworkCheckRunnable)
        loopHandler.postDelayed(mNetworkCheckRunnable, 200)
    }

    override fun onLoginChanged(loginTypel: LoginType) {
    }

    /**
     * Network values 1, 2 and 5 register live status again and re-enter the last room; 3 only
     * logs. Debug builds also show a toast for both.
     */
    private val mNetworkCheckRunnable = Runnable {
        if (activity == null || activity!!.isFinishing) return@Runnable
        if (TvUtils.isActivityDestroy(activity)) return@Runnable
        val network = ConnectivityMonitor.getInstance().network
        when (network) {
            1, 2, 5 -> {
                BLog.e("hecp", "netWork changed on")
                if (Config.isDebuggable()) {
                    TvToastHelper.showToastLong(context, "netWork changed on")
                }
                registerLiveRoom()
            }
            3 -> {
                BLog.e("hecp", "netWork changed off")
                if (Config.isDebuggable()) {
                    TvToastHelper.showToastLong(context, "netWork changed off")
                }
            }
        }
    }

    /**
     * Registers live status and, when a room was entered, enters it again and clears
     * isRoomNeedChange so onResume does not repeat it.
     */
    private fun registerLiveRoom() {
        if (activity == null || activity!!.isFinishing) return
        if (TvUtils.isActivityDestroy(activity)) return
        BbcLiveClient.registerLiveStatus()
        if (roomStr != null) {
            isRoomNeedChange = false
            enterLiveRoom(roomStr!!)
        }
    }

    /**
     * 进入直播间
     *
     * @param roomId 房间号
     */
    private fun enterLiveRoom(roomId: String?) {
        roomId?.apply {
            BbcLiveClient.enterLiveRoom("ott://$this")
            BbcLiveClient.enterLiveRoom("contest://$this")
        }
    }

    /**
     * Same strict config check as reloadLiveDataByConfig, choosing between the light and the full
     * polling loop.
     */
    private fun startLoopByConfig(isJustPlay: Boolean) {
        val rollbackConfig = ConfigManager.config().get("yst.open_light_live_loop", "false") as? String
        if (rollbackConfig?.toBooleanStrictOrNull() == true) {
            startLightLiveLoop(isJustPlay)
        } else {
            startLiveLoop(isJustPlay)
        }
    }

    private fun showVideoCover(cover: String?) {
        // The background is made visible even when there is no cover url.
        mBg?.visibility = View.VISIBLE
        if (cover == null) {
            TvImageLoader.get().displayImage("", mBg)
        } else {
            TvImageLoader.get().displayImage(ImageUrlHelper.forHalfScreenCover(cover), mBg)
        }
    }

    override fun getTranslationContent(): View? {
        return super.getTranslationContent()
    }

    override fun onPause() {
        super.onPause()
        BLog.e("hecp", "ESportFragment onPause")
    }

    override fun onDMArrival(intent: Intent?) {
        super.onDMArrival(intent)
    }

    override fun onDecorationMsg(intent: Intent?) {
        super.onDecorationMsg(intent)
    }

    override fun onDmActivity(intent: Intent?) {
        super.onDmActivity(intent)
    }

    override fun onReceiveCommon(intent: Intent?) {
        super.onReceiveCommon(intent)
    }

    override fun onReceive(intent: Intent?) {
        // Only the live-room client action is handled; type 3 is ignored, and a message the
        // presenter cannot parse is dropped.
        intent ?: return
        if (intent.action == "action_live_room_client_broadcast") {
            val type = intent.getStringExtra("type")?.toIntOrNull()
            if (type != null && type == 3) {
                return
            }
            val msg = intent.getStringExtra("msg")
            BLog.e("hecp", "onReceive msg = $msg")
            val body = presenter?.parseJson(msg ?: "") ?: return
            if (Config.isDebuggable()) {
                HandlerThreads.getHandler(0).post { TvToastHelper.showToastLong(context, body.message ?: "") }
            }
            // Status 1 or 4 clears the player's message and restarts polling at once when a match
            // is loaded; status 2 or 3 sets mBlockLiveStatus, shows the message and stops the
            // player. Both are posted to HandlerThreads handler 0.
            when (body.status) {
                1, 4 -> {
                    HandlerThreads.getHandler(0).post {
                        if (mSeason != null) {
                            mNewPlayer?.showLiveMsg("")
                            startLoopByConfig(true)
                        }
                    }
                }
                2, 3 -> {
                    HandlerThreads.getHandler(0).post {
                        mBlockLiveStatus = true
                        if (body.message.isNullOrBlank())
                            mNewPlayer?.showLiveMsg("")
                        else
                            mNewPlayer?.showLiveMsg("10000:${body.message}")
                        mNewPlayer?.stop()
                    }
                }
            }
        }
    }

    override fun onEvent(eventCode: Int, vararg obj: Any) {
        super.onEvent(eventCode, *obj)
    }

    /**
     * After the live client service restarts, live status is registered again and the last room is
     * entered again.
     */
    override fun onServiceRestart() {
        BLog.e("hecp", "onServiceRestart")
        BbcLiveClient.registerLiveStatus()
        if (roomStr != null) {
            enterLiveRoom(roomStr)
        }
    }

    /**
     * Registers the broadcast receiver and live status, re-enters the room left in onStop and
     * registers match-score updates. Connectivity is unregistered before registering so repeated
     * resumes never add this listener twice.
     */
    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter("action_live_room_client_broadcast")
        activity?.registerReceiver(mLiveRoomReceiver, intentFilter)
        BbcLiveClient.registerLiveStatus()
        if (isRoomNeedChange) {
            if (roomStr != null) {
                isRoomNeedChange = false
                enterLiveRoom(roomStr)
            }
        }

        BbcLiveClient.registerMatchScoreNative()

        ConnectivityMonitor.getInstance().unregister(this)
        ConnectivityMonitor.getInstance().register(this)
        BLog.e("hecp", "ESportFragment onResume")
        // Only the background cover is hidden here; playback itself is started by
        // setUserVisibleCompat or resumePagePlay.
        if (mUserVisible) {
            try {
                if (mParams != null && AppConfigManager.miniAutoPlay && !mBottomAreaShown) {
                    mBg?.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                BLog.e("hecp", "mUserVisible resume " + e.message)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets addBottomBannerFragment find the same feed fragment after recreation.
        outState.putString("state:feedFragmentTag", mFeedFragmentTag)
    }

    /**
     * Undoes onResume: unregisters the receiver, leaves both room schemes and marks the room for
     * re-entry. Exceptions, such as unregisterReceiver throwing for a receiver that is not
     * registered, are logged so the connectivity and handler cleanup still run.
     */
    override fun onStop() {
        try {
            activity?.unregisterReceiver(mLiveRoomReceiver)
            BbcLiveClient.unregisterLiveRoom()
            BbcLiveClient.unregisterMatchScoreNative()
            BbcLiveClient.leaveLiveRoom("ott://" + roomStr)
            BbcLiveClient.leaveLiveRoom("contest://" + roomStr)
            isRoomNeedChange = true
        } catch (e: Exception) {
            BLog.e("hecp", e.message)
            e.printStackTrace()
        }
        ConnectivityMonitor.getInstance().unregister(this)
        // Also stops the polling loop; it restarts only through a later live start or a status
        // broadcast.
        loopHandler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    /**
     * Plays only the first card of a non-empty list, passes perfParams through the card and
     * remembers its cardId as mAvid.
     */
    override fun getChannellVideoSuccess(cards: List<AutoPlayCard>?, perfParams: BusinessPerfParams?) {
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) return
        cards ?: return
        if (cards.isEmpty()) {
            return
        }

        if (!AppConfigManager.miniAutoPlay) {
            showVideoCover(AutoPlayUtils.getCover(cards[0]))
        }
        cards[0].perfParams = perfParams
        autoPlayVideo(cards[0])
        mAvid = "" + cards[0]?.cardId
    }

    override fun getChannellVideoFail() {}

    private fun autoPlayVideo(video: AutoPlayCard?) {
        // A blank category spmid falls back to the recommend page id for both spmid fields.
        val eventData = CommonData.ReportData().apply {
            fromSpmid = if (mCategoryMeta?.spmid.isNullOrBlank()) "ott-platform.ott-recommend.0.0" else mCategoryMeta?.spmid
            spmid = fromSpmid
            liveSpmid = "ott-platform.ott-region.0.0.pv"
            perfParams = video?.perfParams
            trackId = mViewModel?.getTrackId()
        }

        if (mNewPlayer == null) {
            mNewPlayer = ICompatiblePlayer.create()
        }

        // Video mode: mLive is cleared and the card is marked half-screen and small-window before
        // the build.
        mVideo = video
        video?.isHalfScreen = true
        video?.isSmallWindow = true
        mLive = null
        val cidList = video?.autoPlay?.cidList ?: ArrayList<Long>()
        mNewPlayer?.buildParams {
            val playParams = AutoPlayParams().apply {
                reportData = eventData
                activity = this@EsportFragment.activity
                fragment = this@EsportFragment
                videoDetail = video
                container = IdRes.bangumi_play
                observer = normalPlayerObserver

                mExtraInfoParam.fromOutSide = isFromOutSide() && mFirstPlay
                extraInfoParam = mExtraInfoParam
                if (BLConfigManager.getBoolean("enable_qn_opt", true)) {
                    playerForceParams = PlayerForceParams().apply {
                        // Videos force quality 64 under the same switch that forces 150 for live.
                        this.quality = 64
                    }
                }
            }
            mParams = playParams

            // Playback is deferred into mParams under the same conditions as in autoPlayLive.
            if (mUserVisible && AppConfigManager.miniAutoPlay && !mBottomAreaShown) {
                mBg?.visibility = View.GONE
                goPlay(playParams)
            }
        }

        mFirstPlay = false
    }

    /**
     * Callback for full live-detail calls that holds the fragment weakly; isLoop chooses the loop
     * or the initial handler, and play and perfParams are passed through unchanged.
     */
    class EgDetailSeasonCallback(
        private val fragmentWr: WeakReference<EsportFragment>,
        private val isLoop: Boolean,
        private val play: Boolean,
        private val perfParams: BusinessPerfParams?
    ) : BiliApiCallback<GeneralResponse<EgDetail>>() {

        /**
         * Only initial loads show the error state; failed polls are ignored, as are errors after
         * the activity is gone.
         */
        override fun onError(t: Throwable) {
            val fragment = fragmentWr.get()
            val activity = fragment?.activity
            if (activity?.isFinishing == true) return
            if (TvUtils.isActivityDestroy(activity)) return
            if (!isLoop) {
                fragmentWr.get()?.handleSeasonCallbackError()
            }
        }

        override fun onSuccess(response: GeneralResponse<EgDetail>?) {
            // The api timing node ends before the activity checks, so it is closed even when the
            // response is dropped.
            perfParams?.viewApiNode?.end()
            val fragment = fragmentWr.get()
            val activity = fragment?.activity
            if (activity?.isFinishing == true) return
            if (TvUtils.isActivityDestroy(activity)) return
            if (isLoop) {
                fragmentWr.get()?.handleLoopCallback(response, play, perfParams)
            } else {
                fragmentWr.get()?.handleSeasonCallback(response, perfParams)
            }
        }

        /**
         * The call counts as cancelled once the fragment is collected, its activity is null, or
         * that activity is finishing or destroyed.
         */
        override fun isCancel(): Boolean {
            val fragment = fragmentWr.get()
            val activity = fragment?.activity
            if (activity == null || activity.isFinishing) return true
            return if (TvUtils.isActivityDestroy(activity)) true else false
        }
    }

    companion object {
        const val TAG = "EsportFragment"
        const val FOCUS_TAG_RECYCLERVIEW = "RECYCLERVIEW_CHILD"
    }
}
