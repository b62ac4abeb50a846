package com.galrator.tv.yst.video.unite.decoupling

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes6
import app.core.IdRes9
import app.core.ItemTypeChecker
import app.core.MenuDataItem
import app.core.PanelController
import app.core.PlayerUniteStateListener
import app.core.ProviderFactory
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.service.LiveStateListener
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.datasource.AutoPlayDataSource
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.decoupling.danmaku_guide.DanmakuSettingGuide
import com.galrator.tv.yst.video.unite.ui.BottomVerticalView
import com.galrator.tv.yst.video.widget.control.progressbar.TagHorizontalView
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.IQualityChangedListener

class PlayerControlWidget : PlayerUniteControlWidget(), PanelController<MenuDataItem>, IQualityChangedListener, LiveStateListener {

    private var tagHorizontalView: TagHorizontalView? = null

    private var imageView: ImageView? = null

    private var titleLayout: PlayerControlTitleLayout? = null

    private var flMenuContainer: FrameLayout? = null

    private var bottomView: BottomVerticalView? = null

    private var biliImageView: BiliImageView? = null

    private var infoLayout: LinearLayout? = null

    private var episodeHintLoading: ProgressBar? = null

    private var recyclerView: RecyclerView? = null

    private var recommendTitle: TextView? = null

    private var llRecommend : LinearLayout? = null

    private var autoPlayHintView: View? = null

    private var isAutoShown: Boolean = false

    private var danmakuSettingGuide: DanmakuSettingGuide? = null

    private var autoPlayOverride: Boolean = false

    private var isPauseLocked: Boolean = false
        set(value) {
            // Skips setPlayPauseIcon when the value has not changed.
            if(field == value) {
                return
            }
            field = value
            setPlayPauseIcon(value)
        }

    private var episodeHintShown : Boolean = false

    private var menuViewStub: ViewStub? = null

    private var titleText: TextView? = null

    private var menuRecycler: RecyclerView? = null

    private var pressHint: View? = null

    private var coinView: View? = null

    private var confirmView : View? = null

    private var adTextView : TextView? = null

    private var adView: View? = null

    private var bitrateLimit: Int = 131072

    private var isAutoHideEnabled: Boolean = true

    private var controlObserver: PlayerUniteStateListener = ProviderFactory.getProvider(2)

    var panelState: Int = 2
        set(value) {
            // State 0 sets the field without registerAndRefresh. The observer is swapped for
            // provider 2 only when its state value is 7.
            if(value==0) {
                if(controlObserver.getStateValue()==7) {
                    controlObserver.onWidgetAttached(this)
                    controlObserver = ProviderFactory.getProvider(2)
                }
                field = value
                return
            }
            var toSet = value
            // State 3 needs the progress bar to be able to show it; otherwise fall back to 2
            if(toSet == 3) {
                // With high energy loaded, state 3 needs high energy on the progress bar.
                // Otherwise it needs tag data and a ready tag view. A null progress bar counts as
                // unable.
                val canShow = if (isHighEnergyLoaded()) {
                    mProgressBar?.isHighEnergyAvailable() == true
                } else {
                    mProgressBar?.hasTagData() == true && mProgressBar?.isTagViewReady() == true
                }
                if (!canShow) {
                    toSet = 2
                }
            }
            autoPlayCard
            // Only a real change notifies the current observer, swaps in the provider for the new
            // state and refreshes, so repeated sets are no-ops.
            if (field != toSet) {
                controlObserver.onWidgetAttached(this)
                field = toSet
                controlObserver = ProviderFactory.getProvider(toSet)
                registerAndRefresh()
            }
        }

    /**
     * The receiver holds the widget weakly, so it does not keep the widget alive.
     */
    private var broadcastReceiver: PlayerBroadcastReceiver = PlayerBroadcastReceiver(WeakReference(this))

    private var pendingState: Int = 0

    private lateinit var primaryConstraintSet: ConstraintSet

    private lateinit var secondaryConstraintSet: ConstraintSet

    fun setPlayerIsPause(isPause: Boolean) {
        isPauseLocked = isPause
    }

    companion object

