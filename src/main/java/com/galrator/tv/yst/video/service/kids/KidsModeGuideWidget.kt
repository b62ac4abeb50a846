/*
 * Shows a timed guide popup inside the player that invites the user to switch to kids mode, and
 * reports how the popup ended through callbacks. onWidgetShow takes a GuideConfiguration and
 * passes its window data to bindWindow. bindWindow styles the text, background and button,
 * requests focus and starts a one-second countdown on the main-thread handler. The finished flag
 * is shared by the countdown, the button click, the dismiss and release paths and the image
 * listeners, so onDismiss fires at most once per binding and late callbacks are ignored.
 */
package com.galrator.tv.yst.video.service.kids

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.Dimens
import app.core.Drawables
import app.core.Ids
import app.core.Layouts
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.ImageInfo
import com.bilibili.lib.image2.bean.ImageLoadingListener
import com.bilibili.lib.image2.bean.ScaleType
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.support.TvUtils
import kotlin.math.roundToInt
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class KidsModeGuideWidget(context: Context) : AbsFunctionWidget(context) {

    companion object {
        /**
         * Read once, when the class is first used; contentWidth also sets the scale used when the
         * background image is resized.
         */
        private val contentWidth = TvUtils.getDimensionPixelSize(Dimens.px_412)
        private val contentHeight = TvUtils.getDimensionPixelSize(Dimens.px_278)
    }

    enum class DismissReason {
        AUTO,
        MANUAL_BACK,
        CLICK_ENTER,
        EXTERNAL
    }

    /**
     * Holds the data to show and the host callbacks; the widget invokes onDismiss with the reason
     * before it drops the popup.
     */
    class GuideConfiguration(
        val data: GuideData.KidsModeGuideWindow,
        val onEnterClick: () -> Unit,
        val onDismiss: (DismissReason) -> Unit,
    ) : Configuration() {
        /**
         * Reports any two configurations as different, even when they hold the same window data.
         */
        override fun different(other: Configuration): Boolean = true
    }

    private lateinit var rootView: View
    private lateinit var backgroundImageView: BiliImageView
    private lateinit var fallbackBackground: View
    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    private lateinit var buttonView: TextView
    private lateinit var countdownPrefixView: TextView
    private lateinit var backIconView: ImageView
    private lateinit var countdownSuffixView: TextView

    /**
     * Uses the main looper so the countdown runnable can update views directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Seconds still left to show; bindWindow resets it from the window's duration.
     */
    private var countdownSeconds: Long = 10L
    /**
     * Set once the popup has ended by any path, so later clicks, ticks or image callbacks do
     * nothing.
     */
    private var finished = false
    /**
     * URL of the current image load; listeners compare against it to drop results from a load
     * started for another URL.
     */
    private var backgroundImageUrl: String? = null

    private var configuration: GuideConfiguration? = null

    /**
     * Each tick first shows the current value and then decrements, so a duration of 10 shows 10
     * down to 0 and auto-dismisses on the tick that shows 0, about ten seconds after the first
     * text.
     */
    private val countdownRunnable = object : Runnable {
        override fun run() {
            if (finished) {
                return
            }
            applyCountdownText(countdownSeconds)
            if (countdownSeconds <= 0L) {
                onAutoDismiss()
                return
            }
            countdownSeconds--
            handler.postDelayed(this, 1000)
        }
    }

    override fun getTag(): String = "KidsModeGuideWidget"
    override fun getFunctionWidgetConfig(): FunctionWidgetConfig = FunctionWidgetConfig.Builder()
        .launchType(2)
        .setPriority(16)
        .setChronosLevel(0)
        .dismissWhenVideoChange(true)
        .dismissWhenVideoCompleted(true)
        .dismissWhenActivityStop(true)
        .build()

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        // no-op
    }

    override fun onWidgetShow(configuration: Configuration?) {
        super.onWidgetShow(configuration)
        // Any other configuration type is ignored, and the previous binding stays in place.
        val cfg = configuration as? GuideConfiguration ?: return
        this.configuration = cfg
        bindWindow(cfg.data)
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        // Reaching here before the click or the countdown ended the popup counts as an external
        // dismissal; otherwise the reason has already been reported and only the countdown is
        // stopped.
        if (!finished) {
            finished = true
            cancelCountdown()
            configuration?.onDismiss?.invoke(DismissReason.EXTERNAL)
            return
        }
        cancelCountdown()
    }

    override fun onRelease() {
        cancelCountdown()
        // Clearing configuration means any later dismiss finds no callback to invoke.
        finished = true
        configuration = null
    }

    override fun createContentView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(Layouts.layout_kids_mode_guide_popup, null, false)
        rootView = view
        backgroundImageView = view.findViewById(Ids.iv_kids_guide_bg)
        fallbackBackground = view.findViewById(Ids.v_kids_guide_fallback_bg)
        titleView = view.findViewById(Ids.tv_kids_guide_title)
        // Lifts the title by a small fixed offset.
        titleView.translationY = -TvUtils.getDimensionPixelSize(Dimens.px_4).toFloat()
        subtitleView = view.findViewById(Ids.tv_kids_guide_subtitle)
        buttonView = view.findViewById(Ids.tv_kids_guide_btn)
        countdownPrefixView = view.findViewById(Ids.tv_kids_guide_countdown_prefix)
        backIconView = view.findViewById(Ids.iv_kids_guide_back_icon)
        countdownSuffixView = view.findViewById(Ids.tv_kids_guide_countdown_suffix)
        return view
    }

    private fun bindWindow(window: GuideData.KidsModeGuideWindow) {
        // Re-arms the widget so a second show starts a fresh countdown and accepts clicks again.
        finished = false
        backgroundImageUrl = null

        val titleColor = parseColorOr(window.titleColor, Color.WHITE)
        val titleAlpha = applyAlpha(titleColor, parseOpacityOr(window.titleOpacity, 1f))
        // Subtitle and bottom text reuse the title color and only scale its alpha; for example, an
        // opaque white title with the default subtitle opacity of 0.7 gives alpha 178.
        val subtitleAlpha = applyAlpha(titleColor, parseOpacityOr(window.subTitleOpacity, 0.7f))
        val bottomTextAlpha = applyAlpha(titleColor, parseOpacityOr(window.bottomTextOpacity, 0.4f))
        // The back icon is an image rather than text, so it takes the opacity directly as view
        // alpha.
        val bottomAlpha = parseOpacityOr(window.bottomTextOpacity, 0.4f)

        titleView.text = window.title.takeIf { !it.isNullOrBlank() } ?: "给你的宝宝专属观影体验"
        titleView.setTextColor(titleAlpha)

        if (!window.subtitle.isNullOrBlank()) {
            subtitleView.text = window.subtitle
            subtitleView.setTextColor(subtitleAlpha)
            subtitleView.visibility = View.VISIBLE
        } else {
            subtitleView.visibility = View.GONE
        }

        val buttonData = window.leftButton
        buttonView.text = buttonData?.title?.takeIf { it.isNotBlank() } ?: "前往少儿模式"
        boldStyle(buttonView)
        buttonView.setTextColor(parseColorOr(window.leftButton?.titleColor, Color.parseColor("#212121")))
        buttonView.setOnClickListener {
            handleEnterClick()
        }

        countdownPrefixView.setTextColor(bottomTextAlpha)
        countdownSuffixView.setTextColor(bottomTextAlpha)
        backIconView.alpha = bottomAlpha

        // Zero or negative durations fall back to ten seconds.
        countdownSeconds = if (window.duration > 0L) window.duration else 10L
        val hasBackgroundImage = !window.backgroundImg.isNullOrBlank()
        // Kept hidden until a load starts, so a window without an image never shows an older
        // bitmap.
        backgroundImageView.visibility = View.GONE
        applyFallbackBackground(window.backgroundColor, window.backgroundOpacity, hasBackgroundImage)
        if (hasBackgroundImage) {
            loadBackgroundImage(window.backgroundImg)
        }

        setupFocus()
        startCountdown()
    }

    private fun handleEnterClick() {
        if (finished) {
            return
        }
        finished = true
        cancelCountdown()
        // The dismiss reason is reported before the enter action runs.
        configuration?.onDismiss?.invoke(DismissReason.CLICK_ENTER)
        configuration?.onEnterClick?.invoke()
    }

    private fun loadBackgroundImage(url: String?) {
        if (url.isNullOrBlank()) {
            backgroundImageUrl = null
            backgroundImageView.visibility = View.GONE
            return
        }
        backgroundImageUrl = url
        // If building or starting the request throws, the image view is hidden again, but only
        // while this URL is still current and the popup is open.
        runCatching {
            backgroundImageView.visibility = View.VISIBLE
            BiliImageLoader.with(backgroundImageView.context)
                .url(url)
                .actualImageScaleType(ScaleType.FIT_CENTER)
                .imageLoadingListener(object : ImageLoadingListener {
                    override fun onImageSet(info: ImageInfo?) {
                        if (backgroundImageUrl == url && !finished) {
                            applyBackgroundImageSize(info?.width ?: 0, info?.height ?: 0)
                            backgroundImageView.visibility = View.VISIBLE
                        }
                    }

                    override fun onImageLoadFailed(e: Throwable?) {
                        if (backgroundImageUrl == url && !finished) {
                            backgroundImageView.visibility = View.GONE
                        }
                    }
                })
                .into(backgroundImageView)
        }.onFailure {
            if (backgroundImageUrl == url && !finished) {
                backgroundImageView.visibility = View.GONE
            }
        }
    }


    private fun parseColorOr(color: String?, fallback: Int): Int {
        val normalized = color?.trim()?.takeIf { it.isNotBlank() } ?: return fallback
        // Any text that Color.parseColor rejects returns the fallback instead of throwing.
        return runCatching {
            // 9-char colors arrive as #RRGGBBAA and are reordered to #AARRGGBB, except the default color
            val finalColor = if (normalized.startsWith("#") && normalized.length == 9) {
                if (normalized.equals("#E5212121", ignoreCase = true)) {
                    normalized
                } else {
                    val body = normalized.substring(1)
                    "#${body.substring(6, 8)}${body.substring(0, 6)}"
                }
            } else {
                normalized
            }
            Color.parseColor(finalColor)
        }.getOrElse { fallback }
    }

    private fun parseOpacityOr(opacity: String?, fallback: Float): Float {
        // Out-of-range values are clamped, so "1.5" becomes 1; text that is not a number uses the
        // fallback.
        return opacity?.toFloatOrNull()?.coerceIn(0f, 1f) ?: fallback
    }

    private fun applyAlpha(color: Int, alpha: Float): Int {
        val base = Color.alpha(color)
        // Multiplies the color's own alpha rather than replacing it, so a translucent color stays
        // fainter; 255 × 0.4 gives 102.
        val nextAlpha = (base * alpha).toInt().coerceIn(0, 255)
        return Color.argb(nextAlpha, Color.red(color), Color.green(color), Color.blue(color))
    }

    private fun applyFallbackBackground(color: String?, opacity: String?, hasBackgroundImage: Boolean) {
        // An explicit color wins; with no color, the panel is transparent when an image will cover
        // it and the default dark fill otherwise.
        val resolved = if (!color.isNullOrBlank()) {
            applyAlpha(parseColorOr(color, Color.parseColor("#E5212121")), parseOpacityOr(opacity, 1f))
        } else if (hasBackgroundImage) {
            Color.TRANSPARENT
        } else {
            Color.parseColor("#E5212121")
        }

        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // The rounded corners apply only to this fill layer, not to the image view.
            cornerRadius = TvUtils.getDimensionPixelSize(Dimens.px_20).toFloat()
            setColor(resolved)
        }
        fallbackBackground.background = drawable
    }

    private fun applyBackgroundImageSize(imageWidth: Int, imageHeight: Int) {
        // Unknown or zero sizes from the listener leave the layout unchanged.
        if (imageWidth <= 0 || imageHeight <= 0) {
            return
        }
        val params = backgroundImageView.layoutParams ?: return
        // Scales the image by the ratio of the real content width to 412; for example, if
        // contentWidth were 618, a 412×278 image would become 618×417.
        val scale = contentWidth / 412f
        val targetWidth = (imageWidth * scale).roundToInt()
        val targetHeight = (imageHeight * scale).roundToInt()
        // Skips the layout update when the size already matches, avoiding a needless relayout.
        if (params.width == targetWidth && params.height == targetHeight) {
            return
        }
        params.width = targetWidth
        params.height = targetHeight
        backgroundImageView.layoutParams = params
        BLog.i(
            "KidsModeGuideBgTrace",
            "updateBackgroundImageSize applied: imageWH=${imageWidth}x${imageHeight}, scale=$scale, " +
                "scaledWH=${targetWidth}x${targetHeight}, contentWH=${contentWidth}x${contentHeight}, " +
                "lpAfter=${params.width}x${params.height}",
        )
    }

    private fun setupFocus() {
        rootView.isFocusable = true
        rootView.isFocusableInTouchMode = true
        buttonView.isFocusable = true
        buttonView.isFocusableInTouchMode = true
        buttonView.isClickable = true
        // Deferred to the view's queue so the request runs after the current binding finishes.
        rootView.post {
            buttonView.requestFocus()
        }
    }

    private fun startCountdown() {
        // Removes any pending tick first so a rebind never runs two countdowns at once.
        cancelCountdown()
        handler.post(countdownRunnable)
    }

    private fun cancelCountdown() {
        handler.removeCallbacks(countdownRunnable)
    }

    private fun onAutoDismiss() {
        if (finished) {
            return
        }
        finished = true
        cancelCountdown()
        configuration?.onDismiss?.invoke(DismissReason.AUTO)
    }

    private fun applyCountdownText(seconds: Long) {
        // The template comes from the window's bottom text; "%ds" is replaced by the seconds, so 7
        // gives "7s".
        val template = configuration?.data?.bottomText?.takeIf { it.isNotBlank() }
            ?: "%ds后消失，按{back_icon}关闭"
        val countdownDescription = template.replace("%ds", "${seconds}s")
        // With limit 2, only the first "{back_icon}" splits the text; any later one stays
        // literally in the suffix.
        val segments = countdownDescription.split("{back_icon}", limit = 2)

        // Two segments mean the placeholder was found, so the back-key icon is placed between the
        // prefix and suffix views.
        if (segments.size == 2) {
            countdownPrefixView.text = segments[0]
            backIconView.visibility = View.VISIBLE
            backIconView.setImageResource(Drawables.icon_kids_guide_back_key)
            countdownSuffixView.visibility = View.VISIBLE
            countdownSuffixView.text = segments[1]
        } else {
            countdownPrefixView.text = countdownDescription
            backIconView.visibility = View.GONE
            countdownSuffixView.visibility = View.GONE
        }
    }
}
