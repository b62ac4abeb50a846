/*
 * Drives the splash ad overlay inside an already inflated root view: the ad badge, countdown text,
 * QR panel, key-hint tips and the rotating hint images. bindOperate must run before showAd,
 * because showAd, the tip builders and the exposure reports all read the bound splashOperate,
 * splashUriOperate and adReport. showAd picks one of three paths: image hints when the ad can open
 * a page and a uri operate exists, a static OK tip when it can open a page without one, or a back
 * tip. The back tip is shown at once, or deferred through pendingBackTip until onAdProgress
 * reports showBack. showSplash and hideAd tear the overlay down.
 */
package com.galrator.tv.yst.ad.ui

import android.graphics.Color
import android.net.Uri
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.AnimRes
import app.core.ColorResources4
import app.core.DimenRes3
import app.core.DrawableIds9
import app.core.ISplashAdView
import app.core.IdRes4
import app.core.SplashAdHelper
import app.core.SplashHelper
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.ScaleType
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.ad.SplashAd
import com.galrator.tv.yst.api.splash.SplashAdReport
import com.galrator.tv.yst.api.splash.SplashOperate
import com.galrator.tv.yst.api.splash.SplashUriOperate
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ad.AdQrCodeView
import com.galrator.tv.yst.support.ad.IQrCodeView
import com.vallevan.lib.util.ViewUtil
import java.io.File
import tv.danmaku.android.log.BLog

/**
 * Splash 广告 View 实现，封装广告相关 UI。
 */
class SplashAdView(private val rootView: View) : ISplashAdView {

    /**
     * Shows the seconds passed to onAdProgress; setSkipVisible only changes its color.
     */
    private val timerText: TextView = rootView.findViewById(IdRes4.tv_timer)

    private val adView: View = rootView.findViewById(IdRes4.tv_ad)

    private val skipTipLayout: View = rootView.findViewById(IdRes4.ll_skip_tip)

    private val videoContainer: FrameLayout = rootView.findViewById(IdRes4.fl_ad_video)

    /**
     * Receives countdown seconds and the QR data; hideAd stops it.
     */
    private val qrCodeView: AdQrCodeView = rootView.findViewById(IdRes4.iv_ad_qr)
    private val okTipView: View = rootView.findViewById(IdRes4.iv_ok_tip)
    private val backTipView: View = rootView.findViewById(IdRes4.ll_back_tip)
    private val backTipLeftView: View = rootView.findViewById(IdRes4.ll_back_tip_left)
    private val markView: View = rootView.findViewById(IdRes4.ll_mark)
    /**
     * Hint image switcher used when the uri operate's styleVersion is 0; bottomSwitchImage serves
     * every other value.
     */
    private val switchImage: ImageSwitcher = rootView.findViewById(IdRes4.iv_switch)
    private val bottomSwitchImage: ImageSwitcher = rootView.findViewById(IdRes4.switch_bottom)
    private val tipRightLayout: LinearLayout = rootView.findViewById(IdRes4.ll_tip_right)
    private val tipLeftLayout: LinearLayout = rootView.findViewById(IdRes4.ll_tip_left)

    /**
     * Lazy, so the stub is looked up only when an old-style back tip is first built. inflate() may
     * run only once per stub, so the inflated result is kept in skipContainer.
     */
    private val skipStubLazy = lazy {
        rootView.findViewById<ViewStub>(IdRes4.vs_ad_skip)
    }

    /**
     * New-style skip container. showSplash also forces this lookup just to hide it.
     */
    private val skipContainerLazy = lazy {
        rootView.findViewById<LinearLayout>(IdRes4.ll_skip_ad_container_left)
    }

    /**
     * Null until showBackTip first builds the skip tips. Once non-null, the stub is not inflated
     * again and the container is not recreated.
     */
    private var skipContainer: View? = null
    /**
     * Set when showAd wanted a back tip but showBack was false. It stays set, so onAdProgress
     * keeps calling showBackTip, and the visibility checks there keep the tip from being rebuilt
     * or re-reported.
     */
    private var pendingBackTip: Boolean = false
    private var splashOperate: SplashOperate? = null
    private var splashUriOperate: SplashUriOperate? = null
    private var skipConfig162: Boolean = false
    private var newStyle: Boolean = false
    private var adReport: SplashAdReport? = null
    private var countdownStarted: Boolean = false

