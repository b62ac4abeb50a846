/*
 * Runs one splash ad on a TV screen, from preview to teardown. previewAd waits until the preview
 * view is prepared before calling the subclass renderPreview. onEvent then works out the display
 * length, loads the operate configs from SplashAdStore and starts an AdTimer. Its ticks update
 * skip state, and its end or video completion funnels into onSplashEnd. While key handling is
 * enabled, key-up events become an action code: 1 opens the ad page, 2 ends the preview and 3 does
 * nothing. endPreview picks between inline display, opening the page or destroying, and resetAd
 * clears the flags so the controller can run again.
 */
package com.galrator.tv.yst.ad

import android.net.Uri
import android.view.KeyEvent
import app.core.CounterPair
import app.core.PanelListener
import app.core.PlayerUiContract
import com.galrator.tv.yst.ad.ui.SplashAdView
import com.bilibili.api.BiliConfig
import com.bilibili.base.MainThread
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blkv.RawKV
import com.bilibili.lib.blkv.getKvs
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.splash.SplashAdReport
import com.galrator.tv.yst.api.splash.SplashOperate
import com.galrator.tv.yst.api.splash.SplashUriOperate
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ad.AdGoToHelper
import com.galrator.tv.yst.support.ad.AdTimer
import com.galrator.tv.yst.support.ad.DelayRegionHandler
import com.galrator.tv.yst.support.ad.IQrCodeView
import com.galrator.tv.yst.util.SetupTimeManager
import com.galrator.tv.yst.util.SplashAdStore
import com.vallevan.lib.util.asShortToastShown
import kotlin.jvm.internal.Ref
import tv.danmaku.android.log.BLog

/**
 * 开屏广告控制器基类。
 * 处理倒计时、按键、预览生命周期，以及预览结束后的收起 / 跳转 / 销毁。
 */
abstract class SplashAdController : PlayerUiContract, PanelListener, AdTimer.CountDownListener, IQrCodeView.QrListener {

    // ==================== 共享状态 ====================

    protected var previewView: IPreviewView? = null
    /**
     * Owns the ad player: getAdPlayer reads from it, and destroyAd releases and nulls it.
     */
    protected var adHost: AdPlayerHost? = null
    protected var adView: SplashAdView? = null
    protected var splashAd: SplashAd? = null

    /**
     * Passed to hideTopView and recoverTopView, and copied into the report bound in onEvent.
     */
    protected var isBgLaunch = false
    /**
     * Set by startPreview2, cleared by endPreview, resetPreview and resetAd; onEnterBg only ends
     * the preview while it is true.
     */
    private var isPreviewing = false
    /**
     * Makes destroyAd run its body once; resetAd clears it after destroying so the controller can
     * be reused.
     */
    private var destroyed = false // 子类可见性：protected（见下方 getter）
    /**
     * Written by endPreview with the inline decision and read by subclasses through isNeedInline.
     */
    private var needInline = false

    /**
     * Recomputed on each tick as countDownTime < noSkipTime; it stays false until the first tick
     * and whenever noSkipTime is 0.
     */
    private var skipEnable = false // 当前消耗时长是否仍小于不可跳过时长
    private var isForceFeed = false
    /**
     * Set in onEvent only when the ad's value lies in 1..duration, otherwise it keeps its earlier
     * value. A value of 0 makes skipping depend on operate alone.
     */
    private var noSkipTime = 0

    /**
     * Both operate fields are null until onEvent, so keys pressed earlier fall through to the
     * general rules with skipping not allowed.
     */
    private var operate: SplashOperate? = null
    private var uriOperate: SplashUriOperate? = null

    /**
     * Created lazily in startCountDown and nulled by endPreview and resetPreview; onVideoCompleted
     * only acts while it is non-null.
     */
    protected var adTimer: AdTimer? = null
    /**
     * Timer end and video completion both call onSplashEnd; this flag lets only the first of them
     * act.
     */
    private var countDownEnd = false
    /**
     * dispatchKeyEvent ignores every key while false; subclasses enable it, and ending or
     * resetting the preview disables it.
     */
    private var hasKeyEnable = false

