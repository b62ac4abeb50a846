/*
 * Shows a rounded card holding a QR code that is generated from a URL fetched by a caller-supplied
 * suspend function, with caption text above and an error mask over the image. bind() stores the
 * URL supplier, TTL provider and callback, and refresh() must come after it: load() fetches the
 * URL and renders the bitmap in the background, then handles the result on the UI thread. On
 * success an expiry runnable is scheduled on the main handler to show the expired state; on
 * failure the mask appears. Clicking the mask or calling retryIfShown() loads again. errorMode
 * switches captions and mask texts between fixed resources and the panel's data.
 */
package com.galrator.tv.yst.tvassistant

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.core.view.ViewCompat

import app.core.R

import bolts.Task

import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.tvassistant.TvAssistantQrCodeData
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.support.getQrCodeBitmap

import kotlinx.coroutines.runBlocking

import tv.danmaku.android.log.BLog

/**
 * Sizes, caption style and padding come from the TvAssistantQrView styleable, with dimension
 * resources as defaults when attrs is null or an attribute is absent.
 */
class TvAssistantQrView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Bound to the main looper, so the expiry runnable always runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val imageContainer: FrameLayout
    private val qrImage: ImageView
    private val errorMask: View
    private val gap: Space
    private val captionRow: LinearLayout
    private val captionPrefix: TextView
    private val captionIcon: BiliImageView
    private val captionSuffix: TextView
    private val captionSecond: TextView
    private val errorIcon: BiliImageView
    private val errorText: TextView
    private val retryText: TextView

    /**
     * Supplies the scan guide for captions and the stateViews for mask texts; when it is null,
     * those texts are left empty.
     */
    private var panel: TvAssistantQrCodeData.QrPanel? = null
    /**
     * Read by both bindPanel and showState to choose fixed string resources over the panel's
     * texts.
     */
    private var errorMode = false
    private var qrSize = 0
    private var cardRadius = 0f
    private var gapSize = 0
    private var secondCaptionMarginTop = 0
    private var cardPaddingBottom = 0
    private var showSecondCaption = false
    /**
     * Both this and ttlProvider must be set through bind(); load() returns silently while either
     * is null.
     */
    private var urlSupplier: (suspend () -> String?)? = null
    private var ttlProvider: (() -> Int)? = null
    private var listener: LoadCallback? = null
    /**
     * Blocks overlapping loads; it is cleared only when the background task completes, in either
     * branch of the continuation.
     */
    private var loading = false
    /**
     * Captured when a load starts; detaching increments it, so a result that arrives later is
     * recycled instead of shown.
     */
    private var loadGeneration = 0

    /**
     * A single instance, so removeCallbacks can cancel the pending expiry.
     */
    private val expiryRunnable = Runnable {
        onExpired()
    }

    init {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.widget_tv_assistant_qr, this, true)

        imageContainer = findViewById(R.id.tv_assistant_qr_image_container)
        qrImage = findViewById(R.id.tv_assistant_qr_image)
        errorMask = findViewById(R.id.tv_assistant_qr_error_mask)
        gap = findViewById(R.id.tv_assistant_qr_gap)
        captionRow = findViewById(R.id.tv_assistant_qr_caption_row)
        captionPrefix = findViewById(R.id.tv_assistant_qr_caption_prefix)
        captionIcon = findViewById(R.id.tv_assistant_qr_caption_icon)
        captionSuffix = findViewById(R.id.tv_assistant_qr_caption_suffix)
        captionSecond = findViewById(R.id.tv_assistant_qr_caption_second)
        errorIcon = findViewById(R.id.tv_assistant_qr_error_icon)
        errorText = findViewById(R.id.tv_assistant_qr_error_text)
        retryText = findViewById(R.id.tv_assistant_qr_retry_text)
        errorMask.setOnClickListener { onErrorMaskClick() }

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TvAssistantQrView)
        qrSize = typedArray.getDimensionPixelSize(
            R.styleable.TvAssistantQrView_tvAssistantQrSize,
            resources.getDimensionPixelSize(R.dimen.px_480)
        )
        cardRadius = typedArray.getDimension(
            R.styleable.TvAssistantQrView_tvAssistantCardRadius,
            resources.getDimension(R.dimen.px_12)
        )
        gapSize = typedArray.getDimensionPixelSize(
            R.styleable.TvAssistantQrView_tvAssistantGapSize,
            resources.getDimensionPixelSize(R.dimen.px_20)
        )
        secondCaptionMarginTop = typedArray.getDimensionPixelSize(
            R.styleable.TvAssistantQrView_tvAssistantSecondCaptionMarginTop,
            resources.getDimensionPixelSize(R.dimen.px_8)
        )
        cardPaddingBottom = typedArray.getDimensionPixelSize(
            R.styleable.TvAssistantQrView_tvAssistantCardPaddingBottom,
            resources.getDimensionPixelSize(R.dimen.px_24)
        )
        showSecondCaption = typedArray.getBoolean(
            R.styleable.TvAssistantQrView_tvAssistantShowSecondCaption,
            false
        )
        val captionColor = typedArray.getColor(
            R.styleable.TvAssistantQrView_tvAssistantCaptionColor,
            0xFF212121.toInt()
        )
        val captionBold = typedArray.getBoolean(R.styleable.TvAssistantQrView_tvAssistantCaptionBold, false)
        val captionSize = typedArray.getDimensionPixelSize(
            R.styleable.TvAssistantQrView_tvAssistantCaptionSize,
            resources.getDimensionPixelSize(R.dimen.px_36)
        )
        typedArray.recycle()

        (imageContainer.layoutParams).let {
            it.width = qrSize
            it.height = qrSize
            imageContainer.layoutParams = it
        }
        gap.layoutParams = gap.layoutParams.apply {
            height = gapSize
        }
        // The cast assumes the inflated layout gives margin params; any other type throws
        // ClassCastException.
        val secondParams = captionSecond.layoutParams as ViewGroup.MarginLayoutParams
        secondParams.topMargin = secondCaptionMarginTop
        captionSecond.layoutParams = secondParams
        captionSecond.visibility = if (showSecondCaption) VISIBLE else GONE

        // Only the prefix and suffix get the configured colour, size and bold; the second caption
        // keeps its layout styling.
        captionPrefix.setTextColor(captionColor)
        captionSuffix.setTextColor(captionColor)
        captionPrefix.setTextSize(TypedValue.COMPLEX_UNIT_PX, captionSize.toFloat())
        captionSuffix.setTextSize(TypedValue.COMPLEX_UNIT_PX, captionSize.toFloat())
        if (captionBold) {
            captionPrefix.boldStyle()
            captionSuffix.boldStyle()
        }

        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(0xFFEEEEEE.toInt())
            cornerRadius = cardRadius
        }
        // Uses the fixed padding on the left, top and right; only the bottom padding is
        // configurable.
        val p = resources.getDimensionPixelSize(R.dimen.px_20)
        setPadding(p, p, p, cardPaddingBottom)
    }

    fun bindPanel(panel: TvAssistantQrCodeData.QrPanel?, errorMode: Boolean) {
        this.panel = panel
        this.errorMode = errorMode
        val scanGuide = panel?.scanGuide
        // In errorMode the scan guide is ignored and fixed strings plus a bundled icon are shown,
        // with an early return.
        if (errorMode) {
            captionPrefix.setText(R.string.tv_assistant_dialog_qr_caption_prefix)
            captionSuffix.setText(R.string.tv_assistant_dialog_qr_caption_suffix)
            captionSecond.setText(R.string.tv_assistant_qr_caption_second)
            captionSecond.visibility = if (showSecondCaption) VISIBLE else GONE
            captionIcon.setImageResource(R.drawable.ic_tv_assistant_bili)
            captionIcon.visibility = VISIBLE
            return
        }
        captionPrefix.text = scanGuide?.prefixText ?: ""
        captionSuffix.text = scanGuide?.suffixText ?: ""
        captionSecond.text = scanGuide?.tip ?: ""
        // The tip shows only when the attribute allows it and the tip is non-empty; for example, a
        // null or "" tip hides the row even if showSecondCaption is true.
        val hasTip = showSecondCaption && !scanGuide?.tip.isNullOrEmpty()
        captionSecond.visibility = if (hasTip) VISIBLE else GONE
        loadIcon(captionIcon, scanGuide?.iconUrl)
    }

    fun refresh() {
        load()
    }

    private fun load() {
        if (loading) return
        val supplier = urlSupplier ?: return
        val ttlProvider = ttlProvider ?: return
        loading = true
        // Hides the mask, cancels the pending expiry and frees the old bitmap before fetching, so
        // a stale expiry cannot fire during the new load.
        hideErrorMask()
        cancelExpiry()
        clearQrImage()
        val generation = loadGeneration
        Task.callInBackground { fetchBitmap(supplier) }
            .continueWith({ task ->
                if (generation != loadGeneration) {
                    loading = false
                    task.result?.recycle()
                } else {
                    onLoadComplete(ttlProvider, task)
                }
            }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Runs on a background thread, where runBlocking blocks until the supplier returns. A null or
     * empty URL yields a null bitmap, which onLoadComplete treats as a failure.
     */
    private fun fetchBitmap(supplier: suspend () -> String?): Bitmap? {
        val qrCodeUrl = runBlocking { supplier.invoke() }
        return qrCodeUrl?.takeIf { it.isNotEmpty() }?.let { it.getQrCodeBitmap(qrSize) }
    }

    /**
     * onStart fires when the load finishes, not when it starts, and comes before onLoaded or
     * onFailed. A cancelled task only logs: no mask and no outcome callback.
     */
    private fun onLoadComplete(ttlProvider: () -> Int, task: Task<Bitmap?>) {
        loading = false
        listener?.onStart()
        when {
            task.isCancelled -> {
                BLog.i(TAG, "load qr cancelled")
            }
            task.isFaulted -> {
                BLog.w(TAG, "load qr failed", task.error)
                showLoadFailed()
                listener?.onFailed(task.error)
            }
            task.result == null -> {
                BLog.w(TAG, "qr bitmap is null")
                showLoadFailed()
                listener?.onFailed(null)
            }
            else -> {
                qrImage.setImageBitmap(task.result)
                // The tag keeps the bitmap so clearQrImage can find and recycle it later.
                qrImage.setTag(R.id.tv_assistant_qr_image, task.result)
                // The TTL is read at success time, so the provider can return a value for the code
                // just fetched.
                scheduleExpiry(ttlProvider())
                listener?.onLoaded(getCurrentSessionId())
            }
        }
    }

    /**
     * The bitmap is detached from the ImageView before it is recycled, so the view never draws a
     * recycled bitmap. Nothing happens if no tagged bitmap exists.
     */
    private fun clearQrImage() {
        val oldBitmap = qrImage.getTag(R.id.tv_assistant_qr_image) as? Bitmap ?: return
        qrImage.setImageBitmap(null)
        if (!oldBitmap.isRecycled) {
            oldBitmap.recycle()
        }
    }

    /**
     * Example: a TTL of 60 gives a 60,000 ms delay, and a TTL of 0 or -5 gives 300,000 ms.
     */
    private fun scheduleExpiry(ttlSeconds: Int) {
        // Falls back to 300 seconds when no positive TTL is given.
        val delay = (if (ttlSeconds > 0) ttlSeconds.toLong() else 300L) * 1000L
        // Removing first keeps at most one pending expiry.
        handler.removeCallbacks(expiryRunnable)
        handler.postDelayed(expiryRunnable, delay)
    }

    private fun showState(state: ErrorState) {
        if (errorMode) {
            errorText.setText(
                if (state == ErrorState.EXPIRED) R.string.tv_assistant_qr_error_tips
                else R.string.tv_assistant_qr_load_failed_tips
            )
            retryText.setText(R.string.tv_assistant_qr_retry_tips)
            errorIcon.setImageResource(R.drawable.ic_tv_assistant_qr_refresh)
            errorIcon.visibility = VISIBLE
            errorMask.visibility = VISIBLE
            // Focus moves to the mask, whose click listener reloads, but only while this view is
            // visible and attached.
            if (visibility == VISIBLE && ViewCompat.isAttachedToWindow(this)) {
                errorMask.requestFocus()
            }
            return
        }
        // The panel's stateViews are matched by their state string. With no match, or a null
        // panel, both texts are empty and the icon becomes invisible.
        val stateKey = if (state == ErrorState.EXPIRED) "expired" else "load_failed"
        val desc = panel?.stateViews?.firstOrNull { it.state == stateKey }
        errorText.text = desc?.title ?: ""
        retryText.text = desc?.description ?: ""
        loadIcon(errorIcon, desc?.iconUrl)
        errorMask.visibility = VISIBLE
        if (visibility == VISIBLE && ViewCompat.isAttachedToWindow(this)) {
            errorMask.requestFocus()
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so the surrounding layout does not shift.
     */
    private fun loadIcon(view: BiliImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            view.visibility = INVISIBLE
            return
        }
        view.visibility = VISIBLE
        BiliImageLoader.with(context).url(url).into(view)
    }

    /**
     * Only stores the arguments; nothing loads until refresh() is called.
     */
    fun bind(
        urlSupplier: suspend () -> String?,
        ttlSecondsProvider: () -> Int,
        listener: LoadCallback?
    ) {
        this.urlSupplier = urlSupplier
        this.ttlProvider = ttlSecondsProvider
        this.listener = listener
    }

    /**
     * loading stays true until the stale continuation clears it, so a refresh() in that window is
     * ignored.
     */
    override fun onDetachedFromWindow() {
        loadGeneration++
        cancelExpiry()
        clearQrImage()
        super.onDetachedFromWindow()
    }

    /**
     * Returns true when the mask was showing and a reload was requested, letting a caller treat
     * the event as handled. The reload itself does nothing if a load is already running.
     */
    fun retryIfShown(): Boolean {
        if (errorMask.visibility != VISIBLE) return false
        reload()
        return true
    }

    private fun onErrorMaskClick() {
        reload()
    }

    private fun reload() {
        load()
    }

    private fun expire() {
        showState(ErrorState.EXPIRED)
    }

    private fun showLoadFailed() {
        showState(ErrorState.LOAD_FAILED)
    }

    private fun hideErrorMask() {
        errorMask.visibility = GONE
    }

    private fun cancelExpiry() {
        handler.removeCallbacks(expiryRunnable)
    }

    /**
     * Read from TvAssistantBindingFlow at the moment of success and passed to onLoaded.
     */
    private fun getCurrentSessionId(): String? {
        return TvAssistantBindingFlow.getSessionId()
    }

    private fun onExpired() {
        expire()
    }

    /**
     * All three methods are called on the UI thread from onLoadComplete; onFailed receives null
     * when the URL or bitmap was missing rather than an exception.
     */
    interface LoadCallback {
        fun onStart()

        fun onLoaded(sessionId: String?)

        fun onFailed(error: Throwable?)
    }

    /**
     * Chooses which texts showState displays, from either the fixed resources or the panel's
     * "expired" or "load_failed" entry.
     */
    private enum class ErrorState {
        EXPIRED,
        LOAD_FAILED
    }

    companion object {
        private const val TAG = "TvAssistantQrView"
    }
}