    /**
     * Exposes the video container, not rootView.
     */
    override val view: View
        get() = videoContainer

    /**
     * Stores the collaborators read later by showAd, showAdImages, showBackTip and reportTipsShow.
     * If splashUriOperate is null here, showAd falls back to the OK tip.
     */
    override fun bindOperate(params: SplashOperate?, splashUriOperate: SplashUriOperate?, operate: SplashAdReport?) {
        this.splashOperate = params
        this.splashUriOperate = splashUriOperate
        this.adReport = operate
    }

    override fun setCountdown(seconds: Int) {
        qrCodeView.onProgressUpdate(seconds)
    }

    /**
     * Changes only the timer color: white_text when true, pink when false. No view's visibility is
     * touched.
     */
    override fun setSkipVisible(visible: Boolean) {
        if (visible) {
            timerText.setTextColor(
                androidx.core.content.ContextCompat.getColor(timerText.context, ColorResources4.white_text)
            )
        } else {
            timerText.setTextColor(
                androidx.core.content.ContextCompat.getColor(timerText.context, ColorResources4.pink)
            )
        }
    }

    /**
     * A null ad is ignored. Otherwise the referral fields are passed positionally into
     * ShowQrCodeData, so their order must match its constructor.
     */
    override fun showQrCode(ad: SplashAd?, listener: IQrCodeView.QrListener) {
        ad?.let {
            qrCodeView.initDataAndShow(
                AdQrCodeView.ShowQrCodeData(
                    it.referralUrl,
                    it.referralPopTime,
                    it.referralActiveTime,
                    it.referralBgUrl,
                    it.referralEffectUrl,
                    it.referralTopText,
                    it.referralBottomText
                ),
                listener
            )
        }
    }

    override fun showAd(
        adData: SplashAd?,
        showBack: Boolean,
        skipConfig: Boolean,
        newStyle: Boolean
    ) {
        BLog.i(
            "AdSplashView",
            "showSkipTip() called with: adData = $adData, showBack = $showBack," +
                    " skipConfig162 = $skipConfig, showAdBadge = ${adData?.showAdBadge()}, canGotoPage = ${adData?.canGotoPage()} "
        )
        // Kept for showBackTip, which may run later from onAdProgress rather than from here.
        this.skipConfig162 = skipConfig
        this.newStyle = newStyle
     
        // A null adData hides the badge, the same as showAdBadge() returning false.
        if (adData?.showAdBadge() == true) {
            adView.visibility = View.VISIBLE
        } else {
            adView.visibility = View.GONE
        }

        if (adData?.canGotoPage() == true)
        {
            val splashUriOperate = splashUriOperate
            if (splashUriOperate != null)
            {
                // Joins keycodes with a trailing comma; the next line drops the last character.
                // For example, [23, 66] becomes "23,66," and then "23,66". A null or empty list
                // gives "".
                val instruction = buildString {
                    splashUriOperate.keycodes?.forEach {
                        append("$it,")
                    }
                }

                val finalInstruction = if (instruction.isNotEmpty()) instruction.dropLast(1) else ""
                val imgCount = splashUriOperate.imgList?.size ?: 0
                // is_rote is "1" only for more than one image, so zero or one image both report
                // "2". start is hot_start only when bgLaunch is true.
                NeuronReportHelper.reportExposure(
                    "ott-platform.play-control.flash-screen-advertisement-enter.all.show",
                    mapOf(
                        "no_skip_time" to splashUriOperate.noSkipTime.toString(),
                        "is_rote" to if (imgCount > 1) "1" else "2",
                        "style_version" to splashUriOperate.styleVersion.toString(),
                        "instruction" to finalInstruction,
                        "creative_id" to (adReport?.creativeId ?: ""),
                        "ad_from" to (adReport?.adFrom ?: ""),
                        "device_id" to "",
                        "start" to if (adReport?.bgLaunch == true) "hot_start" else "cold_start"
                    )
                )
                // Any exception from showing the image hints is caught and dropped, so showAd
                // continues to the skipTipLayout step.
                try
                {
                    if (splashUriOperate.styleVersion == 0) {
                        ViewUtil.letVisible(tipRightLayout)
                        showAdImages(switchImage)
                    } else {
                        ViewUtil.letVisible(tipLeftLayout)
                        showAdImages(bottomSwitchImage)
                    }
                } catch (e:Exception) {
                }
            }
            else
            {
                // The ad can open a page but no uri operate is bound, so only the static OK hint
                // is shown.
                okTipView.visibility = View.VISIBLE
            }
        }
        else
        {
            // Not a page ad: show the back tip now with a zero interval, or mark it pending for
            // onAdProgress.
            if (showBack) {
                showBackTip(0)
            } else {
                pendingBackTip = true
            }
        }
        skipTipLayout.visibility = View.VISIBLE
    }

