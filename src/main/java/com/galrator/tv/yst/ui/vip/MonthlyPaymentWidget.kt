/*
 * Shows a vertical list of monthly VIP price options next to a payment QR code, and keeps the code
 * in step with the focused option. Selecting an item shows a loading state, records its position
 * and a key built from id and buyNum, then either renders the item's link as a QR directly or asks
 * PayManager.Launcher for a payment code, handing over payCallback and qrcodeCache. The launcher
 * calls back into buildQrCode, whose bitmap is posted to the UI thread and dropped if currentKey
 * has since changed. On a successful payment the cache entry is removed and the current item is
 * selected again, so a fresh code is fetched.
 */
package com.galrator.tv.yst.ui.vip

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.WorkerThread
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bolts.Task
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.vip.VipPanel.Content
import com.galrator.tv.yst.api.vip.VipQrcode
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.widget.DrawRelativeLayout
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.scrollAndFocus
import java.lang.ref.WeakReference
import java.util.HashMap
import kotlin.Pair
import tv.danmaku.android.log.BLog

class MonthlyPaymentWidget : BaseFragment() {
    private var tipsView: TextView? = null
    private var qrCodeView: ImageView? = null
    var promoCode: String? = null
    var promoTag: String? = null
    var extraParam: String? = null
    var selectedContent: Content? = null
    private var qrErrorHolder: DrawRelativeLayout? = null
    private var loadingView: ProgressBar? = null
    private var paymentBg: View? = null
    /**
     * Set by setPriceList and cleared by the first matching layout pass in the custom layout
     * manager, so the jump to the first item runs once per loaded list.
     */
    private var contentLoaded = false
    private var contentList: TvRecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Index into adapter.priceList of the last selected item; it is used for refocusing and for
     * choosing the default QR tip.
     */
    var lastPosition = 0
        private set
    /**
     * Key of the QR the screen currently wants; any finished QR whose key differs is discarded.
     */
    var currentKey: String? = null
        private set
    private var reportFrom: String? = null
    val adapter = MonthlyRvAdapter(WeakReference(this))
    private val requestTracker = RequestTracker()
    /**
     * Shared with PayManager.Launcher through fetchPayQrCode; onPayResult removes the entry for
     * the finished key.
     */
    private var qrcodeCache = hashMapOf<String, VipQrcode>()
    val pageType: Int? = 1

    init {
        BiliAccount.get(FoundationAlias.getFapp())
    }

    fun getLayoutManager(): LinearLayoutManager? = layoutManager
    fun getQrcodeCache(): HashMap<String, VipQrcode> = qrcodeCache
    fun getContentList(): TvRecyclerView? = contentList
    val isFirstItemFocused: Boolean
        get() = layoutManager?.findViewByPosition(0)?.hasFocus() == true

    fun refocusLastItem() {
        // The bounds check makes this do nothing on an empty list or after the list shrank below
        // the saved position.
        if (lastPosition < adapter.priceList.size) {
            selectItem(lastPosition, adapter.priceList[lastPosition])
        }
    }

    fun selectItem(position: Int, content: Content) {
        // The order matters: currentKey must be updated before the fetch starts, so results from
        // an earlier selection fail the key check in showQrCode. Example: id 12 with buyNum 3
        // gives the literal key "12 + 1 + 3".
        showLoadingState()
        lastPosition = position
        currentKey = "${content.id} + 1 + ${content.buyNum}"
        fetchPayQrCode(currentKey!!, content)
    }

    fun fetchPayQrCode(key: String, content: Content) {
        // Link items are handled entirely locally; tryShowLinkQrCode returns true even when the
        // bitmap fails, so such items never reach the pay launcher.
        if (tryShowLinkQrCode(content)) {
            return
        }
        activity?.let {
            PayManager.Launcher.requestQrCode(
                it,
                payCallback,
                key,
                content,
                qrcodeCache,
                this.promoCode,
                this.promoTag,
                content.couponToken,
                this.extraParam,
            )
        }
    }

