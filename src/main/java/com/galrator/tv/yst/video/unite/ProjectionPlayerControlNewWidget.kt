/*
 * Drives the projection variant of the unite player control panel. Player state callbacks set a
 * pause flag, and its setter swaps the play icon; a change to state 4 right after state 3 rebinds
 * the seek tips. showBottomPanel and hideBottomPanel flip panelState and the title, menu container
 * and progress views, though the progress views change only while progressShown allows it.
 * refreshMenuDataFromFocus fills the bottom view with recommend items and then fixes the icon
 * margin. The PlayerMenuService client is bound in onWidgetActive and released in
 * onWidgetInactive, and the views looked up in initViews stay nullable, so every use is a safe
 * call.
 */
package com.galrator.tv.yst.video.unite

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.core.DimenRes
import app.core.DrawableIds5
import app.core.IdRes
import app.core.LayoutRes
import app.core.MenuDataHelper
import app.core.MenuItem
import app.core.ModuleData2
import app.core.PlayControlWidget
import app.core.PlayerWidget
import app.core.PrimaryMenuProvider
import app.core.RecommendItem
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.player.service.PlayerMenuService
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlTitleLayout
import com.galrator.tv.yst.video.unite.ui.ProjectionBottomVerticalView
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager

class ProjectionPlayerControlNewWidget @JvmOverloads constructor(currentContext: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : PlayerUniteControlWidget(currentContext, attrs, defStyle) {
    private val hostContext: Context = currentContext
    private lateinit var containerAdapter: PrimaryMenuProvider
    override var mProxy: PlayerWidget<MenuItem> = PlayControlWidget(this)
    private var menuContainer: FrameLayout? = null
    /**
     * Set on state 3 and cleared on state 4, so the seek tips refresh only on a 3-then-4 sequence.
     */
    private var wasPlaying = false
    private val playerServiceClient = PlayerServiceManager.Client<PlayerMenuService>()
    /**
     * Computed on first read and then cached; NONE skips synchronization, so it must be read from
     * a single thread.
     */
    private val px342: Float by lazy(LazyThreadSafetyMode.NONE) { TvUtils.getDimension(DimenRes.px_342) }
    /**
     * showBottomPanel stores HiddenState and hideBottomPanel stores VisibleState;
     * updateBottomPanelState turns this into adapter visibility.
     */
    private var panelState: UnitePanelState = UnitePanelState.HiddenState
    private var playStateIcon: ImageView? = null
    private var titleLayout: PlayerControlTitleLayout? = null
    /**
     * Turned off by applyLiveLayout and back on by setupBottomLayout. While it is false, the show
     * and hide methods leave the progress views and the play icon untouched.
     */
    private var progressShown: Boolean = true
    private var pressTipView: TextView? = null
    private var confirmView: BiliImageView? = null
    private var seekTipButton: TextView? = null
    private var seekTipText: TextView? = null

    var playerIsPause: Boolean = false
        set(isPause) {
            // Equal values return early, so the icon changes only on a real change; because the
            // field starts as false, a first assignment of false never sets the icon.
            if (field == isPause) return
            field = isPause
            updatePlayIcon(isPause)
        }

    override fun getLayoutResource(): Int = LayoutRes.projection_player_control_widget

    fun getMenuContainer(): FrameLayout? = this.menuContainer
    fun setMenuContainer(containerView: FrameLayout?) {
        this.menuContainer = containerView
    }

    fun shouldShowMenu(): Boolean = false

    override fun getMenuStyle(): Int = 3

    override fun onPlayerStateChanged(playState: Int, playCause: PlayCause) {
        super.onPlayerStateChanged(playState, playCause)
        // A null container or core service counts as not prepared, so state 7 then does not set
        // the pause flag.
        val prepared = mPlayerContainer?.playerCoreService?.isPrepared == true
        val inErrorState = prepared && playState == 7
        when (playState) {
            3 -> wasPlaying = true
            4 -> {
                if (wasPlaying) {
                    refreshSeekTips()
                }
                wasPlaying = false
            }
        }
        // True for state 5, or for state 7 with a prepared core. Any other state, including 3 and
        // 4, clears the flag.
        playerIsPause = playState == 5 || inErrorState
    }

    override fun onItemStartedHook(show: Boolean) {
        super.onItemStartedHook(show)
        // When show is true, the adapter follows the current panelState and the common tip widget
        // gets 0. Otherwise the full show path runs, which also resets panelState.
        if (show) {
            updateBottomPanelState()
            mUniteServiceClient.getService()?.showCommonTipWidget(0)
        } else {
            showBottomPanel()
        }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        // containerAdapter is assigned before the base binding runs. It is lateinit, so reading it
        // before this point throws.
        containerAdapter = MenuDataHelper(playerContainer)
        super.bindPlayerContainer(playerContainer)
    }

    override fun getPlayerState(): IntArray {
        return intArrayOf(3, 4, 5, 7)
    }

    private fun updatePlayIcon(isPause: Boolean) {
        // A paused player shows decoupling_play; otherwise it shows decoupling_pause.
        val iconRes = if (isPause) DrawableIds5.decoupling_play else DrawableIds5.decoupling_pause
        playStateIcon?.setImageResource(iconRes)
    }

    override fun applyLiveLayout() {
        super.applyLiveLayout()
        playStateIcon?.visibility = View.GONE
        // Later show and hide calls now skip the progress views and the play icon.
        progressShown = false
    }

    override fun setupBottomLayout() {
        // The !! requires mPlayerContainer to be bound before this runs; otherwise it throws a
        // NullPointerException.
        titleLayout?.bindPlayerContainer(mPlayerContainer!!, mUpperActionCallback)
        progressShown = true
        mProgressLayout?.visibility = View.VISIBLE
        mProgressBar?.visibility = View.VISIBLE
        playStateIcon?.visibility = View.VISIBLE
        super.setupBottomLayout()
    }

    override fun hideUnitePanel() {
        super.hideUnitePanel()
        // INVISIBLE keeps the title and menu container in the layout, whereas hideBottomPanel uses
        // GONE.
        titleLayout?.visibility = View.INVISIBLE
        menuContainer?.visibility = View.INVISIBLE
        // Only a visible bottom view is swapped for the seek tip; a GONE or INVISIBLE bottom view
        // leaves the seek tip as it is.
        if (mBottomView?.visibility == View.VISIBLE) {
            mBottomView?.visibility = View.INVISIBLE
            mSeekTip?.visibility = View.VISIBLE
        }
        mUniteServiceClient.getService()?.showCommonTipWidget(0)
    }

    override fun onWidgetActive() {
        super.onWidgetActive()
        // Both the container and its service manager must be non-null, or the menu service is
        // never bound.
        if (mPlayerContainer != null && mPlayerContainer!!.playerServiceManager != null) {
            mPlayerContainer!!.playerServiceManager.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    PlayerMenuService::class.java
                ), playerServiceClient
            )
        }
    }

    override fun onWidgetInactive() {
        super.onWidgetInactive()
        // Uses the same descriptor and client as onWidgetActive, so the earlier bind is released.
        if (mPlayerContainer != null && mPlayerContainer!!.playerServiceManager != null) {
            mPlayerContainer!!.playerServiceManager.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    PlayerMenuService::class.java
                ), playerServiceClient
            )
        }
    }

    override fun initViews() {
        super.initViews()
        // mRootView must be filled by super.initViews first; any id that is not found leaves its
        // field null.
        val root = mRootView
        playStateIcon = root.findViewById(IdRes.iv_play_state)
        titleLayout = root.findViewById(IdRes.player_control_title)
        menuContainer = root.findViewById(IdRes.fl_menu_container)

        pressTipView = root.findViewById(IdRes.tv_press)
        confirmView = root.findViewById(IdRes.confirm_view)
        seekTipButton = root.findViewById(IdRes.tv_seek_tip_button)
        seekTipText = root.findViewById(IdRes.tv_seek_tip)
    }

    override fun refreshMenuDataFromFocus() {
        val data = ModuleData2.buildDisplayDataFromContainer(mPlayerContainer)
        // Missing content makes the bottom view GONE, which adjustIconMargin then reads to choose
        // px_60.
        val hasData = hasBottomContent(data)
        if (hasData) {
            mBottomView?.visibility = View.VISIBLE
        } else {
            mBottomView?.visibility = View.GONE
        }
        // 只拿推荐项
        val recommends = data?.filter {
            // Keeps only RecommendItem entries with a non-empty play.listCards; a null play or
            // list drops the item, and null data passes null on to updateData.
            it is RecommendItem && !it.play?.listCards.isNullOrEmpty()
        }
        mBottomView?.updateData(recommends)

        // Runs after the visibility is set, because the margin depends on it.
        adjustIconMargin()
    }

    private fun refreshSeekTips() {
        // getSeekConfig is read separately each time. A non-null config binds the seek bar info; a
        // null one falls back to the plain text labels.
        mProgressBar?.updateSeekIntervalCfg(getSeekConfig())
        if (getSeekConfig() != null) {
            bindSeekBarInfo(getSeekConfig()?.seekBar, pressTipView, seekTipButton, confirmView, seekTipText)
        } else {
            bindTextLabels(pressTipView, seekTipButton, confirmView, seekTipText)
        }
    }

    private val mProjectionBottomView: ProjectionBottomVerticalView?
      get() = mBottomView as? ProjectionBottomVerticalView

    private fun updateBottomPanelState() {
        when (panelState) {
            UnitePanelState.HiddenState -> mProjectionBottomView?.setAdapterVisible(false)
            UnitePanelState.VisibleState -> mProjectionBottomView?.setAdapterVisible(true)
            else -> {}
        }
    }

    fun adjustIconMargin() {
        (playStateIcon?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
            if (mBottomView?.visibility == View.GONE) {
                TvUtils.getDimensionPixelSize(DimenRes.px_60)
            } else {
                TvUtils.getDimensionPixelSize(DimenRes.px_120)
            }
    }

    fun showBottomPanel() {
        // Hides the adapter, then moves the bottom view down by px342 pixels.
        panelState = UnitePanelState.HiddenState
        updateBottomPanelState()
        mBottomView?.translationY = px342
        titleLayout?.visibility = View.VISIBLE
        menuContainer?.visibility = View.VISIBLE
        if (progressShown) {
            mProgressLayout?.visibility = View.VISIBLE
            mProgressBar?.visibility = View.VISIBLE
            playStateIcon?.visibility = View.VISIBLE
        }
    }

    fun hideBottomPanel() {
        // Hides the first item before the adapter is shown and the view moves back to translationY
        // 0.
        mProjectionBottomView?.setFirstItemVisible(false)
        panelState = UnitePanelState.VisibleState
        updateBottomPanelState()
        mBottomView?.translationY = 0f
        titleLayout?.visibility = View.GONE
        // GONE takes these views out of the layout; showBottomPanel restores them as VISIBLE.
        menuContainer?.visibility = View.GONE
        if (progressShown) {
            mProgressLayout?.visibility = View.GONE
            mProgressBar?.visibility = View.GONE
            playStateIcon?.visibility = View.GONE
        }
    }

}
