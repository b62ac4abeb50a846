package com.galrator.tv.yst.video.unite.decoupling

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.core.BottomItemData
import app.core.ChildModeGuard
import app.core.DimenRes4
import app.core.HighEnergyService
import app.core.IdRes9
import app.core.MenuDataProvider
import app.core.MenuItem2
import app.core.PanelController
import app.core.PlayerMenuDataProvider
import app.core.SubMenuFocusGuard
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.player.service.ILiveTimeShiftService
import com.galrator.tv.yst.player.service.LiveStateListener
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.other.AutoPlayExitHelper
import com.galrator.tv.yst.video.ui.unite.DynamicTopGroupWidget
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.UniteMenuAdapter
import com.galrator.tv.yst.video.unite.decoupling.danmaku_guide.DanmakuGuideState
import com.galrator.tv.yst.video.unite.decoupling.danmaku_guide.maybeShowCloseGuide
import com.galrator.tv.yst.video.unite.ui.BottomVerticalView
import com.galrator.tv.yst.video.unite.ui.BottomVerticalViewV2
import com.galrator.tv.yst.video.unite.ui.flattenItems
import com.galrator.tv.yst.video.unite.ui.getBottomItems
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setVisible
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.IQualityChangedListener
import tv.danmaku.biliplayerv2.service.PlayerServiceManager

