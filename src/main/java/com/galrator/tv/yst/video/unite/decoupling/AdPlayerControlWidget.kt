/*
 * A remote-driven control overlay for ad videos in the player. It takes the current item's
 * AutoPlayCard and uses it to set the title, the ad mark, the forbid-op view, the ad button bar
 * and the progress-bar tint. It also forwards playback progress and sends key events to the seek
 * bar, the button bar and play/pause. bindPlayerContainer must run before init() and
 * onWidgetActive(), because both read the lateinit container. init() registers the progress
 * listener and onWidgetInactive() removes it, together with the service bindings and the
 * visibility observer.
 */
package com.galrator.tv.yst.video.unite.decoupling

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.core.KeyEventService
import app.core.PlayControlReporter
import app.core.PrioritizedKeyHandler
import app.core.R

import com.bilibili.api.BiliConfig
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blconfig.get
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ad.AdGoToHelper
import com.galrator.tv.yst.support.ad.adStyleV160
import com.galrator.tv.yst.support.ad.adStyleV186
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy
import com.galrator.tv.yst.video.widget.control.AdPlayerSeekBar
import com.galrator.tv.yst.widget.ad.AdForbidOpView
import com.galrator.tv.yst.widget.ad.IAdBtnReport
import com.galrator.tv.yst.widget.ad.InlineAdBtnBar
import com.vallevan.lib.util.setVisible

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.widget.IControlWidget

class AdPlayerControlWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IControlWidget, PrioritizedKeyHandler {

    /**
     * Icon swapped by updatePlayIcon; its goneBottomMargin is adjusted by updateProgressBarStyle.
     */
    private var playStateView: ImageView? = null
    /**
     * Default focus target for the overlay; seek keys act on it only while it holds focus.
     */
    private var progressBar: AdPlayerSeekBar? = null

    /**
     * 播放标题
     */
    private var titleView: TextView? = null

    /**
     * 快进提示
     */
    private var seekTipView: View? = null

    /**
     * 广告标识
     */
    private var adMarkView: TextView? = null

    /**
     * 禁投操作view
     */
    private var adForbidOpView: AdForbidOpView? = null

    /**
     * 中插广告投放组件
     */
    private var adBtnBar: InlineAdBtnBar? = null

    /**
     * Set by updateFullPlayTag on every bind: true only when the ad mark ends up visible, reset to
     * false first.
     */
    private var fullPlayTagShown = false
    /**
     * Title left margin captured the first time the mark is placed beside the title, so later
     * binds add the shift to this base instead of to an already shifted margin.
     */
    private var titleBaseLeftMargin: Int? = null
    /**
     * When false, seek keys are still consumed while the bar has focus but do not move progress or
     * show the tip.
     */
    private var seekTipEnabled: Boolean = true
    /**
     * Assigned in bindPlayerContainer; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerContainer: PlayerContainer
    /**
     * Filled by bindService in onWidgetActive; used to register this widget as a key listener.
     */
    private val adServiceClient: PlayerServiceManager.Client<KeyEventService> =
        PlayerServiceManager.Client()
    /**
     * Player control service; each call on it is null-checked because binding may leave the client
     * without a service.
     */
    private val videoServiceClient: PlayerServiceManager.Client<DecouplingPlayerControl> =
        PlayerServiceManager.Client()

    /**
     * On every change to visible, sends two exposure reports: a full one with play-control and ad
     * params, and an assembly one with common params. Both carry the home mode label.
     */
    private val controlVisibleObserver: ControlContainerVisibleObserver =
        object : ControlContainerVisibleObserver {
            override fun onControlContainerVisibleChanged(visible: Boolean) {
                if (visible) {
                    // Maps the stored home mode to a report label: 1 gives "default", 5 gives
                    // "kid", and any other value, for example 2, gives "family".
                    val mode = when (BiliConfig.getHomeModeStorage()) {
                        1 -> "default"
                        5 -> "kid"
                        else -> "family"
                    }
                    val params = mutableMapOf<String, String>(
                        "is_live" to "0",
                        "is_serial_page" to "0",
                        "vider_type" to "1",
                        "mode" to mode
                    )
                    PlayControlReporter.appendPlayControlParams(params, playerContainer)
                    // Ad params come from the current video's extra; when it is not an
                    // AutoPlayCard, null is passed.
                    val adInfo = playerContainer.videoPlayDirectorService?.getCurrentVideo()?.extra as? AutoPlayCard
                    EffectAdReportHelper.appendEffectAdParams(params, adInfo, true)
                    NeuronReportHelper.reportExposure("ott-platform.play-control.play-control.0.show", params)

                    val playControlAssembly = HashMap<String, String>().apply {
                        put("mode", mode)
                    }
                    PlayControlReporter.appendCommonParams(playControlAssembly, playerContainer)
                    EffectAdReportHelper.appendEffectAdParams(playControlAssembly, adInfo, true)
                    NeuronReportHelper.reportExposure("ott-platform.play-control.assembly.all.show", playControlAssembly)
                }
            }
        }