    fun scrollToTop() {
        // A zero delay still defers the scroll until after the view's queued work, such as a
        // pending layout.
        contentList?.postDelayed({
            contentList?.scrollAndFocus(0, false)
        }, 0)
    }

    fun setReportFrom(reportFrom: String?) {
        this.reportFrom = reportFrom
    }

    fun setPriceList(content: List<Content>) {
        // The flag must be set before notifyDataSetChanged so the layout pass that follows the
        // change can move focus to the first row.
        contentLoaded = true
        adapter.priceList.clear()
        adapter.priceList.addAll(content)
        adapter.notifyDataSetChanged()
        adapter.applyUpgradePricing(adapter.priceList)

        // Height is only recomputed while the fragment is attached and visible; onCreateView
        // recomputes it anyway when the view is built.
        if (isAdded && !isHidden) {
            updateListHeight()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.widget_monthly_payment, container, false)
        paymentBg = view.findViewById(R.id.payment_bg)
        contentList = view.findViewById(R.id.content)
        qrCodeView = view.findViewById(R.id.qrcode)
        qrErrorHolder = view.findViewById(R.id.qr_error_holder)
        qrErrorHolder?.setUpDrawable(R.drawable.shape_rectangle_with_8corner_stroke_red_width_6)
        // Toggles the up drawable so the red outline shows only while the retry holder has focus.
        qrErrorHolder?.setOnFocusChangeListener { v, hasFocus ->
            qrErrorHolder?.isUpEnabled = hasFocus
        }
        // The listener always returns true, so the holder consumes every key. Left, center or
        // enter on key down sends focus back to the last selected row, posted so the row exists
        // after scrolling.
        qrErrorHolder?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN &&
                (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                        keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                        keyCode == KeyEvent.KEYCODE_ENTER ||
                        keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)
            ) {
                contentList?.scrollToPosition(lastPosition)
                contentList?.post {
                    layoutManager?.findViewByPosition(lastPosition)?.requestFocus()
                }
                InfoEyesReportHelper.reportGeneral("tv_member_click", "4")
            }
            true
        }
        tipsView = view.findViewById(R.id.qrcode_tips)
        loadingView = view.findViewById(R.id.qr_loading)
        layoutManager =
            object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                override fun onLayoutChildren(
                    recycler: RecyclerView.Recycler?,
                    state: RecyclerView.State?,
                ) {
                    super.onLayoutChildren(recycler, state)
                    // Reacts only to a real structural change outside animations and pre-layout,
                    // and only once after new data, so normal scrolling or item updates do not
                    // steal focus.
                    if (state != null && state.didStructureChange() && !state.willRunSimpleAnimations() && !state.willRunPredictiveAnimations() && !state.isPreLayout() && contentLoaded) {
                        contentLoaded = false
                        contentList?.scrollToPosition(0)
                        contentList?.getChildAt(0)?.requestFocus()
                    }
                }
            }
        contentList?.apply {
            this.setLayoutManager(this@MonthlyPaymentWidget.getLayoutManager())
            this.setAdapter(this@MonthlyPaymentWidget.adapter)
            this.setOnInterceptListener(EdgeFocusInterceptListener())
        }
        updateListHeight()
        InfoEyesReportHelper.reportVisit(
            "tv_member_view",
            InfoEyesReportHelper.generateFrom(reportFrom.orEmpty()),
        )
        return view
    }

    override fun onDestroy() {
        // Both cancellations happen before super.onDestroy.
        requestTracker.setCanceled(true)
        pendingTask?.cancel()
        super.onDestroy()
    }

    private val payCallback =
        object : PayManager.PayCallback2 {
            override fun onPayResult(
                key: String,
                success: Boolean,
                content: Content,
            ) {
                // The entry is removed whether or not the payment succeeded.
                val qrcode = qrcodeCache.remove(key)
                BLog.e("vip", "$key [] ${qrcode?.token}")
                if (success) {
                    val focusView =
                        layoutManager?.findViewByPosition(lastPosition)
                    // If the last row is not on screen, no new QR is fetched after a successful
                    // payment.
                    if (focusView != null) {
                        if (!focusView.isFocused) {
                            focusView.requestFocus()
                        }
                        selectItem(lastPosition, content)
                        InfoEyesReportHelper.reportGeneral(
                            "tv_member_click", "3",
                            "${content.id}",
                        )
                    }
                }
            }

            override fun buildQrCode(
                key: String,
                url: String,
                accessKey: String,
                token: String,
                content: Content,
            ): Pair<String, String>? {
                return createPayQrCode(key, url, accessKey, token, content)
            }
        }

    /**
     * Renders the payment URL as a bitmap of size px_500 and returns the access key and token to
     * PayManager when drawing succeeds, or null after showing the retry tip. UI work is posted
     * through showQrCode or showErrorTip, so this can run off the main thread.
     */
    @WorkerThread
    fun createPayQrCode(
        key: String,
        url: String,
        accessKey: String,
        token: String,
        content: Content,
    ): Pair<String, String>? {
        val imageTarget =
            url.getQrCodeBitmap(
                FoundationAlias.getFapp().resources.getDimensionPixelSize(R.dimen.px_500),
            )
        if (imageTarget == null) {
            showErrorTip("获取二维码失败，点击重试")
            return null
        }
        showQrCode(key, imageTarget, content)
        return Pair(accessKey, token)
    }

    /**
     * Posts to the UI thread so worker-thread callers can use it; it makes the error holder
     * focusable so the user can reach it and press to retry.
     */
    fun showErrorTip(str: String) {
        Task.UI_THREAD_EXECUTOR.execute {
            tipsView?.text = str
            loadingView?.visibility = View.GONE
            qrCodeView?.animate()?.alpha(0f)?.start()
            qrErrorHolder?.visibility = View.VISIBLE
            qrErrorHolder?.isFocusable = true
        }
    }

    /**
     * Runs on the caller's thread; it hides the error holder and makes it unfocusable, so focus
     * cannot land on it while loading.
     */
    fun showLoadingState() {
        tipsView?.text = "加载中，请耐心等待"
        qrCodeView?.animate()?.alpha(0f)?.start()
        qrErrorHolder?.visibility = View.INVISIBLE
        qrErrorHolder?.isFocusable = false
        loadingView?.visibility = View.VISIBLE
    }

    private fun updateListHeight() {
        val size = adapter.priceList.size
        // Lists of four or more items keep the layout's own height. Otherwise the height is rows
        // times px_136 plus px_64 padding, for example 2 rows give 2·px_136 + px_64, and an empty
        // list gives 0. Reassigning layoutParams makes the view apply the new height.
        if (size < 4) {
            val item = TvUtils.getDimensionPixelSize(R.dimen.px_136)
            val padding = if (size == 0) 0 else TvUtils.getDimensionPixelSize(R.dimen.px_64)
            paymentBg?.layoutParams?.height = item * size + padding
            paymentBg?.layoutParams = paymentBg?.layoutParams
        }
        // The width is set in a posted task to twice px_552, after the current layout.
        contentList?.post {
            contentList?.let {
                it.layoutParams = contentList?.layoutParams?.apply {
                    width = TvUtils.getDimensionPixelSize(R.dimen.px_552) * 2
                }
            }
        }
    }

    private fun showQrCode(
        key: String,
        bitmap: Bitmap,
        content: Content,
    ) {
        Task.UI_THREAD_EXECUTOR.execute {
            // Skips all work once the fragment is leaving, because the views and getString would
            // no longer be usable.
            if (!isAdded || isDetached || isRemoving) return@execute

            // A stale result from an earlier selection is recycled right away, since nothing else
            // holds it.
            if (currentKey != key) {
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
                return@execute
            }
            // The previous bitmap is kept in the view's tag; it is detached from the view before
            // recycling, so the view never draws a recycled bitmap.
            qrCodeView?.let { view ->
                (view.getTag(R.id.barcode) as? Bitmap)?.let { old ->
                    view.setImageBitmap(null)
                    if (!old.isRecycled) {
                        old.recycle()
                    }
                }
                view.setTag(R.id.barcode, bitmap)
                view.setImageBitmap(bitmap)
            }
            // With no qrTip of its own, an item with price at or below zero and no productId gets
            // the special default tip; any other item gets the normal one.
            if (TextUtils.isEmpty(content.qrTip)) {
                if (adapter.priceList[lastPosition].price <= 0 &&
                    adapter.priceList[lastPosition].productId == null
                ) {
                    tipsView?.text = String.format(getString(R.string.vip_month_payment_qr_default_tips_for_special))
                } else {
                    tipsView?.text = String.format(getString(R.string.vip_month_payment_qr_default_tips))
                }
            } else {
                tipsView?.text = content.qrTip
            }
            loadingView?.visibility = View.GONE
            qrCodeView?.animate()?.alpha(1f)?.start()
            qrErrorHolder?.visibility = View.INVISIBLE
        }
    }

    class EdgeFocusInterceptListener : TvRecyclerView.OnInterceptListener {
        override fun onIntercept(
            event: KeyEvent,
            recyclerView: TvRecyclerView,
            focused: View,
        ): Int {
            // UP on the first row or DOWN on the last row returns 1; every other key or position
            // returns 3. With no adapter the count is 0, so DOWN never matches.
            return when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (recyclerView.getChildLayoutPosition(focused) == 0) {
                        1
                    } else {
                        3
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (recyclerView.getChildLayoutPosition(focused) + 1 == (recyclerView.adapter?.itemCount ?: 0)) {
                        1
                    } else {
                        3
                    }
                }
                else -> 3
            }
        }
    }

    /**
     * Same display steps as showQrCode, except the tip comes from the argument and is written
     * before the stale-key check.
     */
    private fun showQrCodeWithKey(
        key: String,
        bitmap: Bitmap,
        tips: String?,
    ) {
        Task.UI_THREAD_EXECUTOR.execute {
            if (!isAdded || isDetached || isRemoving) return@execute

            if (TextUtils.isEmpty(tips)) {
                if (adapter.priceList[lastPosition].price <= 0 &&
                    adapter.priceList[lastPosition].productId == null
                ) {
                    tipsView?.text = String.format(getString(R.string.vip_month_payment_qr_default_tips_for_special))
                } else {
                    tipsView?.text = String.format(getString(R.string.vip_month_payment_qr_default_tips))
                }
            } else {
                tipsView?.text = tips
            }
            if (currentKey != key) {
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
                return@execute
            }
            qrCodeView?.let { view ->
                (view.getTag(R.id.barcode) as? Bitmap)?.let { old ->
                    view.setImageBitmap(null)
                    if (!old.isRecycled) {
                        old.recycle()
                    }
                }
                view.setTag(R.id.barcode, bitmap)
                view.setImageBitmap(bitmap)
            }
            loadingView?.visibility = View.GONE
            qrCodeView?.animate()?.alpha(1f)?.start()
            qrErrorHolder?.visibility = View.INVISIBLE
        }
    }

    private fun tryShowLinkQrCode(content: Content): Boolean {
        // Only items without a productId but with a non-empty link take this path; the QR uses the
        // larger px_558 size and the same key format as selectItem.
        if (content.productId == null && !TextUtils.isEmpty(content.link)) {
            val key = "${content.id} + 1 + ${content.buyNum}"
            val qrCode =
                content.link!!.getQrCodeBitmap(
                    FoundationAlias.getFapp().resources.getDimensionPixelSize(R.dimen.px_558),
                )
            if (qrCode == null) {
                showErrorTip("获取二维码失败，点击重试")
            } else {
                showQrCodeWithKey(key, qrCode, content.qrTip)
            }
            return true
        }
        return false
    }

    /**
     * onDestroy cancels this task, if it is set.
     */
    private var pendingTask: PendingTask? = null

    companion object
}