    // 广告跳转与启动状态
    private var hasGotoScheme: Boolean = false
    /**
     * Mirrored into launchAdSp under LAUNCH_AD_KEY, so the flag is persisted as well as held in
     * memory.
     */
    private var haveLaunchAd: Boolean = false

    private val LAUNCH_AD_KEY = "has_launch_ad_key"

    private val launchAdSp: RawKV = FoundationAlias.getFapp().getKvs(
        "launch_ad",
        true,
    )

    /**
     * In seconds: a normal ad reporting 8 seconds is shown for 5, one reporting 3 for 3.
     */
    private val normalDuration = 5 // 普通开屏最大展示记时

    // ==================== 抽象扩展 ====================

    /** 渲染开屏广告。 */
    abstract fun renderPreview(splashAd: SplashAd)

    /** 销毁广告时释放子类持有的资源。 */
    protected abstract fun releaseResources()

    /** 渲染预览抛出异常时的回调。 */
    protected abstract fun onPreviewFailed()

    /** 获取用于上报的开屏广告上报实体。 */
    abstract fun getSplashAdReport(): SplashAdReport

    /** 用于日志打印的标签。 */
    abstract fun getTag(): String

    // ==================== 可选重写 ====================

    /** 广告播放结束时调用。 */
    protected open fun onPlayEnd(onSkip: Boolean = false) {}

    /** The ad was exposed (shown on screen); subclasses report it. */
    open fun onExposure() {}

    /** 按键抬起时，由子类处理按键结果。 */
    protected abstract fun handleKeyAction(keyCode: Int, pair: Pair<Int, Boolean>)

    // ==================== 通用流程 ====================

    /**
     * 开始预览：记录预览视图与后台启动标记，并清除本次会话的开屏记录。
     */
    open fun startPreview2(view: IPreviewView?, isBgLaunch: Boolean) {
        previewView = view
        this.isBgLaunch = isBgLaunch
        // Each preview starts its session with no launch ad recorded, both in memory and in the KV
        // store.
        clearLaunchAdRecord()

        isPreviewing = true
    }

    /**
     * 预览开屏广告；预览视图未准备好时，等待准备完成后再渲染。
     */
    protected fun previewAd(adData: SplashAd) {
        // A null previewView counts as unprepared, and the listener call is then skipped, so
        // nothing renders.
        val hasPrepared = previewView?.hasPrepared() ?: false
        if (hasPrepared) {
            startPreviewNow(adData)
        } else {
            BLog.i(getTag(), "hasPrepared false")
            previewView?.setPreparedListener {
                startPreviewNow(adData)
            }
        }
    }

    /** 执行渲染，失败时结束预览。 */
    private fun startPreviewNow(ad: SplashAd) {
        // Any Exception from renderPreview ends the preview with onActivityDestroy = true, so
        // there is no inline display or page jump.
        try {
            BLog.i(getTag(), "realPreview")
            renderPreview(ad)
        } catch (e: Exception) {
            BLog.i(getTag(), "previewAd: e$e")
            onPreviewFailed()
            endPreview(true)
        }
    }

    /**
     * 倒计时结束：只处理一次，通知播放结束并在未销毁时结束预览。
     */
    protected open fun onSplashEnd() {
        BLog.i(getTag(), "splashEnd isCountDownEnd " + countDownEnd)
        if (!countDownEnd) {
            countDownEnd = true
            // endPreview is called with gotoZone = true, so a clickable ad is not opened and may
            // still go inline.
            onPlayEnd(true)
            // If destroyAd has already run, only the play-end callback is issued.
            if (!destroyed) {
                endPreview(false, true)
            }
        }
    }

    private fun clearLaunchAdRecord() {
        haveLaunchAd = false
        launchAdSp.putBoolean(LAUNCH_AD_KEY, false)
    }

    override fun hasGotoScheme(): Boolean = hasGotoScheme

    override fun haveLaunchAdInSession(): Boolean = haveLaunchAd

    override fun isPreviewing(): Boolean = isPreviewing

    override fun needForceFeed(): Boolean = isForceFeed

    override fun getAdPlayer(): ICompatiblePlayer? = adHost?.adPlayer

    override fun recordLaunchAdInSession() {
        haveLaunchAd = true
        launchAdSp.putBoolean(LAUNCH_AD_KEY, true)
    }

