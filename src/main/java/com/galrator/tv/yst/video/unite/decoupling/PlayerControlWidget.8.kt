package com.galrator.tv.yst.video.unite.decoupling

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.core.DimenRes6
import app.core.HighEnergyService
import app.core.MenuItem2
import app.core.PanelController
import app.core.PlayerUniteStateListener
import app.core.PrimaryMenuProvider
import app.core.ProviderFactory
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.api.VideoPlayApiService
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.service.LiveStateListener
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.other.AutoPlayExitHelper
import com.galrator.tv.yst.video.ui.unite.DynamicTopGroupWidget
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy
import com.galrator.tv.yst.video.unite.UniteMenuAdapter
import com.galrator.tv.yst.video.unite.ui.BottomVerticalView
import com.galrator.tv.yst.video.unite.ui.ModuleDataStore
import com.galrator.tv.yst.video.unite.decoupling.danmaku_guide.hideDanmakuGuide
import com.vallevan.lib.util.setVisible
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.service.IQualityChangedListener
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class PlayerControlWidget : PlayerUniteControlWidget(), PanelController<MenuItem2>,
    IQualityChangedListener, LiveStateListener {
    private var titleLayout: PlayerControlTitleLayout? = null
    private var bottomView: BottomVerticalView? = null
    private var isTagShown: Boolean = false
    private var isPauseLocked: Boolean = false
    private var episodeHintShown: Boolean = false
    private lateinit var menuDataHelper: PrimaryMenuProvider
    private var titleText: TextView? = null
    private var menuAdapter: UniteMenuAdapter? = null
    private val serviceClient: PlayerServiceManager.Client<HighEnergyService> =
        PlayerServiceManager.Client<HighEnergyService>()

    private val panelWidth: Float = TvUtils.getDimension(DimenRes6.px_548)
    private val guideWidth: Float = TvUtils.getDimension(DimenRes6.px_464)
    private var controlObserver: PlayerUniteStateListener = ProviderFactory.getProvider(2)
    private var panelState: Int = 2
    /**
     * The receiver holds the widget through a WeakReference so it does not keep the widget alive.
     */
    private var broadcastReceiver =
        PlayerBroadcastReceiver(
        WeakReference<PlayerControlWidget?>(this@PlayerControlWidget)
    )
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the adapter must only be created and read from
     * one thread.
     */
    private val adapterLazy: Lazy<UniteMenuAdapter> = lazy(LazyThreadSafetyMode.NONE) {
        UniteMenuAdapter(this@PlayerControlWidget)
    }
    private val cardAdapter: ModuleDataStore = ModuleDataStore(this)
    private var pendingState: Int = 0

    val isAdOrLivePlaying: Boolean
        get() {
            var flag = false
            val playDirectorService =
                mPlayerContainer?.videoPlayDirectorService ?: return false

            // The getter throws IllegalArgumentException, after logging, whenever the direct
            // superclass of TvPlayableParams is not Video.PlayableParams. Callers must therefore
            // be ready for an exception, not only for false.
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }

            // Any params that are not TvPlayableParams, including null, make the result false.
            val params = playDirectorService.currentPlayableParamsV2 as? TvPlayableParams
            if (params != null) {
                flag = params.isUrlAd || params.isLive
            }
            return flag
        }

    val autoPlayCard: AutoPlayCard?
        get() {
            val current = mPlayerContainer?.videoPlayDirectorService?.currentVideo
            return current?.extra as? AutoPlayCard
        }

    internal val translateBvRecommend: Float
        get() {
            // A large recommend list slides by px_548 (panelWidth), otherwise by px_464
            // (guideWidth).
            return if (useLargeRecommend(autoPlayCard)) panelWidth else guideWidth
        }

    override fun updateMenuVisibility() {
        val container = mPlayerContainer
        container?.controlContainerService?.isShowing()

        (mPlayerContainer?.context as? Activity)?.getCurrentFocus()

        updateMenuData()

        val internalResource =
            TvUtils.isInternalResource(autoPlayCard?.pgcExt?.resourceFrom)
        setBottomMenu(internalResource)
        setTopMenu(internalResource)
    }

    fun scrollBvRecommendToTop() {
        bottomView?.stopScroll()
        bottomView?.scrollToPosition(0)
    }

    fun togglePanel() {
        updateMenuVisibility()
        // In state 2 the panel is registered and refreshed. Any other state is reset to 2.
        if (panelState == 2) {
            registerAndRefresh()
        } else {
            setPanelState(2)
        }
    }

    fun showBvRecommend() {
        if (!TvUtils.getLiveFeatureEnable() || bottomView?.tag as? Boolean == true) {
            return
        }
        bottomView?.restoreHeight()
        val startY: Float = 0f
        val endY: Float = translateBvRecommend
        val animator = ObjectAnimator.ofFloat(
            bottomView,
            FrameLayout.TRANSLATION_Y,
            startY,
            endY
        )
        animator.duration = 200L
        // Marks the recommend list as animating until the animation ends
        bottomView?.tag = true
        animator.start()

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                bvRecommend?.scrollToPosition(0)
                dispatchPlayerEvent()
                // Coming from the no-try-see cover hides that cover and the control, with panel
                // state 7. Otherwise the menu is focused with panel state 2.
                if (isFromNoTrySee()) {
                    isRecommendFromNoTrySee = false
                    noTrySeeBgCover?.visibility = View.GONE
                    setPanelState(7)
                    mPlayerContainer?.controlContainerService?.hide()
                } else {
                    setPanelState(2)
                    mMenuRecycler?.requestFocus()
                }
                // After the slide the recommend list cannot take focus, so key events stay with
                // the menu.
                bvRecommend?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                bvRecommend?.isFocusable = false
                bvRecommend?.tag = false
            }
        })
    }

    override fun checkRecommendOnShow() {
        val container = mPlayerContainer ?: return
        val current = container.videoPlayDirectorService.currentVideo
        val card = current?.extra as? AutoPlayCard
        val manager = container.controlContainerService
        val showOnStart = AutoPlayExitHelper.isAutoPlaySerialOrBangumi(container)
        // needShow is only evaluated when showOnStart is false, and canShow only when needShow is
        // true. This keeps the helper checks from running when their result is not used.
        val needShow = if (!showOnStart) AutoPlayExitHelper.needShowControl(container) else false
        val canShow = if (needShow) AutoPlayExitHelper.checkShowControl(container, true) else false
        if (showOnStart) {
            // Once episodeHintShown is set, neither branch shows the control again, so the hint
            // appears at most once while the flag stays true.
            if (!episodeHintShown) {
                // Hiding is disabled before show() so the control is not auto-hidden right after
                // it appears.
                manager.setHideEnable(false)
                val defaultPanel =
                    mPlayerContainer?.playerParams?.config?.defaultDisplayPanel == 4
                // A default display panel of 4 also opens unite widget 1 before the control
                // container is shown.
                if (defaultPanel) {
                    mUniteServiceClient.service
                        ?.showUniteControlWidget(
                            1,
                            PlayerUniteWidgetProxy.getPARAMS()
                        )
                }
                manager.show()
                episodeHintShown = true
            }
        } else if (needShow) {
            if (canShow && !episodeHintShown) {
                manager.setHideEnable(false)
                val defaultPanel =
                    mPlayerContainer?.playerParams?.config?.defaultDisplayPanel == 4
                if (defaultPanel) {
                    mUniteServiceClient.service
                        ?.showUniteControlWidget(
                            1,
                            PlayerUniteWidgetProxy.getPARAMS()
                        )
                }
                manager.show()
                episodeHintShown = true
            } else if (isTagShown) {
                val state = mPlayerContainer?.playerCoreService?.state ?: 0
                // A missing core service gives state 0, which counts as not prepared. The check
                // re-posts itself on every pass until the state goes above 3, and isTagShown stays
                // true until then.
                if (state <= 3) {
                    // Player not prepared yet, check again later on the main thread
                    HandlerThreads.getHandler(0).post { this.checkRecommendOnShow() }
                } else {
                    manager.setHideEnable(false)
                    isTagShown = false
                    showPanelSimple(4)
                }
            }
        }
    }

    fun shareVideoFromMenu() {
        // The callback only holds a weak reference, so a pending share request does not keep the
        // widget alive.
        val callback = ShareDataCallback(WeakReference(this))
        val service =
            ServiceGenerator.createService(VideoPlayApiService::class.java)
        val params = mPlayerContainer?.videoPlayDirectorService?.getCurrentPlayableParams()
        val display = params?.getDisplayParams()
        // The request is sent even without login or a current video. In that case it gets an empty
        // access key and an avid of 0.
        service.requestShare(
            BiliAccount.get(FoundationAlias.getFapp()).getAccessKey() ?: "",
            display?.avid ?: 0L
        ).enqueue(callback)
    }

    override fun shareVideo() {
        val callback = ShareDataCallback(WeakReference(this))
        val service =
            ServiceGenerator.createService(VideoPlayApiService::class.java)
        val params = mPlayerContainer?.videoPlayDirectorService?.getCurrentPlayableParams()
        val display = params?.getDisplayParams()
        service.requestShare(
            BiliAccount.get(FoundationAlias.getFapp()).getAccessKey() ?: "",
            display?.avid ?: 0L
        ).enqueue(callback)
    }

    override fun bindTopGroup() {
        val widget = mTopGroupLayout

        (widget as? DynamicTopGroupWidget)?.setWidget(this)

        // This throws if no player container is bound, so it may only run after the container is
        // attached. The title is bound before super.bindTopGroup().
        titleLayout?.bindPlayerContainer(mPlayerContainer!!, mUpperActionCallback)
        super.bindTopGroup()
        autoPlayCard
        bindShareButton()
    }

    override fun resetPanel() {
        setPanelState(3)
        mPlayerShare?.setVisible(false)
        mLivePlayerShare?.setVisible(false)
        hideDanmakuGuide()
        menuTipHelper.dismissSubscribeTip()
        menuTipHelper.dismissTripleTip()
    }

    override fun onWidgetActive() {
        super.onWidgetActive()
        // This is the same receiver that onWidgetInactive unregisters, so the two must stay
        // paired.
        mPlayerContainer?.videoPlayDirectorService?.playerEventBus
            ?.register(
                eventReceiver,
                10048,
                10052,
                10058,
                10059,
                10065
            )
        mPlayerContainer?.playerServiceManager
            ?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(HighEnergyService::class.java),
                serviceClient
            )
        // registerService runs in a later main-thread message, not inline in onWidgetActive.
        post { this.registerService() }
        mPlayerContainer?.videoPlayDirectorService?.videoPlayEventCenter
            ?.addQualityChangedListener(this)
        registerBroadcastReceiver()
    }

    override fun onWidgetInactive() {
        super.onWidgetInactive()
        mPlayerContainer?.videoPlayDirectorService?.playerEventBus?.unregister(eventReceiver)
        mPlayerContainer?.videoPlayDirectorService?.videoPlayEventCenter
            ?.removeQualityChangedListener(this)
        mPlayerContainer?.playerServiceManager
            ?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(HighEnergyService::class.java),
                serviceClient
            )
        serviceClient.getService()?.removePlayerListener(this)
        unregisterLocalReceiver()
        menuAdapter?.clear()
    }

    override fun isFullscreen(): Boolean {
        val value =
            mPlayerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        // Fullscreen is reported only for live params when useDynamicInteract(true) holds.
        return value != null && value.isLive && useDynamicInteract(true)
    }

    override fun bindTitleViews(
        back: TextView?,
        title: TextView?,
        detail: View?,
        seekHint: TextView?
    ) {
        var hintText = ""
        super.bindTitleViews(back, title, detail, seekHint)
        if (seekHint != null) {
            // Without the high-energy service the hint is set to an empty string, which clears any
            // earlier text.
            hintText = serviceClient.getService()?.getSeekHintText() ?: ""
            seekHint.setText(hintText)
        }
    }

    companion object
}