    override fun initViews() {
        super.initViews()
        val rootView = mRootView
        menuViewStub = rootView.findViewById(IdRes9.vs_top_menu)
        adView = rootView.findViewById(IdRes9.fl_seek_tag_container)
        titleText = rootView.findViewById(IdRes9.tv_seek_tag_top_tip)
        pressHint = rootView.findViewById(IdRes9.tv_press)
        confirmView = rootView.findViewById(IdRes9.confirm_view)
        coinView = rootView.findViewById(IdRes9.tv_seek_tip_button)
        adTextView = rootView.findViewById(IdRes9.tv_seek_tip)

        tagHorizontalView = rootView.findViewById(IdRes9.tag_horizantal_view)
        imageView = rootView.findViewById(IdRes9.iv_play_state)
        titleLayout = rootView.findViewById(IdRes9.player_control_title)
        flMenuContainer = rootView.findViewById(IdRes9.fl_menu_container)

        mPlayerShare = rootView.findViewById(IdRes9.player_share_btn)
        mLiveShareStub = rootView.findViewById(IdRes9.player_live_share_btn)

        llRecommend = rootView.findViewById(IdRes9.llRecommend)
        autoPlayHintView = rootView.findViewById(IdRes9.v_bg)
        recyclerView = rootView.findViewById(IdRes9.controlRecommendList)
        recommendTitle = rootView.findViewById(IdRes9.controlRecommendTitle)
        danmakuSettingGuide = rootView.findViewById(IdRes9.danmaku_setting_guide_view)

        bottomView = rootView.findViewById<BottomVerticalView>(IdRes9.bv_recommend)
        bottomView?.apply {
            // The view's own focus settings are stored before being overwritten. Until they are
            // changed again, nothing inside bottomView can take focus.
            bitrateLimit = descendantFocusability
            isAutoHideEnabled = isFocusable
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            isFocusable = false
        }

        biliImageView = rootView.findViewById(IdRes9.no_try_see_bg_cover)
        infoLayout = rootView.findViewById(IdRes9.ll_episode_hint_view)
        episodeHintLoading = rootView.findViewById(IdRes9.ll_episode_hint_loading)
        bottomView?.setEnableHardClip(true)
        bottomView?.setBottomButtonsListener(object : BottomVerticalView.BottomButtonsListener {
            override fun onMore() {
                refreshRecommend(this@PlayerControlWidget)
            }

            override fun onClose() {
                resetRecommend(this@PlayerControlWidget)
            }

            override fun onClick(string: String?) {
                handleStringEvent(this@PlayerControlWidget, string)
            }
        })

    }

    override fun updateBottomList() {
        val list = com.galrator.tv.yst.video.unite.ui.ModuleData2.buildDisplayDataV2FromContainer(mPlayerContainer)
        // When the check is off, a bottom list is assumed even for an empty list.
        if (shouldCheckBottomList()) {
            isMHasBottomList = ItemTypeChecker.hasSpecialItem(list)
        } else {
            isMHasBottomList = true
        }


        flMenuContainer?.let { container ->
            (container.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The first match wins: exp group 2 gives 90px, then q3 gives 80px, else 60px.
                bottomMargin = when {
                    PlayControl186Config.isExpGroup2(autoPlayCard) -> TvUtils.getDimensionPixelSize(
                            DimenRes6.px_90)

                    q3(list) -> TvUtils.getDimensionPixelSize(
                            DimenRes6.px_80)

                    else -> TvUtils.getDimensionPixelSize(
                            DimenRes6.px_60)
                }
                // The params are assigned back so the margin change is applied to the view.
                container.layoutParams = this
            }
        }

        mBottomView?.bindData(list, mPlayerContainer)

        if (!isRecommendRowDisabled() &&
            PlayControl186Config.isExpGroup2(autoPlayCard)) {
            // Non-OGV cards always get the flattened data. OGV cards get it only when the flatten
            // config or autoPlayOverride is on.
            if (!AutoPlayUtils.isOGV(autoPlayCard?.cardType) ||
                PlayControl186Config.shouldFlattenOgv() || autoPlayOverride) {
                bottomView?.bindData(com.galrator.tv.yst.video.unite.ui.ModuleData2.flattenTabDisplayData(list), mPlayerContainer)
            }

            waitForFirstRecommendCard()
        }


        // This runs on handler 0 after 100 ms. It is skipped for a null or empty list.
        if (!list.isNullOrEmpty()) {
            HandlerThreads.getHandler(0)
                .postDelayed({ updatePanelVisibility(this) }, 100)
        }
    }