    protected fun isDestroyed(): Boolean = destroyed

    protected fun isNeedInline(): Boolean = needInline

    protected fun setForceFeed(value: Boolean) { isForceFeed = value }

    protected fun setKeyHandlingEnabled(value: Boolean) { hasKeyEnable = value }

    protected fun setPreviewing(value: Boolean) { isPreviewing = value }

    // ==================== 播放回调 ====================

    override fun onVideoCompleted() {
        // adTimer is non-null only between startCountDown and endPreview or resetPreview, so
        // completion outside that window is ignored.
        BLog.i(getTag(), "onVideoCompleted adTimer $adTimer")
        if (adTimer != null) {
            onSplashEnd()
        }
    }

    override fun onVideoError() {
        BLog.i(getTag(), "onVideoError")
        DelayRegionHandler.stopDelayAndRun()
        // Errors end the preview like an activity teardown: the top view is recovered and the ad
        // destroyed.
        endPreview(true)
    }

    // ==================== 倒计时信息 ====================

    override fun onEvent(info: CounterPair) {
        // 广告时长
        val duration = info.first / 1000
        // 不可跳过时长
        val noSkipTime = splashAd?.noSkipTime ?: 0
        BLog.i(getTag(), "onPrepared duration $duration noSkipTime $noSkipTime")
        // Example: a top ad with duration 15 and a top duration of 8 gets 8. A top ad with top
        // duration 0 falls through to the isNormal check.
        var adDuration = duration
        val topAd = splashAd?.isTopLive == true || splashAd?.isTopVideo == true
        if (topAd && getTopDuration() > 0) {
            adDuration = duration.coerceAtMost(getTopDuration())
        } else if (splashAd?.isNormal == true) {
            adDuration = if (duration <= normalDuration) duration else normalDuration
        }

        // Example: a normal ad of 8 seconds with noSkipTime 7 is capped to 5, then raised to 7. A
        // noSkipTime of 10 is outside 1..8 and is ignored here.
        if (noSkipTime in 1..duration) {
            if (noSkipTime >= adDuration) {
                adDuration = noSkipTime
            }
            this.noSkipTime = noSkipTime
        }

        operate = SplashAdStore.getSplashOperate()
        uriOperate = SplashAdStore.getSplashUriOperate()
        uriOperate?.adTime = adDuration.toLong()
        // uriOperate receives the ad's raw noSkipTime even when the check above ignored it.
        uriOperate?.noSkipTime = noSkipTime
        // 绑定入参
        adView?.let { view ->
            val report = SplashAdReport()
            // Only creativeId and adFrom are copied from the subclass report; bgLaunch comes from
            // this controller.
            val source = getSplashAdReport()
            report.creativeId = source.creativeId
            report.adFrom = source.adFrom
            report.bgLaunch = isBgLaunch
            view.bindOperate(operate, uriOperate, report)
        }
        // The skip hint shows only for style version 1, and only when the ad cannot open a page or
        // there is no uri config.
        adView?.setSkipVisible(isStyleVersionOne() && (splashAd?.canGotoPage() != true || uriOperate == null))

        // Must follow the loads above, because startCountDown reads operate and noSkipTime.
        startCountDown(adDuration)
        // 隐藏顶层视图
        previewView?.hideTopView(isBgLaunch)
    }

    /** 启动倒数计时 AdTimer 并更新视图。 */
    private fun startCountDown(countDownTime: Int) {
        // The timer is reused across calls, with this controller as its listener.
        if (adTimer == null) {
            adTimer = AdTimer().apply { setTimerListener(this@SplashAdController) }
        }
        adTimer?.startCountDown(countDownTime)
        val skipAllowed = isSkipAllowed()
        // Example: operate null and noSkipTime 0 give skipAllowed false and skippable true. With
        // operate loaded, skippable means showTime ≤ 0.
        val skippable = if (skipAllowed) {
            (operate?.showTime ?: 0L) <= 0L
        } else {
            noSkipTime <= 0
        }
        BLog.i(getTag(), "startCountDown() called with: countDownTime = $countDownTime，noSkipTime: $noSkipTime, showTime:${operate?.showTime}")
        adView?.showAd(splashAd, skippable, skipAllowed, isStyleVersionOne())
    }

