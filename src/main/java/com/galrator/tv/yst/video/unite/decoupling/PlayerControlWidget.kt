package com.galrator.tv.yst.video.unite.decoupling

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes6
import app.core.HighEnergyService
import app.core.MenuEventHandler
import app.core.MenuItem2
import app.core.PanelController
import app.core.PlayControlReporter
import app.core.PlayerUniteStateListener
import app.core.PlayerWidget
import app.core.PrimaryMenuProvider
import app.core.ProviderFactory
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.api.VideoPlayApiService
import com.galrator.tv.yst.player.service.LiveStateListener
import com.galrator.tv.yst.player.utils.PlayerReportUtil
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.UniteMenuAdapter
import com.galrator.tv.yst.video.unite.decoupling.danmaku_guide.DanmakuGuide
import com.galrator.tv.yst.video.unite.decoupling.danmaku_guide.DanmakuSettingGuide
import com.galrator.tv.yst.video.unite.ui.BottomVerticalView
import com.galrator.tv.yst.video.unite.ui.HorizontalModuleViewV2
import com.galrator.tv.yst.video.unite.ui.ModuleDataStore
import com.galrator.tv.yst.video.unite.v2.NewHorizontalModuleView
import com.galrator.tv.yst.video.widget.control.progressbar.TagHorizontalView
import com.galrator.tv.yst.widget.ad.AdForbidOpView
import com.vallevan.lib.util.setVisible
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.IQualityChangedListener
import tv.danmaku.biliplayerv2.service.PlayerServiceManager

class PlayerControlWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : PlayerUniteControlWidget(context, attrs, defStyleAttr), PanelController<MenuItem2>, IQualityChangedListener, LiveStateListener {
    private var adTextView: TextView? = null

    private var adView: View? = null

    private var menuDataHelper: PrimaryMenuProvider = ProviderFactory.create(2)

    private var isAutoHideEnabled = true
    private var constraintSetHidden = ConstraintSet()
    private var group1Constraints = ConstraintSet()
    private var group2Constraints = ConstraintSet()
    private var expectantFocusGroupId = -1
    private var expectantFocusListId = -1

    private val layoutManagerLazy: Lazy<Any>
    private val adapterLazy: Lazy<UniteMenuAdapter>
    private val helperLazy: Lazy<Any>

    /**
     * Created on first use and bound to the main looper, so posted work runs on the UI thread
     * whatever thread posts it.
     */
    private val mainHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    private var pressHint: View? = null
    private var coinView: View? = null
    private var coinTextView: TextView? = null
    /**
     * 131072 equals ViewGroup.FOCUS_AFTER_DESCENDANTS.
     */
    private var savedDescendantFocusability = 131072

    private var tagHorizontalView: TagHorizontalView? = null

    private var isFirstShow = false
    private var isMenuFocused = false
    private var isTitleShown = false

    // Set once the OGV purchase guide check has run for the current card
    private var purchaseGuideChecked = false
    private var purchaseGuideShown = false

    // The purchase guide is waiting for the control panel to show
    private var pendingPurchaseGuide = false

    private var titleLayout: PlayerControlTitleLayout? = null

    private var confirmView: View? = null

    private var recyclerView: RecyclerView? = null

    private var recommendTitle: TextView? = null

    private var llRecommend: LinearLayout? = null

    private var autoPlayHintView: View? = null

    private val cardAdapter: ModuleDataStore

    private var imageView: ImageView? = null

    private var contentFrame: FrameLayout? = null

    private var bottomVerticalView: BottomVerticalView? = null

    private var biliImageView: BiliImageView? = null

    private var infoLayout: LinearLayout? = null

    private var progressBar: ProgressBar? = null

    private var adLabelView: TextView? = null

    private var adForbidOpView: AdForbidOpView? = null

    private val cardWidth = TvUtils.getDimension(DimenRes6.px_392)

    private val panelWidth = TvUtils.getDimension(DimenRes6.px_548)

    private val guideWidth = TvUtils.getDimension(DimenRes6.px_464)

    private var danmakuSettingGuide: DanmakuSettingGuide? = null

    private var danmakuGuide = DanmakuGuide()

    private var danmakuGuideView: View? = null

    private var isRecommendShown = false
    private var panelState = 2
    private var isPlayerPause = false
    private var isSeeking = false
    private var isBuffering = false
    private var isAdShown = false
    private var isLayoutChanged = false

    private lateinit var widgetDelegate: PlayerWidget

    private val highEnergyClient = PlayerServiceManager.Client<HighEnergyService>()

    private var stateListener: PlayerUniteStateListener? = null

