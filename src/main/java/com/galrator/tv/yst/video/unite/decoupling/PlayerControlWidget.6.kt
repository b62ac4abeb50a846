package com.galrator.tv.yst.video.unite.decoupling

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.PowerManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes6
import app.core.ExposureTracker
import app.core.HighEnergyService
import app.core.LayoutRes3
import app.core.LiveShareCallback
import app.core.MenuItem2
import app.core.PanelController
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.api.VideoPlayApiService
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import com.galrator.tv.yst.player.service.LiveStateListener
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.other.AutoPlayExitHelper
import com.galrator.tv.yst.video.service.PlayerShareService
import com.galrator.tv.yst.video.ui.menudata.QualityMenuData
import com.galrator.tv.yst.video.ui.unite.DynamicTopGroupWidget
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.decoupling.danmaku_guide.DanmakuGuide
import com.galrator.tv.yst.video.unite.decoupling.danmaku_guide.hideDanmakuGuide
import com.galrator.tv.yst.video.unite.decoupling.danmaku_guide.showControlGuide
import com.galrator.tv.yst.video.unite.ui.BottomVerticalView
import com.galrator.tv.yst.widget.ad.AdForbidOpView
import com.vallevan.lib.util.setVisible
import java.lang.ref.WeakReference
import java.util.HashMap
import tv.danmaku.biliplayerv2.DisplayOrientation
import tv.danmaku.biliplayerv2.service.IQualityChangedListener
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class PlayerControlWidget : PlayerUniteControlWidget(), PanelController<MenuItem2>,
    IQualityChangedListener, LiveStateListener {
    companion object

    private var titleLayout: PlayerControlTitleLayout? = null

    private var bottomView: BottomVerticalView? = null
    private var infoLayout: LinearLayout? = null
    private var episodeHintLoading: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    private var recommendTitle: TextView? = null

    internal var llRecommend: LinearLayout? = null
    private var autoPlayHintView: View? = null
    private var adForbidOpView: AdForbidOpView? = null

    private var isMenuShown = false
    private var isAutoShown = false
    private var autoPlayOverride = false
    private var menuRecycler: RecyclerView? = null

    private var isFirstShow = false
    private var adTextView: TextView? = null
    private var adView: View? = null
    private val serviceClient = PlayerServiceManager.Client<HighEnergyService>()

    private val menuWidth = TvUtils.getDimension(DimenRes6.px_392)
    private var danmakuGuide = DanmakuGuide()

    private var panelState: Int = 2

    private var constraintSetHidden: ConstraintSet = ConstraintSet()
    private var group1Constraints: ConstraintSet = ConstraintSet()
    private var group2Constraints: ConstraintSet = ConstraintSet()

    private fun initConstraints() {
        if (isFirstShow) return
        isFirstShow = true
        // Runs only once per widget because isFirstShow is never reset. It clones the hidden
        // layout and the two group layouts into ConstraintSets so later switches can reuse them
        // without re-inflating.
        constraintSetHidden.clone(context, LayoutRes3.player_control_widget)
        group1Constraints.clone(context, LayoutRes3.player_control_widget_186_group_1)
        group2Constraints.clone(context, LayoutRes3.player_control_widget_186_group_2)
    }

    fun requestShare() {
        // The callback holds the widget only weakly, so a pending request does not keep it alive.
        val callback = LiveShareCallback(WeakReference<PlayerControlWidget>(this))
        val service = ServiceGenerator.createService(VideoPlayApiService::class.java)
        val mPlayerContainer = mPlayerContainer
        val currentPlayableParams = mPlayerContainer?.videoPlayDirectorService?.currentPlayableParams
        // When the account has no key or mid, or there is no room id, empty strings are sent.
        service.requestLiveShare(BiliAccount.get(FoundationAlias.getFapp()).accessKey ?: "", BiliAccount.get(FoundationAlias.getFapp())?.mid()?.toString() ?: "", currentPlayableParams?.roomId?.toString() ?: "").enqueue(callback)
    }

    fun setLoadingVisible(isLoading: Boolean) {
        // infoLayout is made visible even when loading ends. Only the spinner is hidden.
        infoLayout?.visibility = View.VISIBLE
        episodeHintLoading?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun bindPlayerShareClick() {
        mPlayerShare?.setVisible(canShowShare()) {
            setOnClickListener {
                PlayerShareService.setShareClicked(true)
                shareVideo()
                // The share button is stored as the last focused menu so that focus can return to
                // it.
                mLastFocusMenu = this@setVisible
            }
        }
    }

    fun showRecommendPanel() {
        // llRecommend.tag works as an "animation running" flag. While it is true, repeated calls
        // return early, and they also return early when the live feature is off or the recycler
        // has no children.
        if (!TvUtils.getLiveFeatureEnable() || recyclerView?.childCount ?: 0 <= 0 || llRecommend?.tag == true) {
            return
        }
        // The panel slides up from menuWidth below its resting place to 0 over 200 ms.
        val animator = ObjectAnimator.ofFloat(llRecommend, View.TRANSLATION_Y, menuWidth, 0f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The flag is cleared only here, at the end of the animation. Nothing in
                // onAnimationCancel resets it.
                llRecommend?.tag = false
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        // The flag is set before start() so that any call made while the slide-in is running hits
        // the early return.
        llRecommend?.tag = true
        animator.duration = 200
        llRecommend?.visibility = View.VISIBLE
        llRecommend?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        animator.start()
        setPanelState(6)
        // Focus moves to the recommend list and the helper is told the list is visible, so item
        // exposure is handled for the rows now on screen.
        layoutManager.focusRecyclerView(recyclerView)
        helper.setIsRecyclerViewVisibleInLogic(true)
        helper.handleCurrentVisibleItems()
    }

    override fun onLifecycleStateChanged(stage: LifecycleState) {
        super.onLifecycleStateChanged(stage)
        when (stage) {
            LifecycleState.ACTIVITY_RESUME -> {
                val powerManager =
                    mPlayerContainer?.context?.getSystemService(Context.POWER_SERVICE) as? PowerManager
                // The resume check is posted only when the screen is on. A resume that happens
                // while the screen is off skips it.
                if (powerManager?.isScreenOn == true) {
                    postResumeCheck()
                }
                // When panelState is 6, the live share button stays hidden after a resume.
                if (panelState == 6) {
                    mLivePlayerShare?.setVisible(false)
                }
            }

            else -> {}
        }
    }

    fun isCurrentUrlAd(): Boolean {
        // Returns false when there is no director service, or when the current params are not
        // TvPlayableParams.
        val videoPlayDirectorService = mPlayerContainer?.videoPlayDirectorService ?: return false
        // The current params can only be read as TvPlayableParams if that type extends Video.PlayableParams
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val params = videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
        return params != null && params.isUrlAd
    }

    override fun onPlayerStateChanged(newStat: Int, playCause: PlayCause) {
        super.onPlayerStateChanged(newStat, playCause)
        // State 3 drops the live-back menu item unless the high-energy service reports playback
        // state. It also marks the menu as shown so that state 4 can refresh the seek tip.
        if (newStat == 3) {
            setCanShowConver(false)
            val isPlaybackState = serviceClient.getService()?.isPlaybackState() == true
            if (!isPlaybackState) {
                mUniteMenuAdapter?.removeLiveBackItem()
            }
            mUniteMenuAdapter?.refreshTypeIcons()
            isMenuShown = true
        }
        if (newStat == 4) {
            // The seek tip is refreshed only on the first state 4 after a state 3, because the
            // flag is cleared straight away.
            if (isMenuShown) refreshSeekTip()
            isMenuShown = false
        }
        // For live video with time shift, state 7 counts as paused in the same way as state 5.
        val ogvPlaybackState =
            isLiveVideo() && serviceClient.getService()?.canTimeShift() == true && newStat == 7
        setPlayerIsPause(newStat == 5 || ogvPlaybackState)
    }

    override fun onProgressUpdate(current: Int, duration: Int) {
        super.onProgressUpdate(current, duration)
        // Progress is not passed to the ad view while seeking, so it only sees positions reached
        // by normal playback.
        if (!isSeeking()) {
            adForbidOpView?.passProgressChange(current)
        }
    }

    fun shouldShowFollowButton(): Boolean {
        val autoPlayCard = autoPlayCard
        return TvUtils.ab159FollowButton
                && (AutoPlayUtils.isUGC(autoPlayCard?.cardType) || AutoPlayUtils.isSerial(autoPlayCard?.cardType) || AutoPlayUtils.isUgcAd(
            autoPlayCard
        ))
    }

    override fun onWidgetActive() {
        super.onWidgetActive()
        if (PlayControl186Config.isOgvExpGroup2) {
            bottomView?.bindData(listOf(), mPlayerContainer)
            refreshBottomPanel()
        }
        val container = mPlayerContainer
        // This hides the panel when the player is opened from the auto-play page. setPanelState
        // below still applies the configured default afterwards.
        if (container != null && AutoPlayExitHelper.isFromAutoPlayPage(container)) {
            hidePanel2(0)
        }
        mPlayerContainer?.playerParams?.config?.let {
            setPanelState(it.defaultDisplayPanel)
        }
    }

    override fun onControlVisibilityChanged(isShow: Boolean) {
        super.onControlVisibilityChanged(isShow)
        (mTopGroupLayout as? DynamicTopGroupWidget)?.updateDialogVisibility(isShow, true)
        if (isShow && this.panelState == 2) {
            val itemList = mUniteMenuAdapter?.itemList
            val sb = StringBuffer()
            // The list joins non-empty menu stat params with commas, e.g. "a", "b" gives "a,b".
            itemList?.let {
                for ((index, value) in itemList.withIndex()) {
                    val standbyParam = MenuV2Manager.getStatParam(value.menuType
                        ?.toInt() ?: 0) ?: ""
                    if (!TextUtils.isEmpty(standbyParam)) {
                        sb.append(standbyParam)
                        if (index < itemList.size - 1) sb.append(",")
                    }
                }
            }
            val map = HashMap<String, String>()
            map.put("list", sb.toString())
            ExposureTracker.appendReportParams(map, mPlayerContainer)
            ExposureTracker.appendPlayControlParams(map, mPlayerContainer)
            val homeModeStorage = BiliConfig.getHomeModeStorage()
            // Home mode 1 maps to "default", 5 maps to "kid", and every other value maps to
            // "family".
            map["mode"] = if (homeModeStorage == 1) "default" else if (homeModeStorage == 5) "kid" else "family"
            mPlayerContainer?.let {
                QualityMenuData.getQualityInfo(it.getPlayerCoreService(), it)?.let {
                    // The bounds check stops an out-of-range currentQuality from indexing
                    // qualityList. In that case definition_name is left out.
                    if (it.qualityList.size > it.currentQuality && it.currentQuality >= 0) {
                        map.put("definition_name", it.qualityList.get(it.currentQuality))
                    }
                }
            }
            EffectAdReportHelper.appendEffectAdParams(
                map,
                mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard,
                true
            )
            NeuronReportHelper.reportExposure("ott-platform.play-control.assembly.all.show", map)
            reportMenuExposure()
        }
        if (panelState == 2 && isShow) {
            menuTipHelper.showGuides(mMenuRecycler, menuRecycler, isPlayableCardAvailable()) {
                showControlGuide(this@PlayerControlWidget)
            }
        } else if (!isShow) {
            menuTipHelper.release()
            hideDanmakuGuide(this)
            danmakuGuide.dismiss()
            // When the controls hide with the auto-play override on and panelState at 6, the BV
            // recommend view is shown again.
            if (autoPlayOverride && panelState == 6) {
                showBvRecommend()
            }
        }
    }

    fun canShareInLandscape(): Boolean {
        val autoPlayCard = autoPlayCard
        val playableParams = mPlayerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        return (checkEnabledFlag() && orientation == DisplayOrientation.LANDSCAPE)
                && autoPlayCard != null && (
                        (AutoPlayUtils.isUGC(autoPlayCard.cardType) || AutoPlayUtils.isUgcAd(autoPlayCard) || AutoPlayUtils.isSerial(autoPlayCard.cardType))
                                && ConfigManager.ab().get("chronos_enable_share") == true
                        )
                && (playableParams == null || (!playableParams.isLive && !playableParams.isProjectionLive))
    }

    fun showAutoPlayGuide() {
        showAutoPlayCard(autoPlayCard, "guide")
    }
}