class PlayerControlWidget : PlayerUniteControlWidget(),
    PanelController<MenuItem2>,                                                  // 面板控制器
    IQualityChangedListener,                                                     // 画质切换回调
    LiveStateListener {                                                          // 直播时移状态回调

    // ----- 底部菜单 -----
    private var bottomView: BottomVerticalView? = null                                   // 底部垂直菜单视图
    private var recyclerView: RecyclerView? = null                                        // 底部菜单 RecyclerView
    private var autoPlayHintView: View? = null
    private var adLabelView: TextView? = null

    // ----- 状态标志 -----
    private var bottomClosePending = false
    private var isAutoPlayPending = false
    private var isAutoShown = false
    private var autoPlayOverride = false
    private var episodeHintShown = false
    private var pendingMenuFocus = false
    private var isStateDirty = false
    private var expectantFocusGroupId = -1                                        // 期望焦点跳转的组 ID
    private var expectantFocusListId = -1                                         // 期望焦点跳转的列表 ID
    private var panelState = 2                                                    // 面板状态
    private var pendingState = 0                                                  // 当前使用的布局约束

    // ----- 菜单与进度条视图 -----
    private var seekTagTipsView: TextView? = null
    private var menuRecycler: RecyclerView? = null
    private var menuAdapter: UniteMenuAdapter? = null
    private var seekLeftView: View? = null
    private var seekRightView: View? = null
    private var seekIconView: View? = null
    private var seekHintView: TextView? = null

    // ----- 布局约束 -----
    private lateinit var constraintSetHidden: ConstraintSet
    private lateinit var group1Constraints: ConstraintSet
    private lateinit var group2Constraints: ConstraintSet

    // ----- 一些 helper -----
    private lateinit var menuDataProvider: MenuDataProvider
    private val serviceClient = PlayerServiceManager.Client<HighEnergyService>()
    private var danmakuGuide: DanmakuGuideState = DanmakuGuideState()              // 弹幕引导状态
    /**
     * The receiver holds this widget only through a WeakReference, so the receiver alone does not
     * keep the widget alive.
     */
    private var broadcastReceiver = PlayerBroadcastReceiver(WeakReference(this))

    companion object

    // ---------------------------------------------------------------------------
    // 根据广告类型与实验组选择布局约束
    override fun applyCardLayout() {
        val config = autoPlayCard
        // Runs before the early return, so it happens on every call even when the layout state is
        // unchanged.
        prepareLayout()
        val adType = config?.adExt?.adSubType
        val state = when {
            // Ad sub types "161" and "162" skip the experiment checks. They get layout 2 only when
            // titlePositionSwitch is true; otherwise they get the hidden set (-1).
            adType == "161" || (config?.adExt?.adSubType == "162") -> {
                if (config?.adExt?.titlePositionSwitch == true) {
                    2
                } else -1
            }
            // Group 2 is tested before group-1-or-above. Reversed, any card matching both checks
            // would get layout 1.
            PlayControl186Config.isExpGroup2(config) -> 2
            PlayControl186Config.isExpGroup1OrAbove(config) -> 1
            else -> -1
        }
        // pendingState starts at 0, a value no branch above produces, so the first call always
        // applies a constraint set. Later calls that resolve to the same state return here, before
        // the constraint set is reapplied and before onLayoutModeChanged fires.
        if (pendingState == state) return

        when (state) {
            1 -> applyConstraintSet(group1Constraints)
            2 -> applyConstraintSet(group2Constraints)
            else -> applyConstraintSet(constraintSetHidden)
        }
        pendingState = state
        onLayoutModeChanged()
    }

    // ---------------------------------------------------------------------------
    // showMenuTipIfNeeded: 菜单项类型为 26 且未选中时显示菜单提示
    fun showMenuTipIfNeeded(item: MenuItem2?) {
        // The like tip needs the group-1-or-above experiment and an unchecked item of type "26".
        if (PlayControl186Config.isExpGroup1OrAbove(autoPlayCard) &&
            item != null && item.typeId() == "26" && !item.isChecked()
        ) {
            menuTipHelper.onLikeDone()
        }
    }

    // ---------------------------------------------------------------------------
    override fun refreshMenu() {
        super.refreshMenu()
        menuAdapter?.refreshTypeIcons()
    }

    // ---------------------------------------------------------------------------
    // 面板打开后的焦点处理逻辑
    override fun handleShowFocus(iscontent: Boolean) {
        val hasExpectantFocus = parseExpectantFocusIds()

        // In panel state 4 this branch always returns, unless a child-mode entry focus is pending
        // or the card has a jump position. Expectant focus is tried first. If it fails, focus goes
        // to the bottom view (once, when a close was pending) or to the top group's default.
        if (panelState == 4) {
            val jumpPosition = autoPlayCard?.jumpRecommendPosition ?: -1
            if (!ChildModeGuard.isEntryFocusPending() && jumpPosition == -1) {
                if (iscontent && hasExpectantFocus && canRestoreFocus() && canJumpToExpectant()) {
                    val bottomV2 = mBottomView as? BottomVerticalViewV2
                    if (bottomV2 != null && bottomV2.focusExpectantItem(expectantFocusGroupId, expectantFocusListId)) {
                        mTopGroupLayout?.setTopBarClose(true)
                        return
                    }
                }
                if (bottomClosePending) {
                    mBottomView?.requestBottomFocus()
                    // One-shot flag, cleared as soon as the bottom view has been asked for focus.
                    bottomClosePending = false
                } else {
                    (mTopGroupLayout as? DynamicTopGroupWidget)?.requestDefaultFocus()
                }
                return
            }
        }

        mTopGroupLayout?.setTopBarClose(true)
        val menuLoaded = isMenuLoaded()

        // OGV 购买实验：菜单中存在类型 57 的菜单项时延后聚焦
        if (isAutoPlayPending && panelState == 2 && PlayControl186Config.isOgvPurchaseGroupB()) {
            if (AutoPlayUtils.isOGV(autoPlayCard?.cardType) && menuLoaded) {
                isAutoPlayPending = false
                val hasPurchaseItem = mUniteMenuAdapter?.getMenuItems()?.any {
                    it.typeId()?.toIntOrNull() == 57
                } ?: false
                if (hasPurchaseItem) {
                    // Posting defers the focus change to the recycler's message queue, after the
                    // current pass. The method returns, so nothing below overrides it.
                    mMenuRecycler?.post { focusPurchaseItem(this) }
                    return
                }
            } else {
                isAutoPlayPending = false
            }
        } else {
            isAutoPlayPending = false
        }

        if (pendingMenuFocus) {
            mMenuRecycler?.post { restoreMenuFocus(this) }
            pendingMenuFocus = false
            return
        }

        if (panelState == 6) {
            val targetId = autoPlayCard?.jumpRecommendPosition ?: -1
            if (PlayControl186Config.isExpGroup2(autoPlayCard) && !isMenuPanelOpen()) {
                // The rank and UGC pending flags are cleared whether or not the bottom view
                // handled them. A miss is not retried.
                if (ChildModeGuard.isRankFocusPending()) {
                    val handled = bottomView?.handleRankFocus() == true
                    ChildModeGuard.setRankFocusPending(false)
                    if (handled) return
                }
                if (ChildModeGuard.isUgcFocusPending()) {
                    val handled = bottomView?.hasFocusableUgcItem() == true
                    ChildModeGuard.setUgcFocusPending(false)
                    if (handled) return
                }
                // -1 means the card has no jump recommend position.
                if (targetId != -1) {
                    bottomView?.updateCustomFocusState(true, true)
                    return
                }
                if (AutoPlayUtils.isOGV(autoPlayCard?.cardType)) {
                    (bottomView as? BottomVerticalViewV2)?.requestCustomFocus(true)
                } else {
                    bottomView?.focusContent(true)
                }
            } else {
                layoutManager.requestFocusOn(recyclerView)
            }
            return
        }

        // The pending flag is cleared only when focus was actually restored. A failed restore
        // stays pending for the next show.
        if (SubMenuFocusGuard.isPending() && SubMenuFocusGuard.restoreFocus(menuRecycler)) {
            SubMenuFocusGuard.setPending(false)
            return
        }

        if (PlayControl186Config.isOgvExpGroup2ForCard(autoPlayCard?.cardType)
            && PlayControl186Config.isOgvPurchaseGroupB() && !recoverLastFocus && isAutoPlayPending
        ) {
            return
        }
        // The fallback always passes false, whatever iscontent was.
        super.handleShowFocus(false)
    }

    // OGV / 课程卡片：按资源来源设置底部菜单
    fun updateBottomMenu() {
        val sample = autoPlayCard ?: return
        val isClass = AutoPlayUtils.isClass(sample.cardType)
        if (!AutoPlayUtils.isOGV(sample.cardType) && !isClass) return
        // Class cards always get a bottom menu. OGV cards get one only inside the purchase
        // experiment.
        if (!isClass && !PlayControl186Config.isOgvPurchaseExperiment()) return

        val pgc = sample.pgcExt
        setBottomMenu(TvUtils.isInternalResource(pgc?.resourceFrom))
    }

    fun refreshBottomList() {
        var list = getBottomItems(mPlayerContainer)
        val itemList = ArrayList<BottomItemData>()
        val cardType = autoPlayCard?.cardType
        // Non-OGV lists are always flattened. OGV lists are flattened only when the config asks
        // for it.
        if (!AutoPlayUtils.isOGV(cardType) || PlayControl186Config.shouldFlattenOgv()) {
            list = flattenItems(list)
        }
        // A null list leaves itemList empty, so the bottom view is cleared rather than skipped.
        if (list != null) {
            itemList.addAll(list)
        }
        bottomView?.setData(itemList, mPlayerContainer)
        updateBottomState()
        bottomView?.post { onBottomListPosted(this) }
        refreshMenuViews()
        // In panel state 7 the cover is looked up by unite_cover_layout first, then
        // unite_title_cover.
        if (panelState == 7) {
            val activity = context as? Activity
            val cover = activity?.findViewById<UniteTitleCoverLayout>(IdRes9.unite_cover_layout)
                ?: activity?.findViewById<UniteTitleCoverLayout>(IdRes9.unite_title_cover)
            cover?.hideNoTrySeeEpisodeHintLoading()
        }
    }

    fun updateDanmakuState(enabled: Boolean) {
        mUniteMenuAdapter?.setDanmakuEnabled(enabled, true)
        menuAdapter?.setDanmakuEnabled(enabled, false)
        if (!enabled) {
            // The close guide is considered only when danmaku is turned off.
            maybeShowCloseGuide(this)
        }
    }

    // full 为 true 时高度铺满，否则使用固定高度
    fun setHintFullHeight(full: Boolean) {
        if (isHintEnabled()) {
            val view = autoPlayHintView
            if (view != null) {
                val layoutParams = view.layoutParams
                if (layoutParams != null) {
                    // -1 is ViewGroup.LayoutParams.MATCH_PARENT.
                    layoutParams.height = if (full) -1 else res2Dimension(DimenRes4.px_650)
                }
                // Reassigning the params makes the view request a new layout, so the height change
                // takes effect.
                autoPlayHintView?.layoutParams = layoutParams
            }
        }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        bindServices(playerContainer)
        // menuDataProvider is lateinit. Reading it before this point throws
        // UninitializedPropertyAccessException.
        menuDataProvider = PlayerMenuDataProvider(playerContainer)
        super.bindPlayerContainer(playerContainer)
    }

    // 直播时移
    override fun onStateChanged(timeShiftState: ILiveTimeShiftService.TimeShiftState) {
        // Only STATE_PLAYBACK shows the live-back item. Every other state removes it.
        if (timeShiftState == ILiveTimeShiftService.TimeShiftState.STATE_PLAYBACK) {
            mUniteMenuAdapter?.addLiveBackItem()
        } else {
            mUniteMenuAdapter?.removeLiveBackItem()
        }
    }

    override fun refreshShareViews() {
        mBottomView?.resetStatus(mPlayerContainer)

        // In panel state 4 the share buttons keep their current visibility.
        if (panelState != 4) {
            mPlayerShare?.setVisible(canShowShare())
            mLivePlayerShare?.setVisible(canShowLiveShare())
        }
    }

    fun updateExitState() {
        val config = mPlayerContainer?.playerParams?.config
        // All three must hold: the widget is showing, the player config has a playlist panel, and
        // panel state is 4.
        if (isShowing() && config?.hasPlayListPanel == true && panelState == 4) {
            setShowExitState(1)
        }
    }

    fun refreshSeekViews() {
        mProgressBar?.applySeekConfig(seekConfig)
        val tips = seekTagTips
        if (tips != null) {
            seekTagTipsView?.text = tips
        }
        val cfg = seekConfig
        // With no seek config the seek views are reset. Otherwise the seek bar comes from the
        // bound HighEnergyService and is null if that service is absent.
        if (cfg == null) {
            resetSeekViews(seekLeftView as? TextView, seekRightView as? TextView, seekIconView, seekHintView)
        } else {
            val bar = serviceClient.service?.getSeekBar(seekConfig)
            bindSeekBar(
                bar,
                seekLeftView as? TextView,
                seekRightView as? TextView,
                seekIconView as? BiliImageView,
                seekHintView
            )
        }
    }

    override fun handlePreloadCover() {
        val container = mPlayerContainer ?: return
        val config = autoPlayCard

        // Serial, bangumi and playlist cases hide the cover and consume preloadCover.
        // updateAdCards runs in every case.
        if (AutoPlayExitHelper.isAutoPlaySerialOrBangumi(container)
            || AutoPlayExitHelper.isUgcOrSerialPlayList(container)) {
            hideCover()
            config?.preloadCover = false
        }
        updateAdCards(config)
    }

    override fun showPreloadCover() {
        val container = mPlayerContainer ?: return
        val config = autoPlayCard

        if ((AutoPlayExitHelper.isAutoPlaySerialOrBangumi(container)
                    || AutoPlayExitHelper.isUgcOrSerialPlayList(container))
            && config != null && (config.preloadCover || canShowConver)
        ) {
            mCover?.visibility = View.VISIBLE
            AutoPlayUtils.dealVideoCover(mCover, config, config.preloadEpIndex)
            // preloadCover is consumed here, so later calls show the cover only while
            // canShowConver is true.
            config.preloadCover = false
        }
    }

}