    private var viewStub: ViewStub? = null

    private var menuRecyclerView: RecyclerView? = null

    private var menuAdapter: UniteMenuAdapter? = null

    /**
     * Weak reference so a registered receiver does not keep the widget from being collected.
     */
    private var broadcastReceiver = PlayerBroadcastReceiver(WeakReference(this))

    private var menuEventHandler: MenuEventHandler<MenuItem2> = ControlMenuEventHandler(this)

    private var layoutState = 0

    private val playerEventReceiver = object : PlayerEventReceiver {
        override fun onEvent(type: Int, vararg data: Any?) {
            super.onEvent(type, *data)
            when (type) {
                // Both events are treated as a change of the current video item.
                10048, 10052 -> onVideoItemChanged()
                10065 -> {
                    setPanelState(7)
                    val service = mUniteServiceClient.getService() as UniteService?
                    service?.setActive(false)
                    // Recommendations load only when the list is empty or missing, so repeated
                    // 10065 events don't reload a filled list.
                    val itemCount = getBvRecommend()?.listAdapter?.itemCount ?: 0
                    if (itemCount == 0) {
                        loadRecommend()
                    }
                }
                10058 -> setControlEventStarted(true)
                10059 -> setControlEventEnded(true)
            }
        }
    }

    private fun setupTopTitleShare() {
        // Visibility is decided once here from shouldShowShare(). The click listener is attached
        // inside the same call.
        mTopTitleShare?.setVisible(shouldShowShare()) {
            setOnClickListener {
                // The callback holds the widget weakly, so a pending share request does not keep
                // it alive.
                val callback = ShareCallback(WeakReference(this@PlayerControlWidget))
                val service = ServiceGenerator.createService(VideoPlayApiService::class.java)
                val params = mPlayerContainer?.getVideoPlayDirectorService()?.getCurrentPlayableParams()?.getDisplayParams()
                val accessKey = BiliAccount.get(fapp).accessKey
                // A missing access key or avid falls back to a default value instead of skipping
                // the request.
                service.requestShare(accessKey ?: "", params?.avid ?: 0L).enqueue(callback)
            }
        }
    }

    /**
     * Card types other than the two module views are left untouched.
     */
    private fun refreshRecommendFirstCard() {
        when (val firstCard = getBvRecommendFirstCard()) {
            is HorizontalModuleViewV2 -> firstCard.refreshCard()
            is NewHorizontalModuleView -> firstCard.refreshCard()
        }
    }

    /**
     * A forbidden share wins over canShare().
     */
    private fun shouldShowShare(): Boolean {
        if (isShareForbidden()) {
            return false
        }
        return canShare()
    }

    /**
     * Runs at most once per card: the flag is set before anything is shown, so later calls return
     * early even if nothing was displayed. Only OGV cards that still need purchase get this far.
     */
    private fun checkPurchaseGuide(card: AutoPlayCard?, from: String?) {
        if (purchaseGuideChecked) {
            return
        }
        if (!AutoPlayUtils.isOGV(card?.cardType)) {
            return
        }
        if (!needPurchase(card)) {
            return
        }
        purchaseGuideChecked = true
        purchaseGuideShown = true
        // When the control container is already showing, the guide is shown now. Otherwise it is
        // deferred through pendingPurchaseGuide, and never for small-window or half-screen cards.
        if (mPlayerContainer?.getControlContainerService()?.isShowing() == true) {
            showPanel(2, true)
            // Posted so it runs after showPanel(2, true) has been applied to the layout.
            mRootLayout?.post { onPurchasePanelShown() }
            // In group B the existing menu item takes focus instead of the guide, and only when
            // the menu is visible and holds key 57. Outside group B the guide appears only when
            // the check came from "guide".
            if (PlayControl186Config.isOgvPurchaseGroupB() && isMenuVisible()) {
                // "57" is the purchase entry of the menu
                val hasPurchaseItem = mUniteMenuAdapter?.menuDataList?.any { it.key?.toIntOrNull() == 57 } == true
                if (hasPurchaseItem) {
                    mMenuRecycler?.post { focusPurchaseMenu(this) }
                }
            } else if (from == "guide" && !PlayControl186Config.isOgvPurchaseGroupB()) {
                mRootLayout?.post { showPurchaseGuide(this) }
            }
        } else {
            mPlayerContainer?.getPlayerCoreService()?.getState()
            if (card?.isSmallWindow() != true && card?.isHalfScreen != true) {
                pendingPurchaseGuide = true
            }
        }
    }

