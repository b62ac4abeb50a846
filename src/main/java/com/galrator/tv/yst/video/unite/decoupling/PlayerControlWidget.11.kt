package com.galrator.tv.yst.video.unite.decoupling

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes6
import app.core.HighEnergyService
import app.core.LayoutRes10
import app.core.MenuItem2
import app.core.PanelController
import app.core.PlayerUniteStateListener
import app.core.PlayerWidget
import app.core.ProviderFactory
import com.bilibili.base.util.findFragmentActivityOrNull
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ShareText
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.service.LiveStateListener
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.video.ui.menuviews.MenuTipHelper
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.ShareViewModel
import com.galrator.tv.yst.video.unite.UniteMenuAdapter
import com.galrator.tv.yst.video.unite.decoupling.danmaku_guide.DanmakuGuideCountdown
import com.galrator.tv.yst.video.unite.decoupling.danmaku_guide.DanmakuSettingGuide
import com.galrator.tv.yst.video.unite.ui.BottomVerticalView
import com.galrator.tv.yst.video.widget.control.progressbar.TagHorizontalView
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.service.IQualityChangedListener
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.widget.toast.PlayerToast

class PlayerControlWidget :
    PlayerUniteControlWidget(),
    PanelController<MenuItem2>,
    IQualityChangedListener,
    LiveStateListener {
    internal var tagHorizontalView: TagHorizontalView? = null
    override fun onPlayableParamsChanged(params: TvPlayableParams?) {
        // New playable params reset the bar so progress from the previous item is not shown.
        mProgressBar?.resetProgress()
    }

    override fun isTipShowing(): Boolean {
        // A visible seek tip counts as a tip, on top of those the base class reports.
        return super.isTipShowing() || tvSeekTip?.isShown == true
    }

    override val layoutResource: Int
        get() = LayoutRes10.player_control_widget

    override fun getPlayerState(): IntArray {
        return intArrayOf(3, 4, 5, 7)
    }

    override fun onRefresh() {
        registerAndRefresh()
    }

    override fun refreshHighEnergyView() {
        highEnergyFocusView?.refresh()
    }

    val isHighEnergyPlaying: Boolean
        get() {
            val service = highEnergyService.service
            // False while the service is not bound, like the other high-energy flags below.
            return service?.isSectionStyle() == true
        }
    internal val highEnergyService = PlayerServiceManager.Client<HighEnergyService>()
    internal var ivPlayState: ImageView? = null

    // Intentionally left empty.
    override fun loadExtraData() {
    }

    internal var playerControlTitle: PlayerControlTitleLayout? = null
    private var bottomView: BottomVerticalView? = null

    fun getBvRecommend() = bottomView

    fun setBvRecommend(bvRecommend: BottomVerticalView?) {
        bottomView = bvRecommend
    }

    internal var noTrySeeBgCover: BiliImageView? = null

    internal var llEpisodeHintView: LinearLayout? = null
    internal var llEpisodeHintLoading: ProgressBar? = null
    var recommendList: RecyclerView? = null
    internal var recommendTitle: TextView? = null
    internal var llRecommend: LinearLayout? = null
    private var autoPlayHintView: View? = null

    /**
     * 广告
     */
    internal var adMark: TextView? = null

    var needFocusPurchaseEntry = false

    var purchaseEntryPendingShow = false

    /**
     * 设置引导
     */
    var danmakuSettingGuide: DanmakuSettingGuide? = null

    var danmakuGuideCountdown = DanmakuGuideCountdown()

    var detailBg: View? = null

    private var autoPlayOverride = false

    /**
     * Backed by autoPlayOverride; writable only from within the module.
     */
    var isRecommendFromNoTrySee: Boolean
        get() = autoPlayOverride
        internal set(value) {
            autoPlayOverride = value
        }

    var playerIsPause = false
        private set

    internal var hasAdMark = false

    internal fun setBvRecommendFirstCardTopVisible(visible: Boolean) {
        // Posted so it runs on bottomView's message queue after work already queued there; nothing
        // happens while bottomView is null.
        bottomView?.post {
            applyPanelState(this, visible)
        }
    }

    internal val translateRecommend: Float = TvUtils.getDimension(DimenRes6.px_392)

    internal val translateOgvRecommend: Float = TvUtils.getDimension(DimenRes6.px_548)

    internal val translateUgcRecommend: Float = TvUtils.getDimension(DimenRes6.px_464)
    private var menuViewStub: ViewStub? = null

    internal var tvSeekTagTopTip: TextView? = null

    /**
     * 顶部菜单面板
     */
    var mRvTopMenu: RecyclerView? = null
    var mTopMenuAdapter: UniteMenuAdapter? = null
    private var tipContainer: View? = null
    internal var tvSeekTip: TextView? = null
    internal var llTagContainer: View? = null
    internal var flMenuContainer: FrameLayout? = null

    override val menuItemLeftMargin: Int
        get() = TvUtils.getDimensionPixelSize(DimenRes6.px_30)

    private var expectantFocusGroupId = -1

    internal var currentPanelState: PlayerUniteStateListener = ProviderFactory.getProvider(2)

    override val menuStyle: Int
        get() = 3

    override var mProxy: PlayerWidget<MenuItem2> = PlayerUniteWidgetProxy(this)

    val isTagHorizontalFocused: Boolean
        get() = tagHorizontalView?.isShown == true && tagHorizontalView?.hasFocus() == true

    val isHighEnergyLoaded: Boolean
        get() = highEnergyService.service?.hasHighEnergy() == true

    val isHighEnergyActive: Boolean
        get() = highEnergyService.service?.isPlaybackState() == true

    val isHighEnergyVisible: Boolean
        get() = highEnergyService.service?.canTimeShift() == true

    val isTopMenuFocused: Boolean
        get() = mTopMenuAdapter?.isFocused() == true

    var panelState = 2
        private set

    val isSeekTipShown: Boolean
        get() {
            return isProgressTipShowing()
        }

    val theMenuTipHelper: MenuTipHelper
        get() = getMenuTipHelper()

    fun hideMenuTip() {
        getMenuTipHelper().dismiss()
    }

    fun resetHighEnergy() {
        highEnergyService.service?.reset()
    }

    fun hideEpisodeHintView() {
        llEpisodeHintView?.visibility = View.GONE
    }

    fun hideEpisodeHintLoading() {
        llEpisodeHintLoading?.visibility = View.GONE
    }

    fun updateAutoPlayHintView() {
        // The hint is hidden for experiment group 1 and above, and shown otherwise.
        autoPlayHintView?.visibility =
            if (PlayControl186Config.isExpGroup1OrAbove(getAutoPlayCard())) View.GONE else View.VISIBLE
    }

    /**
     * Forwarded only when the proxy also implements PanelController; otherwise the update is
     * dropped.
     */
    override fun onProgressUpdate(position: Long) {
        (mProxy as? PanelController<MenuItem2>)?.onProgressUpdate(position)
    }

    override fun onStateChanged(
        state: Int,
        changed: Boolean,
    ) {
        (mProxy as? PanelController<MenuItem2>)?.onStateChanged(state, changed)
    }

    override fun onQualityChanged(
        quality: Int,
        changed: Boolean,
        param: Int,
    ) {
        // Notifications that report no change are ignored, so the view refreshes only on a real
        // quality switch.
        if (!changed) return
        onQualityUpdated()
    }

    override fun onQualityChanging(
        newQuality: Int,
        oldQuality: Int,
    ) {
        // The qualified super selects the IQualityChangedListener implementation among the several
        // supertypes mixed in here.
        super<IQualityChangedListener>.onQualityChanging(newQuality, oldQuality)
    }

    override fun onAutoQualityChanged(
        quality: Int,
        changed: Boolean,
        userChange: Boolean,
    ) {
        // Same rule as the manual path: an automatic switch without a change triggers no refresh.
        if (!changed) return
        onQualityUpdated()
    }

    class PlayerBroadcastReceiver(
        private val playerControlRef: WeakReference<PlayerControlWidget>,
    ) : BroadcastReceiver() {
        /**
         * The weak reference lets the widget be collected while this receiver is still registered;
         * once it is gone, a broadcast does nothing.
         */
        override fun onReceive(
            context: Context?,
            intent: Intent?,
        ) {
            val playerControl = playerControlRef.get()
            playerControl?.run {
                val playerContext = mPlayerContainer?.context
                // Only a host BaseActivity that reports isStop() suppresses the broadcast. Any
                // other context, or none, counts as not stopped, and the broadcast is handled.
                val isHome =
                    (playerContext as? BaseActivity)?.run {
                        playerContext.isStop()
                    } ?: false
                if (isHome) {
                    return
                }
                onBroadcastReceived()
            }
        }
    }

    private class ShareDataCallback(
        private val playWidgetRef: WeakReference<PlayerControlWidget>,
    ) : BiliApiDataCallback<ShareText>() {
        /**
         * Each step re-reads the weak reference, so if the widget is collected midway the
         * remaining steps do nothing instead of failing.
         */
        override fun onDataSuccess(data: ShareText?) {
            (playWidgetRef.get()?.mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.apply {
                shareExt = data
            }
            playWidgetRef.get()?.mPlayerContainer?.run {
                context?.findFragmentActivityOrNull()?.apply {
                    // ShareViewModel is obtained per activity, so the text reaches every observer
                    // of the same activity, not only this widget.
                    ShareViewModel.of(this).setShareText(data)
                }
            }

            playWidgetRef.get()?.run {
                handleShareText(this, data)
            }
        }

        /**
         * Clears both the card cache and the view model so share text from an earlier request is
         * not reused, then asks the user to retry.
         */
        override fun onError(t: Throwable?) {
            (playWidgetRef.get()?.mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.apply {
                shareExt = null
            }

            playWidgetRef.get()?.mPlayerContainer?.run {
                context?.findFragmentActivityOrNull()?.apply {
                    ShareViewModel.of(this).setShareText(null)
                }
            }

            PlayerToast.Builder().toastItemType(17)
                .location(33)
                .duration(2000L)
                .setExtraString("extra_title", "正在努力准备中，请稍后再试一次！")
                .build().run {
                    playWidgetRef.get()?.mPlayerContainer?.toastService?.showToast(this)
                }
        }
    }

    companion object
}
