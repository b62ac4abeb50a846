/*
 * Shows a QR code over an ad during a window of playback progress. initDataAndShow draws the QR
 * bitmap, background and texts, turns the start time and show length into a startTime..endTime
 * window, and makes the view visible. onProgressUpdate then reveals the QR when progress enters
 * the window and hides it when progress leaves. When an animation URL is given and
 * TopSpeedHelper.isTopSpeed() is false, a reveal near the window start plays a Lottie animation
 * first, and onAnimationEnd swaps it for the info and scanning views. stopShowQr hides everything
 * and drops the listener.
 */
package com.galrator.tv.yst.support.ad

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.DimenRes2
import app.core.DrawableIds8
import app.core.IdRes3
import app.core.LayoutRes3
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.lib.image.TvImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getQrCodeBitmap
import kotlin.math.abs
import tv.danmaku.android.log.BLog

class AdQrCodeView : ConstraintLayout, Animator.AnimatorListener, IQrCodeView {
    /**
     * 是否已inflate view
     */
    private var viewInflated: Boolean = false

    private var qrImage: ImageView? = null

    private var qrBackground: SimpleDraweeView? = null

    private var scanningView: View? = null

    private var qrAnimation: LottieAnimationView? = null

    private var qrInfoLayout: LinearLayout? = null

    private var qrTitle: TextView? = null

    private var qrTip: TextView? = null

    /**
     * Set per initDataAndShow call; true only when an animation URL was given and top-speed mode
     * is off.
     */
    private var hasAnimation: Boolean = false

    /**
     * True from the first progress inside the window until hideQr, so onQrShow fires once per
     * entry into the window.
     */
    private var qrShown: Boolean = false

    private var qrListener: IQrCodeView.QrListener? = null

    /**
     * Both bounds stay at Int.MAX_VALUE until initDataAndShow sets them, so before that only a
     * progress of exactly Int.MAX_VALUE falls in the window.
     */
    private var startTime = Int.MAX_VALUE

    private var endTime = Int.MAX_VALUE

    data class ShowQrCodeData(
            val qrUri: String?,
            val startTime: Long,
            val showTime: Long,
            val bgUri: String?,
            val animationUri: String?,
            val topText: String?,
            val bottomText: String?
    ) : IQrCodeView.QrCodeData()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Inflates and looks up the children only on the first call, but resets the info, scanning and
     * animation views on every call, so each new data set starts with the QR hidden.
     */
    private fun ensureViewInflated() {
        if (!viewInflated) {
            viewInflated = true
            LayoutInflater.from(context).inflate(LayoutRes3.layout_ad_qr_code, this)
            qrBackground = findViewById(IdRes3.sv_qr_bg)
            qrImage = findViewById(IdRes3.iv_qr_img)
            scanningView = findViewById(IdRes3.qr_code_scanning_view)
            qrAnimation = findViewById(IdRes3.lav_qr)
            qrInfoLayout = findViewById(IdRes3.ll_qr_info)
            qrTitle = findViewById(IdRes3.tv_qr_title)
            qrTip = findViewById(IdRes3.tv_qr_tip)
            qrAnimation?.addAnimatorListener(this)
            qrAnimation?.setFailureListener { logLoadError(it) }
        }
        qrInfoLayout?.visibility = GONE
        scanningView?.visibility = GONE
        qrAnimation?.visibility = INVISIBLE
    }

    /**
     * Does nothing unless the QR is showing; the animation is cancelled and removed only if it is
     * still running.
     */
    private fun hideQr() {
        if (qrShown) {
            if (qrAnimation?.isAnimating == true) {
                qrAnimation?.cancelAnimation()
                qrAnimation?.visibility = GONE
            }
            qrInfoLayout?.visibility = GONE
            scanningView?.visibility = GONE
            qrShown = false
        }
    }

    override fun getTriggerMode(): Int {
        return -1
    }

    override fun isVisible(): Boolean {
        return false
    }