    override fun replaceAutoPlayCard(card: AutoPlayCard?) {
        // Cleared on every replacement so an earlier override does not carry over to the new card.
        autoPlayOverride = false

        val oldCard = autoPlayCard
        // 选集列表位于 autoPlay 中，autoPlay 理论上不会为空，如果出现为空的情况，可能阻止下面逻辑继续执行
        card?.autoPlay?.let {
            val oldAutoPlayCard = (mPlayerContainer?.videoPlayDirectorService?.playerDataSource as? AutoPlayDataSource)?.autoPlayCard
            val oldDataSource = oldAutoPlayCard?.autoPlay
            val playableParams =
                mPlayerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
            // This is -1 when nothing matches, when cidList is null or when there are no current
            // playable params. It is only used in the log below.
            val matchedIncomingIndex = it.cidList?.indexOfFirst { currentCid ->
                playableParams != null &&
                        currentCid.videoId == playableParams.videoId &&
                        currentCid.playurlArgs?.cid == playableParams.cid
            } ?: -1
            BLog.d(
                "OgvPlayItemTrace",
                "playlist.replace cardId=${card.cardId}, cardIdentity=${oldAutoPlayCard?.let(System::identityHashCode)}, " +
                    "oldSize=${oldDataSource?.cidList?.size}, oldFirstCid=${oldDataSource?.cidList?.firstOrNull()?.playurlArgs?.cid}, " +
                    "oldFirstEpid=${oldDataSource?.cidList?.firstOrNull()?.videoId}, playingCid=${playableParams?.cid}, " +
                    "playingEpid=${playableParams?.videoId}, incomingSize=${it.cidList?.size}, matchedIncomingIndex=$matchedIncomingIndex"
            )

            // Keep the old first sectionId when the incoming first item has none
            var fixNullPlayUrlSectionId: String? = null
            // Only for non-detail cards in exp group 2. If the incoming first item has a null or
            // empty sectionId, the old first item's value is kept. Only the first item is patched.
            if (!card.isDetail() &&
                PlayControl186Config.isExpGroup2(card)) {
                val oldSectionId = oldDataSource?.cidList?.firstOrNull()?.playurlArgs?.sectionId
                if (!oldSectionId.isNullOrEmpty() &&
                    it.cidList?.firstOrNull()?.playurlArgs?.sectionId.isNullOrEmpty()
                ) {
                    fixNullPlayUrlSectionId = oldDataSource?.cidList?.firstOrNull()?.playurlArgs?.sectionId
                }
            }

            // This replaces autoPlay on the data source's card in place, so the old first
            // sectionId has to be read above first; after this line the old list is no longer
            // reachable.
            oldAutoPlayCard?.autoPlay = it

            if (fixNullPlayUrlSectionId != null) {
                it.cidList?.firstOrNull()?.playurlArgs?.sectionId = fixNullPlayUrlSectionId
            }
        }

        // Each field is copied into oldCard only when the incoming card has it. An empty
        // bottomButtons list keeps the old buttons. oldCard is the widget's card and can be a
        // different object from the data source's card above.
        card?.playListTabs?.let {
            oldCard?.playListTabs = it
        }
        card?.playList?.let {
            oldCard?.playList = it
        }
        card?.bottomButtons?.takeIf { it.isNotEmpty() }?.let {
            oldCard?.bottomButtons = it
        }

        // With separate == 2 and a matching config, only the bottom menu is rebound. The list
        // rebuild, the delayed collapse and the margin update below are skipped.
        if (card?.separate == 2) {
            if (PlayControl186Config.isExpGroup2(oldCard) ||
                AutoPlayUtils.isEffectAdUseUgcPlayControl(oldCard)) {
                val isOGV = AutoPlayUtils.isOGV(
                    oldCard?.cardType
                )

                bindBottomMenuData()
                if (isOGV) {
                    refreshMenuDecorations()
                }
                return
            }
        }

        updateMenuVisibility()

        // This is built from oldCard, which by now holds the fields merged in above.
        val list = com.galrator.tv.yst.video.unite.ui.ModuleData2.buildDisplayDataV2(oldCard, mPlayerContainer)

        isMHasBottomList = ItemTypeChecker.hasSpecialItem(list)
        mBottomView?.bindData(list, mPlayerContainer)

        if (!isRecommendRowDisabled() &&
            (PlayControl186Config.isExpGroup2(oldCard) ||
                        AutoPlayUtils.isEffectAdUseUgcPlayControl(oldCard))) {
            // OGV cards hide mBottomView and show the bottom menu instead of the flattened row.
            if (AutoPlayUtils.isOGV(oldCard?.cardType)) {
                mBottomView?.setVisibility(View.GONE)
                bindBottomMenuData()
            } else {
                bottomView?.bindData(com.galrator.tv.yst.video.unite.ui.ModuleData2.flattenTabDisplayData(list), mPlayerContainer)
                waitForFirstRecommendCard()
            }
        }

        // Collapses the panel after 100 ms, and only when the rebuilt list is non-empty.
        if (!list.isNullOrEmpty()) {
            HandlerThreads.getHandler(0)
                .postDelayed({ collapsePanel(this) }, 100)
        }

        // Unlike updateBottomList, this has no 90px exp-group branch: it is 80px when q3 holds,
        // else 60px.
        flMenuContainer?.let { container ->
            (container.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = if (q3(list)) TvUtils.getDimensionPixelSize(
                        DimenRes6.px_80) else TvUtils.getDimensionPixelSize(
                        DimenRes6.px_60)
                container.layoutParams = this
            }
        }
    }

}