    override fun onAdProgress(
        time: Int,
        showBack: Boolean,
        lastAdTime: Int,
        cost: Long
    ) {
        // Runs on each progress tick. The mark view is made visible here rather than in showAd.
        markView.visibility = View.VISIBLE
        timerText.text = time.toString()
        if (!countdownStarted) {
            countdownStarted = true
        }

        // cost is forwarded as the tips_show_interval of the deferred tip's exposure report.
        if (pendingBackTip && showBack) {
           showBackTip(cost)
        }
    }

    /**
     * Stops the QR display first, then detaches rootView. If rootView has no ViewGroup parent,
     * nothing is removed.
     */
    override fun hideAd() {
        qrCodeView.stopShowQr()
        val parent = rootView.parent
        if (parent is android.view.ViewGroup) {
            parent.removeView(rootView)
        }
    }

    /**
     * Removes skipTipLayout from its parent outright, whereas the skip container and both tip
     * layouts are only set to gone.
     */
    override fun showSplash() {
        val parent = skipTipLayout.parent
        if (parent is android.view.ViewGroup) {
            parent.removeView(skipTipLayout)
        }
        ViewUtil.letGone(getSkipContainer())
        ViewUtil.letGone(tipLeftLayout)
        ViewUtil.letGone(tipRightLayout)
    }

    private fun getSkipContainer(): LinearLayout {
        return skipContainerLazy.value
    }

    private fun getSkipStub(): ViewStub {
        return skipStubLazy.value
    }

    /**
     * Has three exclusive branches: configurable skip tips when skipConfig162 is set, a left back
     * tip for the new style, or the plain back tip for the old style. Each branch is guarded by
     * visibility, so a visible tip is neither rebuilt nor reported again.
     */
    private fun showBackTip(cost: Long) {
        if(skipConfig162)
        {
            if (skipContainer?.visibility != View.VISIBLE) {
                BLog.i("AdSplashView", "realShowBackTip: skipConfig162 = $skipConfig162")
                if (skipContainer == null) {
                    // New style reveals the existing layout container. Old style inflates the
                    // stub, which is done only here because skipContainer is null.
                    skipContainer = if (newStyle) {
                        ViewUtil.letVisible(getSkipContainer())
                        getSkipContainer()
                    } else {
                        getSkipStub().inflate()
                    }
                }

                // For each skip text, appends its first keycode to the instruction string and adds
                // one tip view to the container. The views are only added when the container is a
                // LinearLayout.
                val instructions = buildString {
                    if(skipContainer is LinearLayout)
                    {
                        splashOperate?.skipTexts?.forEach { skipText ->
                            val keyCode = skipText?.keyCodes?.firstOrNull()
                            append("$keyCode,")
                            // Chooses the icon. A back key in the new style uses icon_back_apha;
                            // otherwise SplashAdHelper maps the keycode. A result of 0 makes the
                            // builders below create a text view instead of an icon.
                            var tipId = if (newStyle) {
                                if (keyCode != null && keyCode == KeyEvent.KEYCODE_BACK) {
                                    DrawableIds9.icon_back_apha
                                } else {
                                    SplashAdHelper.getSplashBackIconRes(keyCode)
                                }
                            } else {
                                SplashAdHelper.getSplashBackIconRes(keyCode)
                            }
                            val text = skipText?.text ?: ""
                            val tipView = if (newStyle) {
                                createShadowTipView(tipId, text)
                            } else {
                                createTipView(tipId, text)
                            }
                            (skipContainer as LinearLayout).addView(
                                tipView,
                                if (newStyle) {
                                    createBackTipLayoutParams(tipId)
                                } else {
                                    createTipLayoutParams(tipId)
                                }
                            )
                        }
                    }

                }

                // Drops the trailing comma, as in showAd. The style version falls back to "0" when
                // no splashOperate is bound.
                val finalInstruction = if (instructions.isNotEmpty()) instructions.dropLast(1) else ""
                reportTipsShow(cost, finalInstruction, splashOperate?.styleVersion?.toString() ?: "0")
            }
        }
        else if (newStyle && backTipLeftView.visibility != View.VISIBLE)
        {
            ViewUtil.letGone(backTipView)
            ViewUtil.letVisible(backTipLeftView)
            reportTipsShow(cost, "4", "1")
        }
        else if (!newStyle && backTipView.visibility != View.VISIBLE)
        {
            ViewUtil.letGone(backTipLeftView)
            BLog.i("AdSplashView", "realShowBackTip: skipConfig162 = $skipConfig162")
            backTipView.visibility = View.VISIBLE
            reportTipsShow(cost, "4", "4")
        }
    }