    // ==================== 销毁 / 重置 ====================

    override fun destroyAd() {
        BLog.i(getTag(), "destroyAd isDestroyed: $destroyed")
        // releaseResources runs while splashAd and adHost are still set; the destroyed flag is set
        // last.
        if (!destroyed) {
            releaseResources()
            splashAd = null
            adHost?.releasePlayer()
            adHost = null
            adView?.hideAd()
            adView = null
            destroyed = true
        }
    }

    override fun resetAd() {
        // operate, uriOperate, skipEnable and hasGotoScheme are left unchanged.
        destroyAd()
        hasKeyEnable = false
        needInline = false
        destroyed = false
        countDownEnd = false
        isPreviewing = false
        isForceFeed = false
        noSkipTime = 0
    }

    // ==================== 按键处理 ====================

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Returning false lets the event continue to other handlers.
        if (!hasKeyEnable) return false

        val keyCode = event.keyCode
        return when (keyCode) {
            // Volume keys always pass through, even while key handling is enabled.
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> return false
            else -> {
                // Only ACTION_UP triggers an action, but down and up events are both consumed by
                // returning true.
                if (event.action == KeyEvent.ACTION_UP) {
                    val pair = resolveKeyAction(event)
                    BLog.i(getTag(), "keyCode $keyCode handleKeyEventUp $pair")
                    // 先交给子类处理，再按结果执行默认操作。
                    handleKeyAction(keyCode, pair)
                    // Code 3, or any other value a subclass cannot change, does nothing here.
                    when (pair.first) {
                        1 -> resetPreview()
                        2 -> {
                            onPlayEnd()
                            endPreview(pair.second, false)
                        }
                    }
                }
                true
            }
        }
    }

    /**
     * gotoAdPage destroys the ad itself; the steps after it match endPreview's tail, except
     * needInline is left unchanged.
     */
    private fun resetPreview() {
        onPlayEnd()
        gotoAdPage()
        adTimer?.stopCountDown()
        adHost?.removeStateListener(this)
        adTimer = null
        isPreviewing = false
        hasKeyEnable = false
        isForceFeed = false
    }

    /**
     * True only with no no-skip window and operate already loaded by onEvent.
     */
    private fun isSkipAllowed(): Boolean = noSkipTime == 0 && operate != null

    private fun isStyleVersionOne(): Boolean = (noSkipTime == 0 && operate?.styleVersion == 1)

    /**
     * 确定按下给定按键后的下一个操作：
     * first 为 1 时跳转广告页，为 2 时结束预览（second 作为结束参数），为 3 时不处理。
     */
    private fun resolveKeyAction(event: KeyEvent): Pair<Int, Boolean> {
        // 配置了跳转按键时按配置处理
        if (uriOperate != null && splashAd?.canGotoPage() == true) {
            // A null or empty keycodes list means no configured keys. In that case the
            // general rules below decide.
            val isSkipKeyNull = uriOperate?.let { it.keycodes.isNullOrEmpty() } == true
            // With keys configured, only the listed keys act. ESCAPE checks for BACK in the list,
            // and every Enter variant checks for DPAD_CENTER.
            if (!isSkipKeyNull) {
                // While skipEnable is true, Enter opens the page and every other key is ignored.
                if (skipEnable) {
                    return if (TvUtils.isKeycodeEnter(event.keyCode)) Pair(1, false) else Pair(3, false)
                } else {
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE -> { // 返回键
                            return if (uriOperate!!.keycodes.contains(KeyEvent.KEYCODE_BACK)) Pair(2, true) else Pair(3, false)
                        }
                        KeyEvent.KEYCODE_DPAD_RIGHT -> { // 右键
                            return if (uriOperate!!.keycodes.contains(KeyEvent.KEYCODE_DPAD_RIGHT)) Pair(2, true) else Pair(3, false)
                        }
                        KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> { // 确定键
                            return if (uriOperate!!.keycodes.contains(KeyEvent.KEYCODE_DPAD_CENTER)) Pair(1, false) else Pair(3, false)
                        } else -> {
                            return Pair(3, false)
                        }
                    }
                }
            }
        }
        // Example: skipping is allowed and the ad is clickable, so Enter gives (1, false) and any
        // other key gives (2, true).
        val isEnter = TvUtils.isKeycodeEnter(event.keyCode)
        if (isSkipAllowed() && splashAd?.canGotoPage() == true) {
            // Enter 跳转，其他关闭
            return if (isEnter) Pair(1, false) else Pair(2, !isEnter)
        } else if (isSkipAllowed()) {
            if (isSkipKey(event) || fallbackSkip(event)) {
                return Pair(2, !isEnter)
            }
        } else if (!skipEnable) {
            // When skipping is not allowed and skipEnable is false, any key closes, with second
            // false only for Enter.
            return Pair(2, !isEnter)
        } else if (isEnter && splashAd?.canGotoPage() == true) {
            return Pair(1, false)
        }
        return Pair(3, false)
    }

    /** 检查按下的按键是否在 operate 文本对应的 `keyCodes` 列表中。 */
    private fun isSkipKey(event: KeyEvent): Boolean {
        // A null operate or null skipTexts yields false.
        val skipText = operate?.skipTexts?.firstOrNull { it.keyCodes?.contains(event.keyCode) == true }
        return skipText != null
    }

    /** 回退处理：返回 / ESC / 1 键在配置的跳过按键均为确定键且可跳转时视作跳过。 */
    private fun fallbackSkip(event: KeyEvent): Boolean {
        // Only Back, Escape and the 1 key can use this fallback.
        if (event.keyCode != KeyEvent.KEYCODE_BACK && event.keyCode != KeyEvent.KEYCODE_ESCAPE && event.keyCode != KeyEvent.KEYCODE_1) {
            return false
        }
        val skipText = operate?.skipTexts?.firstOrNull { !it.keyCodes.isNullOrEmpty() }
        // Example: keyCodes [ENTER] give a null skipCode, so a clickable ad counts as skipped;
        // [ENTER, BACK] give BACK, which yields false.
        val skipCode = skipText?.keyCodes?.firstOrNull { !TvUtils.isKeycodeEnter(it) }
        val canHandle = skipText?.keyCodes?.isNotEmpty() == true
        if (canHandle) {
            BLog.i(getTag(), "fallbackSkip() called with: canGotoPage = ${splashAd?.canGotoPage() == true}, skipCodeIsEnter = ${skipCode == null}")
            return  splashAd?.canGotoPage() == true && (skipCode == null)
        }
        return false
    }

    /** 置顶直播 / 视频广告的展示时长，其他类型为 0。 */
    private fun getTopDuration(): Int {
        // Live is checked before video; a missing splashDuration counts as 0.
        return when {
            splashAd?.isTopLive == true -> splashAd?.topLive?.splashDuration ?: 0
            splashAd?.isTopVideo == true -> splashAd?.topVideo?.splashDuration ?: 0
            else -> 0
        }
    }

    /** 跳转至广告页面并销毁广告。 */
    private fun gotoAdPage() {
        // In child lock or child mode, a toast is shown and no jump is attempted, but the ad is
        // still destroyed.
        BLog.i("hasGotoScheme ad:gotoAd")
        var delayTime: Long = 0
        val isGoto = Ref.BooleanRef()
        if (ChildModeManager.isChildLock()) {
            asShortToastShown("童锁开启中，暂不支持跳转")
        } else if (BiliConfig.isChildMode()) {
            asShortToastShown("当前处于少儿模式，暂不支持跳转")
        } else {
            // A successful jump delays the top-view recovery by 1500 ms; otherwise it is posted
            // with no delay.
            if (AdGoToHelper.goToPage(previewView?.getActivity(), splashAd?.uri, splashAd?.id, splashAd?.showAdBadge() == true, "ott-platform.play-control.flash-screen-advertisement.0.click")) {
                delayTime = 1500
                hasGotoScheme = true
                // When the uri's type query parameter equals "2", the second argument to
                // recoverTopView is false.
                isGoto.element = Uri.parse(splashAd?.uri).getQueryParameter("type") == "2"
                BLog.i("hasGotoScheme ad:gotoScheme")
            }
        }
        destroyAd()
        HandlerThreads.postDelayed(
            0,
            { recoverTopViewAfterGoto(isGoto) },
            delayTime
        )
    }

    private fun recoverTopViewAfterGoto(gotoZone: Ref.BooleanRef){
        previewView?.recoverTopView(isBgLaunch, !gotoZone.element)
    }

    override fun onEnterBg() {
        // Going to the background mid-preview ends it as a teardown: no inline display and no page
        // jump.
        if (isPreviewing) {
            endPreview(true)
        }
    }

    // ==================== 预览结束 ====================

    /**
     * 结束预览：决定是收起顶层视图继续展示，还是跳转广告页，或直接销毁。
     *
     * @param onActivityDestroy 为 true 时不收起也不跳转，直接恢复顶层视图并销毁
     * @param gotoZone          为 true 时不跳转广告页，可跳转的广告也允许收起
     */
    open fun endPreview(onActivityDestroy: Boolean, gotoZone: Boolean = false) {
        val splash = splashAd
        // Example: a non-clickable normal ad with an IDV listener goes inline. A clickable one
        // goes inline only when gotoZone is true.
        val isInline = !onActivityDestroy &&
            splash != null &&
            (splash.isNormal || splash.isTopLive || splash.isTopVideo) &&
            SetupTimeManager.hasIdvListener() &&
            !(splash.canGotoPage() && !gotoZone)

        // Keys and the timer are stopped before any branch, so no tick or key can act during
        // teardown.
        hasKeyEnable = false
        needInline = isInline

        adTimer?.stopCountDown()

        // Normal inline ads stay on screen only if recoverTopView reports a playable state;
        // otherwise they are destroyed.
        if (isInline && splashAd?.isTopLive != true && splashAd?.isTopVideo != true) {
            // 恢复顶层视图
            val playable = previewView?.recoverTopView(isBgLaunch) ?: false
            if (playable) {
                adView?.showSplash()
            } else {
                destroyAd()
            }
            BLog.i(getTag(), "endPreview needInline playAble $playable")
        } else if (isInline) {
            // needInline && 直播/视频置顶情况，走销毁逻辑
            previewView?.recoverTopView(isBgLaunch)
            destroyAd()
            BLog.i(getTag(), "endPreview needInline isTopLiveOrVideo, destroyed")
        } else if (!onActivityDestroy && !gotoZone && splashAd?.canGotoPage() == true) {
            val url = splashAd?.uri
            gotoAdPage()
            BLog.i(getTag(), "endPreview goToPage url: $url")
        } else {
            previewView?.recoverTopView(isBgLaunch)
            destroyAd()
        }

        // Common tail for every branch; nulling adTimer makes a later onVideoCompleted a no-op.
        adHost?.removeStateListener(this)
        adTimer = null
        isPreviewing = false
        isForceFeed = false
    }

    // ==================== CountDownListener ====================

    override fun onCountDown(millisUntilFinished: Int, countDownTime: Int, isEnd: Boolean) {
        // All tick handling runs via MainThread.runOnMainThread, so state and view updates happen
        // on that thread.
        MainThread.runOnMainThread {
            if (isEnd) {
                onSplashEnd()
            } else {
                // Example: with noSkipTime 3, countDownTime 2 sets skipEnable true and
                // countDownTime 3 sets it false.
                skipEnable = countDownTime < noSkipTime
                // When skipping is allowed, the skip hint shows once countDownTime reaches
                // showTime; otherwise it shows while skipEnable is false.
                val showSkip = if (isSkipAllowed()) countDownTime >= (operate?.showTime ?: 0L) else !skipEnable
                // A non-zero noSkipTime takes precedence over operate's showTime.
                val showTime = if (noSkipTime != 0) noSkipTime.toLong() else (operate?.showTime ?: 0L)
                adView?.onAdProgress(millisUntilFinished, showSkip, countDownTime, showTime)

                val second = adHost?.adSurface?.second
                if (second != null) {
                    adView?.setCountdown(second)
                }
                // DelayRegionHandler.stopDelayAndRun is triggered on the tick where countDownTime
                // equals 1.
                if (countDownTime == 1) {
                    DelayRegionHandler.stopDelayAndRun()
                }
            }
        }
    }

    // 供子类获取当前状态: previewView, adHost, adView, splashAd, isBgLaunch, adTimer are protected (above).

    companion object
}