    override fun initDataAndShow(
            data: IQrCodeView.QrCodeData,
            listener: IQrCodeView.QrListener,
            intProvider: (() -> Int)?,
            boolProvider: (() -> Boolean)?
    ) {
        // Other QrCodeData types are ignored and leave the current state untouched.
        if (data !is ShowQrCodeData) {
            return
        }
        BLog.i(TAG, "initData qrUri: ${data.qrUri} appearTime: ${data.startTime} " +
                "hideTime: ${data.showTime} bgUri: ${data.bgUri} animationUri: ${data.animationUri}")
        // The old QR is hidden before the new data is checked, so it stays hidden even when the
        // new data is rejected below.
        hideQr()
        if (data.qrUri.isNullOrEmpty()) {
            return
        }
        val bitmap = data.qrUri.getQrCodeBitmap(TvUtils.getDimensionPixelSize(DimenRes2.px_265), roundRect = 0f)
        // With no URI or no bitmap the method returns before inflating and before setting
        // visibility and the listener, so onProgressUpdate keeps doing nothing if the view is not
        // visible.
        if (bitmap == null) return
        ensureViewInflated()
        if (!data.bgUri.isNullOrEmpty()) {
            TvImageLoader.get().displayImage(ImageUrlHelper.forCustom(data.bgUri,
                    TvUtils.getDimensionPixelSize(DimenRes2.px_300), TvUtils.getDimensionPixelSize(DimenRes2.px_300)), qrBackground)
        } else {
            TvImageLoader.get().displayImage(0, qrBackground)
        }
        qrImage?.setImageBitmap(bitmap)
        qrTip?.text = data.bottomText
        // With no top text the title is removed and the info layout loses its rounded black
        // background.
        if (data.topText.isNullOrEmpty()) {
            qrTitle?.visibility = GONE
            qrInfoLayout?.setBackgroundResource(0)
        } else {
            qrTitle?.visibility = View.VISIBLE
            qrInfoLayout?.setBackgroundResource(DrawableIds8.shape_rectangle_with_16corner_black)
            qrTitle?.text = data.topText
        }
        // Non-positive values fall back to the defaults, e.g. startTime 0 and showTime 8000 give a
        // window of 5000..13000, and both at 0 give 5000..10000.
        startTime = if (data.startTime > 0) {
            data.startTime.toInt()
        } else {
            QR_DEFAULT_START_TIME
        }
        // The whole if expression is added to startTime, so endTime is always startTime plus the
        // chosen length.
        endTime = startTime + if (data.showTime > 0) {
            data.showTime.toInt()
        } else {
            QR_DEFAULT_SHOW_TIME
        }
        hasAnimation = !data.animationUri.isNullOrEmpty() && !TopSpeedHelper.isTopSpeed()
        if (hasAnimation) {
            BLog.i(TAG, "initData hasAnimation")
            qrAnimation?.setAnimationFromUrl(data.animationUri)
        }
        // onProgressUpdate only acts while this view is VISIBLE.
        visibility = View.VISIBLE
        qrListener = listener
    }

    override fun updateQrForbid(isForbidden: Boolean) {
        super.updateQrForbid(isForbidden)
    }

    override fun onAnimationStart(animation: Animator?) {
    }

    /**
     * Runs when the Lottie animation finishes and replaces it with the QR info and scanning views.
     */
    override fun onAnimationEnd(animation: Animator?) {
        qrAnimation?.visibility = INVISIBLE
        qrInfoLayout?.visibility = View.VISIBLE
        scanningView?.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

    /**
     * For a window of 5000..10000, progress 5400 is 400 past the start, under 1500, so the
     * animation plays if its duration is above 0; progress 7000 on first entry, e.g. after a seek,
     * shows the QR directly. Progress outside the window hides the QR, so re-entering shows it
     * again and calls onQrShow again.
     */
    override fun onProgressUpdate(progress: Int) {
        if (visibility != VISIBLE) {
            return
        }
        if (progress in startTime..endTime) {
            if (!qrShown) {
                if (hasAnimation && (qrAnimation?.duration ?: 0L) > 0L && abs(progress - startTime) < 1500) {
                    BLog.i(TAG, "playAnimation")
                    qrAnimation?.visibility = View.VISIBLE
                    qrAnimation?.playAnimation()
                } else {
                    BLog.i(TAG, "show qrCode")
                    qrInfoLayout?.visibility = View.VISIBLE
                    scanningView?.visibility = View.VISIBLE
                }
                qrShown = true
                qrListener?.onQrShow()
            }
        } else {
            hideQr()
        }
    }

    /**
     * Leaves the view GONE, so later progress updates are ignored until initDataAndShow runs
     * again.
     */
    override fun stopShowQr() {
        hideQr()
        qrAnimation?.clearAnimation()
        visibility = GONE
        qrListener = null
    }

    fun setQrListener(listener: IQrCodeView.QrListener) {
        qrListener = listener
    }

    override fun setVisible(visible: Boolean, withGlobalQrCode: Boolean, ignoreLimit: Boolean) {
    }

    override fun getCurrentQrItem(): IQrCodeView.QrItemData? {
        return super.getCurrentQrItem()
    }

    companion object {
        const val TAG = "AdQrCodeView"

        const val QR_DEFAULT_START_TIME = 5000

        const val QR_DEFAULT_SHOW_TIME = 5000

        /**
         * Installed as the Lottie failure listener when the layout is inflated.
         */
        private fun logLoadError(it: Throwable) {
            BLog.e(TAG, "Unable to load composition " + it)
        }
    }
}