    /**
     * Sends the tips exposure with cost as tips_show_interval. Creative and source fall back to ""
     * when no adReport is bound.
     */
    private fun reportTipsShow(cost: Long, instruction: String, styleVersion: String) {
        NeuronReportHelper.reportExposure(
            "ott-platform.play-control.flash-screen-advertisement-tips.all.show",
            mapOf(
                "style_version" to styleVersion,
                "instruction" to instruction,
                "creative_id" to (adReport?.creativeId ?: ""),
                "ad_from" to (adReport?.adFrom ?: ""),
                "device_id" to "",
                "tips_show_interval" to cost.toString(),
                "start" to if (adReport?.bgLaunch == true) "hot_start" else "cold_start"
            )
        )
    }

    /**
     * An iconKeyEvent of 0 builds shadowed white text from iconText. Any other value is used as a
     * drawable resource, stretched with FIT_XY.
     */
    private fun createShadowTipView(iconKeyEvent: Int, iconText: String): View {
        val content: View
        if (iconKeyEvent == 0) {
            content = TextView(rootView.context).apply {
                setShadowLayer(10f, 0f, 1f, Color.BLACK)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimension(DimenRes3.px_24))
                text = iconText
                setTextColor(
                    ContextCompat.getColor(
                        rootView.context,
                        ColorResources4.white_text
                    )
                )
            }
        } else {
            content = ImageView(rootView.context).apply {
                setImageResource(iconKeyEvent)
                scaleType = ImageView.ScaleType.FIT_XY
            }
        }
        return content
    }

    /**
     * Text tips wrap their content. Icon tips are fixed at px_58 by px_48, with a px_2 top margin.
     */
    private fun createBackTipLayoutParams(iconKeyEvent: Int): LinearLayout.LayoutParams {
        val params: LinearLayout.LayoutParams
        if (iconKeyEvent == 0) {
            params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            params = LinearLayout.LayoutParams(
                TvUtils.getDimensionPixelSize(DimenRes3.px_58),
                TvUtils.getDimensionPixelSize(DimenRes3.px_48)
            )
            params.topMargin = TvUtils.getDimensionPixelSize(DimenRes3.px_2)
        }
        return params
    }

    /**
     * Text tips wrap their content. Icon tips are px_35 by px_30, with px_10 on both the start and
     * end sides.
     */
    private fun createTipLayoutParams(iconKeyEvent: Int): LinearLayout.LayoutParams {
        val params: LinearLayout.LayoutParams
        if (iconKeyEvent == 0) {
            params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            params = LinearLayout.LayoutParams(
                TvUtils.getDimensionPixelSize(DimenRes3.px_35),
                TvUtils.getDimensionPixelSize(DimenRes3.px_30)
            )
            val end = TvUtils.getDimensionPixelSize(DimenRes3.px_10)
            params.marginStart = end
            params.marginEnd = end
        }
        return params
    }

    /**
     * Same selection as createShadowTipView, without the text shadow.
     */
    private fun createTipView(iconKeyEvent: Int, iconText: String): View {
        val content: View
        if (iconKeyEvent == 0) {
            content = TextView(rootView.context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimension(DimenRes3.px_24))
                text = iconText
                setTextColor(
                    ContextCompat.getColor(
                        rootView.context,
                        ColorResources4.white_text
                    )
                )
            }
        } else {
            content = ImageView(rootView.context).apply {
                setImageResource(iconKeyEvent)
                scaleType = ImageView.ScaleType.FIT_XY
            }
        }
        return content
    }

    private fun showAdImages(ivSwitch: ImageSwitcher) {
        // 清除ImageSwitcher中的视图
        if (ivSwitch.childCount >= 2) {
            ivSwitch.removeAllViews()
        }
        // Each switcher child is an image view with no fade. A failed load shows ic_ad_back_tip_1.
        ivSwitch.setFactory { ->
            // 创建新的ImageView用于显示下一个图片
            BiliImageView(ivSwitch.context).apply {
                this.genericProperties.setFadeDuration(0)
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                this.genericProperties.setFailureImage(DrawableIds9.ic_ad_back_tip_1)
            }
        }
        // With an empty list, the factory is set but nothing is loaded or switched.
        if (splashUriOperate?.imgList?.isEmpty() == true) {
            return
        }
        // Loads the first image into the hidden next view. The cached local file is used when it
        // exists; otherwise the URL is loaded over the network.
        val imgUrl = splashUriOperate?.imgList?.get(0)
        val imgPath = SplashHelper.getSplashFilePath(imgUrl)
        val imageView = ivSwitch.nextView as? BiliImageView
        imageView?.genericProperties?.setPlaceholderImage(DrawableIds9.ic_ad_ok_tip_1, ScaleType.CENTER)
        BLog.i("SplashHelper", "ad tip get:$imgPath")
        if(!imgPath.isNullOrEmpty() && File(imgPath).exists())
        {
            imageView?.let { imageView.setImageURI(Uri.fromFile(File(imgPath!!))) }
        }
        else
        {
            imageView?.let {
                BiliImageLoader.with(imageView.context)
                    .url(splashUriOperate?.imgList?.get(0))
                    .into(imageView) 
            }
        }

        // Brings the loaded view to the front. The in-animation is set only after this, so the
        // first image appears without animation.
        ivSwitch.showNext()
        val imgCount = splashUriOperate?.imgList?.size ?: 0
        if(imgCount > 1) {
            // The first rotation waits noSkipTime seconds plus one period. For example, noSkipTime
            // 3 and countTime() 2000 give 5000 ms. Rotation is scheduled only if that is less than
            // adTime in milliseconds, e.g. adTime 6 (6000 ms).
            val dur = splashUriOperate?.countTime() ?: 0L
            val noSkipTime = (splashUriOperate?.noSkipTime ?: 0) * 1000 + dur
            ivSwitch.inAnimation = AnimationUtils.loadAnimation(ivSwitch.context, AnimRes.ystui_ad_animation_in)
            if (noSkipTime < (splashUriOperate?.adTime ?: 0L) * 1000) {
                scheduleImageCycle(ivSwitch, noSkipTime, dur,1)
            }
        }
       
    }

    /**
     * Each call shows image i modulo the list size, waiting noSkipTime when i is 1 and dur
     * afterwards. With 3 images, i = 1, 2, 3, 4 shows indexes 1, 2, 0, 1. splashUriOperate is read
     * again when the callback runs, so a null operate or list at that moment ends the cycle.
     */
    private fun scheduleImageCycle(ivSwitch: ImageSwitcher, noSkipTime: Long, dur: Long, i: Int) {
        ivSwitch.postDelayed({
            splashUriOperate?.let { info ->
                info.imgList?.let { imgList ->
                    val imgPath = SplashHelper.getSplashFilePath(imgList[i % imgList.count()]);
                    val imageView = ivSwitch.nextView as? BiliImageView
                    BLog.i("SplashHelper", "ad tip get:$imgPath")
                    if(!imgPath.isNullOrEmpty() && File(imgPath).exists())
                    {
                        imageView?.let { imageView.setImageURI(Uri.fromFile(File(imgPath!!))) }
                    }
                    else
                    {
                        imageView?.let {
                            BiliImageLoader.with(imageView.context)
                                .url(imgList[i % imgList.count()])
                                .into(imageView)
                        }
                    }
                    ivSwitch.showNext()
                    // Recursion continues while i is below counts(), so calls run for i from 1 up
                    // to counts(). A count of 0 or 1 yields a single rotation.
                    val imgCount = splashUriOperate?.counts() ?: 0 
                    if (i < imgCount) {
                        scheduleImageCycle(
                            ivSwitch,
                            noSkipTime,
                            dur,
                            i + 1
                        )
                    }
                }
            }

        }, if (i == 1) noSkipTime else dur )
    }
}