    /**
     * Feeds playback position to the forbid-op view.
     */
    private val progressObserver = object : IProgressObserver{
        override fun onProgressChanged(position: Int, duration: Int, progress: Float) {
            // While the seek tip is visible the user is scrubbing, so positions are held back
            // until the tip is hidden on confirm.
            if (!isSeekTipShowing()) {
                adForbidOpView?.passProgressChange(position) //禁投时间控制
            }
        }
    }

    fun setSeekTipEnabled(seekTipEnabled: Boolean) {
        this.seekTipEnabled = seekTipEnabled
    }

    /**
     * Tip visibility stands for seek state: onKey sets it VISIBLE on seek keys and GONE when a
     * seek is confirmed.
     */
    protected fun isSeekTipShowing(): Boolean {
        return seekTipView?.visibility == View.VISIBLE
    }

    /**
     * Inflates the layout with this view as parent, so findViews can look up children right away.
     */
    init {
        View.inflate(
            context, R.layout.video_widget_ad_player_control, this
        )
    }

    /**
     * Binds both services, then registers this widget only when each service is present. The
     * progress listener is not added here but in bindCard.
     */
    override fun onWidgetActive() {
        val serviceManager = playerContainer.playerServiceManager
        serviceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                KeyEventService::class.java
            ), adServiceClient
        )
        serviceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                DecouplingPlayerControl::class.java
            ), videoServiceClient
        )
        // Returning true from onKey consumes the key, so the key service must have this widget
        // before remote keys reach the overlay.
        if (adServiceClient.service != null) {
            adServiceClient.service!!.addKeyListener(this)
        }
        if (videoServiceClient.service != null) {
            videoServiceClient.service!!.addControlWidget(this)
        }
        playerContainer.controlContainerService.registerControlContainerVisible(
            controlVisibleObserver
        )
    }

    override fun onWidgetInactive() {
        val serviceManager = playerContainer.playerServiceManager
        serviceManager.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                KeyEventService::class.java
            ), adServiceClient
        )
        serviceManager.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                DecouplingPlayerControl::class.java
            ), videoServiceClient
        )
        // Unbinding happens before this check; removal still runs if the client holds a service
        // reference.
        if (adServiceClient.service != null) {
            adServiceClient.service!!.removeKeyListener(this)
        }
        playerContainer.controlContainerService.unregisterControlContainerVisible(
            controlVisibleObserver
        )
        playerContainer.playerCoreService.removeProgressListener(progressObserver)
    }

    /**
     * Views must be found before bindCard, because the ad updaters read the cached fields.
     */
    fun init() {
        findViews()
        bindCard()
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    /**
     * Reads the card of the current video; a non-card extra leaves the title null and makes every
     * ad updater take its non-ad branch.
     */
    private fun bindCard() {
        val card = playerContainer.videoPlayDirectorService.getCurrentVideo()?.extra as? AutoPlayCard
        titleView?.text = card?.title

        updateAdViews(card)

        playerContainer.playerCoreService.addProgressListener(progressObserver)
    }

    /**
     * 更新广告相关ui，投放组件、广告句柄
     *
     * @param card 视频存储的广告类型卡片
     */
    private fun updateAdViews(card: AutoPlayCard?) {
        // Computed once so all four updaters see the same style decision for this card.
        val isAdStyleV160Or186 = adStyleV160() || adStyleV186()
        updateFullPlayTag(card, isAdStyleV160Or186)
        updateAdForbidOp(card, isAdStyleV160Or186)
        updateAdBtnBar(card, isAdStyleV160Or186)
        updateProgressBarStyle(card, isAdStyleV160Or186)
    }

    /**
     * 更新广告禁投操作ui
     */
    private fun updateAdForbidOp(card: AutoPlayCard?, isAdStyleV160Or186: Boolean) {
        // The view is shown only for ads matched by isUriAd under the newer styles; otherwise any
        // view already inflated is reset instead of being removed.
        if (isAdStyleV160Or186 && AutoPlayUtils.isUriAd(card)) {
            if (adForbidOpView == null) {
                // A ViewStub can be inflated only once and leaves the hierarchy afterwards, so the
                // inflated view is cached in the field and the stub is looked up only while that
                // field is null.
                val viewStub = findViewById<ViewStub>(R.id.vs_ad_forbid_op)
                adForbidOpView = viewStub?.inflate() as? com.galrator.tv.yst.widget.ad.AdForbidOpView
            }
            adForbidOpView?.setData(card?.adExt)
        } else {
            adForbidOpView?.resetView()
        }
    }

    /**
     * 更新广告标识ui，并调整标题位置
     */
    private fun updateFullPlayTag(card: AutoPlayCard?, isAdStyleV160Or186: Boolean) {
        // Three cases follow: under style 186 the mark is always hidden; with neither style the
        // mark sits above the title; under style 160 alone the mark sits on the title's row, to
        // its left.
        fullPlayTagShown = false
        if (adStyleV186()) {
            adMarkView?.setVisible(false)
            return
        }
        if (!isAdStyleV160Or186) {
            // The title is chained above the mark; when there is no tag it is chained above the
            // seek tag container with the larger bottom margin.
            if (card?.adExt?.hasFullPlayTag() == true) {
                showAdMark(card)
                titleView?.apply {
                    val layoutParams = getLayoutParams() as LayoutParams
                    layoutParams.bottomToTop = R.id.tv_ad_mark
                    layoutParams.bottomMargin = TvUtils.getDimensionPixelSize(R.dimen.px_14)
                    setLayoutParams(layoutParams)
                }
                fullPlayTagShown = true
            } else {
                adMarkView?.setVisible(false)
                titleView?.apply {
                    val layoutParams = getLayoutParams() as LayoutParams
                    layoutParams.bottomToTop = R.id.fl_seek_tag_container
                    layoutParams.bottomMargin = TvUtils.getDimensionPixelSize(R.dimen.px_40)
                    setLayoutParams(layoutParams)
                }
            }
        } else {
            if (AutoPlayUtils.isUriAd(card)) {
                if (card?.adExt?.hasFullPlayTag() == true) {
                    showAdMark(card)
                    titleView?.apply {
                        val layoutParams = getLayoutParams() as LayoutParams
                        // A measure spec of 0 is UNSPECIFIED, so measuredWidth is filled before
                        // layout and can be used for the margin below.
                        adMarkView?.measure(0, 0)
                        // The shift is added to the title's original left margin. If px_16
                        // resolves to 16 and the mark measures 60, the title sits 76 px right of
                        // that margin.
                        val baseLeftMargin = titleBaseLeftMargin ?: layoutParams.leftMargin.also { titleBaseLeftMargin = it }
                        layoutParams.leftMargin = baseLeftMargin + TvUtils.getDimensionPixelSize(R.dimen.px_16) + (adMarkView?.measuredWidth ?: 0)
                        setLayoutParams(layoutParams)
                    }
                    adMarkView?.apply {
                        val layoutParams = getLayoutParams() as LayoutParams
                        // The mark is aligned to the title's top and its bottom constraint is
                        // cleared, so it stays on the title's row.
                        layoutParams.topToTop = R.id.player_control_title
                        layoutParams.topMargin = TvUtils.getDimensionPixelSize(R.dimen.px_8)
                        layoutParams.bottomToBottom = LayoutParams.UNSET
                        setLayoutParams(layoutParams)
                    }
                    fullPlayTagShown = true
                    return
                }
            }
            // Reached for non-URI ads and for URI ads without a full-play tag.
            adMarkView?.setVisible(false)
        }
    }

    /**
     * 更新中插广告播放组件中ui
     */
    private fun updateAdBtnBar(card: AutoPlayCard?, isAdStyleV160Or186: Boolean) {
        // The bar needs the newer style, a URI ad and a card that canGotoPage; in every other case
        // an existing bar is cleared.
        if (isAdStyleV160Or186 && AutoPlayUtils.isUriAd(card)) {
            if (card?.adExt?.canGotoPage() == true) {
                if (adBtnBar == null) {
                    val viewStub = findViewById<ViewStub>(R.id.vs_ad_btn_bar)
                    adBtnBar = viewStub?.inflate() as? InlineAdBtnBar
                    // The scene is set only on first inflation, since it never changes for this
                    // widget.
                    adBtnBar?.scene = 2
                }
                adBtnBar?.setVisibility(View.VISIBLE)
                adBtnBar?.setData(card)
                return
            }
        }
        adBtnBar?.clearView()
    }

    /**
     * Inflates the mark lazily from its stub; a missing tag text becomes an empty label.
     */
    private fun showAdMark(card: AutoPlayCard) {
        if (adMarkView == null) {
            val markViewStub: ViewStub? = findViewById(R.id.vs_ad_mark)
            adMarkView = markViewStub?.inflate() as? TextView
        }
        adMarkView?.setVisible(true)
        adMarkView?.text = card.adExt?.adTag?.fullPlayText.orEmpty()
    }

    /**
     * Returns true only when the control container was not already showing. It enables voice
     * control, optionally schedules the unite widget's hide with the default delay, and puts focus
     * on the seek bar.
     */
    private fun showSelf(showDelay: Boolean = true): Boolean {
        if (!playerContainer.controlContainerService.isShowing()) {
            if (videoServiceClient.service != null) {
                videoServiceClient.service!!.setVoiceControlEnabled(true)
            }
            if (showDelay) {
                videoServiceClient.service?.hideUniteControlWidget(PlayerUniteWidgetProxy.defaultHideDelay())
            }
            progressBar?.requestFocus()
            return true
        }
        return false
    }

    /**
     * Hides at once with a zero delay; returns false when the container was not showing, so the
     * key is not consumed.
     */
    private fun hideSelf(): Boolean {
        if (playerContainer.controlContainerService.isShowing()) {
            if (videoServiceClient.service != null) {
                videoServiceClient.service!!.hideUniteControlWidget(0L)
            }

            return true
        }
        return false
    }

    /**
     * 更新进度条样式
     */
    private fun updateProgressBarStyle(card: AutoPlayCard?, isAdStyleV160Or186: Boolean) {
        // goneBottomMargin applies only while the view this icon is constrained to is GONE.
        // requestLayout runs only when the value changes, so repeated binds of the same style do
        // not trigger layout.
        val layoutParams = playStateView?.layoutParams as? LayoutParams
        if (isAdStyleV160Or186 && AutoPlayUtils.isUriAd(card)) {
            // URI ads under the newer styles get a 6-digit RGB tint; all other cards get an
            // 8-digit ARGB tint.
            changeProgressBarColor2("#E9653A")
            val margin = TvUtils.getDimensionPixelSize(R.dimen.px_174)
            if (layoutParams?.goneBottomMargin != margin) {
                layoutParams?.goneBottomMargin = margin
                playStateView?.requestLayout()
            }
        } else {
            changeProgressBarColor2("#FFFB7299")
            val margin = TvUtils.getDimensionPixelSize(R.dimen.px_184)
            if (layoutParams?.goneBottomMargin != margin) {
                layoutParams?.goneBottomMargin = margin
                playStateView?.requestLayout()
            }
        }
    }

    /**
     * 获取是否支持进度条颜色修改
     */
    private fun isProgressColorEnabled(): Boolean {
        // A missing AB key counts as enabled.
        return ConfigManager.ab().get<Boolean>("player_progressbar_color_change") ?: true
    }
    /**
     * Tints only the layer with id android.R.id.progress, using SRC_IN. A non-layer drawable or a
     * missing layer is a silent no-op, and a parse error from Color.parseColor is caught and
     * logged.
     */
    private fun changeProgressBarColor2(colorStr: String) {
        if (!isProgressColorEnabled()) {
            return
        }
        BLog.d(TAG, "changeProgressBarColor() called with: colorStr = $colorStr")
        try {
            (progressBar?.progressDrawable as? LayerDrawable)?.findDrawableByLayerId(android.R.id.progress)?.colorFilter =
                PorterDuffColorFilter(Color.parseColor(colorStr), PorterDuff.Mode.SRC_IN)
        } catch (e: Exception) {
            BLog.e(TAG, "changeProgressBarColor fail: " + e.message)
        }
    }

    /**
     * Called for every key, so each press while the overlay shows passes the default hide delay to
     * the service again.
     */
    private fun hideControlContainer() {
        if (this.playerContainer.controlContainerService.isShowing()) {
            if (videoServiceClient.service != null) {
                videoServiceClient.service!!.hideUniteControlWidget(PlayerUniteWidgetProxy.defaultHideDelay())
            }
        }
    }

    /**
     * Returning true consumes the key. DOWN events handle seeking and focus moves between the bar
     * and the button bar; UP events show the overlay, confirm a seek, activate a button, toggle
     * playback or hide.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        hideControlContainer()

        when (event.action) {
            KeyEvent.ACTION_DOWN -> when (keyCode) {
                KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,
                KeyEvent.KEYCODE_MEDIA_REWIND -> {
                    // Consumed whenever the bar has focus, even with seeking disabled, so the key
                    // does not reach other handlers.
                    if (progressBar?.hasFocus() == true) {
                        if (seekTipEnabled) {
                            progressBar?.onKeyProgress(keyCode)
                            seekTipView?.visibility = View.VISIBLE
                        }
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_LEFT -> if (progressBar?.hasFocus() == true) {
                    if (seekTipEnabled) {
                        progressBar?.onKeyProgress(keyCode)
                        seekTipView?.visibility = View.VISIBLE

                    }
                    return true
                }

                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (adBtnBar?.hasFocus() == true) {
                        progressBar?.requestFocus()
                        return true
                    }
                    return false
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // Focus moves down only when the button bar exists and is VISIBLE; a cleared
                    // or never-inflated bar lets the key through.
                    if (progressBar?.hasFocus() == true && adBtnBar?.visibility == View.VISIBLE) {
                        adBtnBar?.requestDefaultFocus()
                        return true
                    }
                    return false
                }
            }

            KeyEvent.ACTION_UP -> when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT -> return showSelf()

                KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_NUMPAD_ENTER,
                KeyEvent.KEYCODE_DPAD_CENTER -> {
                    // A confirm during a seek hides the tip and the overlay. That also lets
                    // progressObserver resume forwarding positions.
                    if (progressBar?.isSeeking() == true) {
                        seekTipView?.visibility = View.GONE
                        hideSelf()
                    } else {
                        if (adBtnBar?.hasFocus() == true) {
                            adBtnBar?.onClick(1)
                        } else {
                            togglePlayPause()
                        }

                    }
                    return true
                }

                KeyEvent.KEYCODE_ESCAPE,
                KeyEvent.KEYCODE_MENU,
                KeyEvent.KEYCODE_BACK -> return hideSelf()

                else -> {}
            }
        }
        return false
    }

    /**
     * 上报并跳转广告落地页
     */
    private fun gotoAdPage(card: AutoPlayCard?) {
        // The report is sent before navigation; the landing URL and creative id come from the
        // card's adExt.
        IAdBtnReport.getInstance()?.reportGotoDetail(
            card, 3
        )
        val adExt = card?.adExt
        AdGoToHelper.goToPage(
            playerContainer.context, adExt?.gotoUrl, adExt?.mCreativeId,
            fromSp = "ott-platform.play-control.linkage-screen-advertising.0.click"
        )
    }

    /**
     * 广告卡片可跳转时跳转广告页
     */
    private fun tryGotoAdPage(): Boolean {
        val card = playerContainer.videoPlayDirectorService.getCurrentVideo()?.extra as? AutoPlayCard
        // A jump happens only for ad cards that canGotoPage and only outside style 160; otherwise
        // the caller falls back to pausing.
        if (AutoPlayUtils.isAd(card?.cardType) && card?.adExt?.canGotoPage() == true && !adStyleV160()) {
            gotoAdPage(card)
            return true
        }
        return false
    }

    private fun togglePlayPause() {
        val state = playerContainer.playerCoreService.getState()
        // 4: 播放中, 5: 已暂停
        when (state) {
            // Pressing confirm while playing with the overlay hidden first tries the ad page. If a
            // jump happens, the method returns early, so the player is not paused and the icon is
            // not changed.
            4 -> {
                if (!this.playerContainer.controlContainerService.isShowing()) {
                    if (!tryGotoAdPage()) {
                        showSelf(false)
                        this.playerContainer.playerCoreService.pause()
                    } else {
                        return
                    }
                } else {
                    this.playerContainer.playerCoreService.pause()
                }
            }

            // Resuming also hides the overlay at once.
            5 -> {
                hideSelf()
                this.playerContainer.playerCoreService.resume()
            }
        }
        // Any state other than 4 or 5 triggers no player call but still sets the icon as if
        // paused.
        updatePlayIcon(state == 4)
    }

    private fun updatePlayIcon(isPlaying: Boolean) {
        val resId: Int = if (isPlaying) {
            R.mipmap.decoupling_play
        } else {
            R.mipmap.decoupling_pause
        }
        playStateView?.setImageResource(resId)
    }

    /**
     * Only these four views exist right after inflation; the mark, forbid-op view and button bar
     * come from stubs on demand.
     */
    private fun findViews() {
        playStateView = findViewById(R.id.iv_play_state)
        progressBar = findViewById(R.id.unite_progress_bar)
        titleView = findViewById(R.id.player_control_title)
        seekTipView = findViewById(R.id.iv_seek_tip)
    }
}

/**
 * Log tag shared by the tint helper.
 */
private const val TAG: String = "AdPlayerControlWidget"
