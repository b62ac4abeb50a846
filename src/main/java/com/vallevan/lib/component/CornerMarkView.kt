/*
 * Shows a corner badge either as a remote image or as a Lottie animation from a URL or an asset
 * path. Each child view is created lazily, at most once, and added to this FrameLayout. The show
 * methods make one child visible and the other hidden. The load methods skip when their view is
 * null, so a show call has to come first.
 */
package com.vallevan.lib.component

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.core.DimenRes2
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setVisible
import com.vallevan.lib.util.traceReport

/**
 * The context is forced non-null with !!, so a null context throws at construction.
 */
class CornerMarkView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr) {

    companion object {
        /**
         * Values for loadUrl's type; any type other than TYPE_LOTTIE, including TYPE_IMG, loads an
         * image.
         */
        const val TYPE_IMG = 1
        const val TYPE_LOTTIE = 2
    }

    private var lottieView: LottieAnimationView? = null
    private var imageView: BiliImageView? = null

    private fun showImage() {
        imageView
            ?: BiliImageView(context).also {
                addView(it)
                imageView = it
            }

        lottieView?.setVisible(false)
        imageView?.setVisible(true)
    }

    private fun showLottie() {
        lottieView
            ?: LottieAnimationView(context).apply {
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_END
                repeatCount = ValueAnimator.INFINITE
                // On a load failure the animation view is hidden and the error string goes to
                // traceReport.
                setFailureListener { onLottieLoadFailed(this, it) }
                // Here addView resolves to this FrameLayout, since the animation view is not a
                // ViewGroup.
                addView(this)

                lottieView = this
            }

        lottieView?.setVisible(true)
        imageView?.setVisible(false)
    }

    private fun onLottieLoadFailed(view: LottieAnimationView, e: Throwable) {
        view.setVisible(false)
        traceReport("Lottie animation load fail.", "reason" to e.toString())
    }

    private fun hideAll() {
        lottieView?.setVisible(false)
        imageView?.setVisible(false)
    }

    private fun loadImage(url: String) {
        // Positive layout heights are kept; missing params, MATCH_PARENT (-1) or WRAP_CONTENT (-2)
        // become null before nullOr receives the px_40 dimension.
        val height = layoutParams?.height
            ?.takeIf { it > 0 }.nullOr(res2Dimension(DimenRes2.px_40))
        imageView?.also {
            it.loadUrlWithHeight(url, height)
        }
    }

    /**
     * 加载远端Lottie动画并播放
     */
    private fun loadLottie(url: String) {
        lottieView?.also { view ->
            view.setAnimationFromUrl(url)
            view.playAnimation()
        }
    }

    /**
     * 加载本地asserts动画
     */
    fun loadAssertForLottie(path: String?) {
        // A null path leaves both views as they are.
        path ?: return
        showLottie()
        lottieView?.apply {
            setAnimation(path)
            playAnimation()
        }
    }

    /**
     * 按类型加载在线角标图片或Lottie动画
     */
    fun loadUrl(type: Int, url: String?) {
        // A null or blank URL such as "  " hides both views.
        if (url.isNullOrBlank()) {
            hideAll()
            return
        }

        if (type == TYPE_LOTTIE) {
            showLottie()
            loadLottie(url)
        } else {
            showImage()
            loadImage(url)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // With no animation view the test is null == false, which is false, so nothing plays; an
        // existing idle animation is restarted.
        if (lottieView?.isAnimating == false) {
            lottieView?.playAnimation()
        }
    }
}