    /**
     * Two menus are reported independently. Key "50" can be reported twice, once per visible menu,
     * under different event ids.
     */
    private fun reportMenuExposure() {
        if (menuRecyclerView?.visibility == View.VISIBLE) {
            val menuDataList = menuAdapter?.menuDataList
            if (menuDataList != null) {
                for (item in menuDataList) {
                    when (item.key) {
                        "28", "50" -> {
                            val map = HashMap<String, String>()
                            PlayControlReporter.appendCommonParams(map, mPlayerContainer)
                            PlayControlReporter.appendPlayerParams(map, mPlayerContainer)
                            // button_type is "1" for key "28" and "2" for key "50".
                            map["button_type"] = if (item.key == "28") "1" else "2"
                            // Home mode 1 maps to "default" and 5 to "kid". Every other value,
                            // including unknown ones, is reported as "family".
                            map["mode"] = when (BiliConfig.getHomeModeStorage()) {
                                1 -> "default"
                                5 -> "kid"
                                else -> "family"
                            }
                            val card = mPlayerContainer?.getVideoPlayDirectorService()?.getCurrentVideo()?.extra as? AutoPlayCard
                            EffectAdReportHelper.appendEffectAdParams(map, card, true)
                            NeuronReportHelper.reportExposure("ott-platform.play-control.collection.all.show", map)
                        }
                        "27" -> {
                            val commonReportMap = PlayerReportUtil.getCommonReportMap(mPlayerContainer)
                            val card = mPlayerContainer?.getVideoPlayDirectorService()?.getCurrentVideo()?.extra as? AutoPlayCard
                            EffectAdReportHelper.appendEffectAdParams(commonReportMap, card, true)
                            NeuronReportHelper.reportExposure("ott-platform.play-control.coin.0.show", commonReportMap)
                        }
                    }
                }
            }
        }
        if (mMenuRecycler?.visibility == View.VISIBLE) {
            // Called before the per-item loop, and only while mMenuRecycler is visible.
            mUniteMenuAdapter?.onMenuExposed()
            val menuDataList = mUniteMenuAdapter?.menuDataList
            if (menuDataList != null) {
                for (item in menuDataList) {
                    when (item.key) {
                        "57" -> reportPurchaseExposure()
                        "53" -> {
                            val map = mapOf(
                                "avid" to (getPlayableParams()?.avid?.toString() ?: ""),
                                "button_name" to (item.title ?: "")
                            )
                            NeuronReportHelper.reportExposure("ott-platform.play-control.advertisement.bluelink.show", map)
                        }
                        "50" -> {
                            val map = HashMap<String, String>()
                            PlayControlReporter.appendCommonParams(map, mPlayerContainer)
                            PlayControlReporter.appendPlayerParams(map, mPlayerContainer)
                            NeuronReportHelper.reportExposure("ott-platform.play-control.follow-ogv.0.show", map)
                        }
                    }
                }
            }
        }
    }

    /**
     * Login home mode or disabled control always returns false. Otherwise UGC, OGV, serial and
     * effect-ad cards that use UGC play control are supported.
     */
    private fun isPlayControlSupported(): Boolean {
        val loginHomeMode = BiliConfig.isLoginHomeMode()
        var supported = false
        if (!loginHomeMode && !isControlDisabled()) {
            val autoPlayCard = getAutoPlayCard()
            val utils = AutoPlayUtils
            if (utils.isUGC(autoPlayCard?.cardType) ||
                utils.isOGV(autoPlayCard?.cardType) ||
                utils.isSerial(autoPlayCard?.cardType) ||
                utils.isEffectAdUseUgcPlayControl(autoPlayCard)
            ) {
                supported = true
            }
        }
        return supported
    }

    /**
     * Any exception from unregistering is swallowed, so teardown carries on. This does nothing
     * when the container or its context is null.
     */
    private fun unregisterLocalReceiver() {
        try {
            mPlayerContainer?.getContext()?.let {
                LocalBroadcastManager.getInstance(it).unregisterReceiver(broadcastReceiver)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * true refreshes only the first recommend card, while false refreshes the whole recommend
     * module.
     */
    private fun switchRecommendState(recommend: Boolean) {
        if (recommend) {
            refreshRecommendFirstCard()
        } else {
            refreshRecommendModule()
        }
    }

    private fun syncPlayerPauseState() {
        val state = mPlayerContainer?.getPlayerCoreService()?.getState()
        // && binds tighter than ||, so this is 5 || (isPauseOnCompletion() && 7). State 7 counts
        // as paused only when isPauseOnCompletion() is true.
        setPlayerIsPause(state == 5 || isPauseOnCompletion() && state == 7)
        updatePauseView()
    }

    companion object
}
