/*
 * Drives the VIP upgrade payment screen: the user picks a row from a list, an order is started for
 * it, and its URL is encoded into a QR code with a price hint. startPayment records the row and an
 * order key and shows the loading state. It then chains PaymentFlow steps whose callbacks call
 * generateQrCode, which posts showQrCode or showQrError to the UI thread. orderKey, focusPosition
 * and qrCodeCache are shared across these steps, and showQrCode discards any bitmap whose key is
 * no longer the current order. onCreateView wires the views, D-pad handling and the list, and
 * onDestroy cancels pending work.
 */
package com.galrator.tv.yst.ui.vip

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.support.annotation.WorkerThread
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import bl.AppContextHolder
import bl.Canceller
import bolts.Task as Executors
import app.core.PvTrackerUtils as FragmentDefaults
import bl.PageStatsProvider

import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.vip.VipQrcode
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.DeviceSettings
import com.galrator.tv.yst.support.QrCodeEncoder
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.coupon.CouponActivity
import com.galrator.tv.yst.ui.setting.FaqActivity
import com.galrator.tv.yst.util.PageReporter
import com.galrator.tv.yst.widget.DrawRelativeLayout
import com.galrator.tv.yst.widget.TvRecyclerView

import java.lang.ref.WeakReference
import java.util.concurrent.Callable

import tv.danmaku.android.log.BLog

class UpdatePaymentWidget : BaseFragment(), PageStatsProvider {
    var productCode: String? = null
    var promoCode: String? = null
    private var recyclerView: TvRecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var qrImage: ImageView? = null
    var qrTipsView: TextView? = null
        private set
    private var qrErrorHolder: DrawRelativeLayout? = null
    private var loadingBar: ProgressBar? = null
    private var switchToMonthlyView: View? = null
    private var couponButton: View? = null
    private var serviceAgreementView: View? = null
    private var helpView: View? = null
    /**
     * The adapter gets only a WeakReference to the fragment, so holding the adapter does not by
     * itself keep the fragment reachable.
     */
    private var adapter = UpdateRvAdapter(WeakReference(this))

    /**
     * The list row whose order was last started; it is used to put focus back on that row after an
     * error or a finished payment.
     */
    var focusPosition: Int = 0
        private set
    /**
     * Key of the newest order; showQrCode compares against it so results of older orders are not
     * displayed.
     */
    var orderKey: String? = null

    /**
     * Cancelled with true in onDestroy, separately from the per-order canceller.
     */
    private val canceller = ProcessCanceller()

    private var orderCanceller: Canceller? = null

    private val biliAccount = BiliAccount.get(AppContextHolder.get())
    /**
     * Shared with the PaymentFlow steps and keyed by the order key; the final step removes the
     * entry for its key.
     */
    var qrCodeCache = HashMap<String, VipQrcode>()
        private set

    var reportSource: String? = null

    fun startPayment(
            rowPosition: Int,
            id: Long,
            price: Long,
            month: Int,
            subType: Int,
            isCustom: Boolean = false,
    ) {
        // The key joins both values with a literal " + ", e.g. id 7 and month 12 give "7 + 12".
        val key = "$id + $month"
        
        // Loading state and orderKey are set before anything else, so any result from an earlier
        // order already fails the key check in showQrCode.
        showLoading(rowPosition, true)
        orderKey = key

        val canceller = Canceller()
        // Each call replaces orderCanceller; its token is passed to every continuation below, and
        // onDestroy cancels whichever one is current.
        orderCanceller = canceller
        val accessKey = biliAccount.getAccessKey()
        // If the fragment is no longer attached, the call stops here with the loading state
        // already shown.
        val activity = (this.activity ?: return) as VipActivity
        val executor = activity.getExecutor()

        // 下单后依次获取二维码地址、生成二维码并处理结果
        PaymentFlow.create(
            executor, key, qrCodeCache, accessKey, biliAccount.getUserId(),
            null, id, activity.getPaySource(), month,
            productCode = productCode, promoCode = promoCode
        )
        .then(PaymentFlow.fetchUrl(key, qrCodeCache, canceller) { url, token ->
                    Executors.call(Callable { generateQrCode(key, url, accessKey, token, price, month, subType, isCustom) }, executor)
                }, Executors.UI_THREAD_EXECUTOR, canceller.token())
        .then(PaymentFlow.pairResult { url, token -> generateQrCode(key, url, accessKey, token, price, month, subType, isCustom) }, executor, canceller.token())
        .then(PaymentFlow.reportAndFinish(key, month, qrCodeCache, this.activity) { isSuccess ->
            Executors.UI_THREAD_EXECUTOR.execute {
                // The cache entry for this key is removed on the UI thread whether or not the
                // payment succeeded.
                val qrcode = qrCodeCache.remove(key)
                BLog.e("vip", "$key [] ${qrcode?.token}")
                // Only on success does focus go back to the row saved by showLoading.
                if (isSuccess) layoutManager?.findViewByPosition(focusPosition)?.requestFocus()
                ReportHelper.reportEvent("tv_upgrade_click", "4", id.toString())
            }
        }, executor, canceller.token())
    }

    /**
     * Encoding runs off the main thread; the UI is only touched through the posts in showQrCode
     * and showQrError.
     */
    @WorkerThread
    fun generateQrCode(
            key: String,
            url: String,
            accessKey: String,
            token: String,
            price: Long,
            month: Int,
            subType: Int,
            isCustom: Boolean
    ): Pair<String, String>? {
        val resources = AppContextHolder.get().resources
        val height = resources.getDimensionPixelSize(R.dimen.px_500)
        // The encode size comes from the px_500 dimension resource, so it scales with screen
        // density.
        val bitmap = QrCodeEncoder.encode(url, height)

        // On encoding failure the error panel is shown and null is returned, leaving the chain
        // with no result to pass on.
        if (bitmap == null) {
            showQrError("获取二维码失败，点击重试")
            return null
        }
        showQrCode(key, bitmap, price, month, subType, isCustom)
        // The returned pair carries the access key and token on to the next PaymentFlow step.
        return Pair(accessKey, token)
    }

    // --- 界面渲染相关方法 ---

    fun showQrCode(
            key: String,
            bitmap: Bitmap,
            price: Long,
            month: Int,
            subType: Int,
            isCustom: Boolean
    ) {
        // Everything runs on the UI thread, so the key check and the view updates see the same
        // orderKey.
        Executors.UI_THREAD_EXECUTOR.execute {
            if (orderKey != key) {
                // A bitmap from a superseded order is recycled right away instead of being shown.
                if (!bitmap.isRecycled) bitmap.recycle()
                return@execute
            }
            qrImage?.let { qr ->
                // 回收上一张二维码图片
                val oldTag = qr.getTag(R.id.barcode)
                if (oldTag is Bitmap) {
                    // The image is cleared before recycling so the view never draws a recycled
                    // bitmap.
                    qr.setImageBitmap(null)
                    if (!oldTag.isRecycled) {
                        oldTag.recycle()
                    }
                }
                qr.setTag(R.id.barcode, bitmap)
                qr.setImageBitmap(bitmap)
            }

            // With subType 1 on a device without Alipay support, only WeChat is named; every other
            // case names both.
            if (subType == 1) {
                if (DeviceSettings.supportsAlipay()) {
                    // Integer math: price 2599 and month 3 give 2599/10=259, /10=25, *3=75, so
                    // remainders are dropped before multiplying.
                    qrTipsView?.text = "支付宝/微信扫码支付${price / 10 / 10 * month}元"
                } else {
                    qrTipsView?.text = "微信扫码支付${price / 10 / 10 * month}元"
                }
            } else {
                qrTipsView?.text = "支付宝/微信扫码支付${price / 10 / 10 * month}元"
            }

            loadingBar?.visibility = View.GONE
            qrImage?.animate()?.alpha(1f)?.start()
            qrErrorHolder?.visibility = View.INVISIBLE
        }
    }

    /**
     * Can be called from any thread; the work is posted to the UI thread and does not check
     * orderKey.
     */
    fun showQrError(str: String) {
        Executors.UI_THREAD_EXECUTOR.execute {
            qrTipsView?.text = str
            loadingBar?.visibility = View.GONE
            qrImage?.animate()?.alpha(0f)?.start()
            qrErrorHolder?.apply {
                visibility = View.VISIBLE
                // The error panel becomes focusable only while visible, so the user can move onto
                // it and press to retry.
                isFocusable = true
            }
        }
    }

    /**
     * Runs on the calling thread, unlike showQrCode and showQrError.
     */
    fun showLoading(position: Int, isLoading: Boolean) {
        this.focusPosition = position
        qrTipsView?.text = "加载中，请耐心等待"
        qrImage?.animate()?.alpha(0f)?.start()
        qrErrorHolder?.apply {
            visibility = View.INVISIBLE
            isFocusable = false
        }
        // isLoading only chooses between VISIBLE and INVISIBLE for the spinner; the QR image is
        // faded out in both cases.
        if (isLoading) {
            loadingBar?.visibility = View.VISIBLE
        } else {
            loadingBar?.visibility = View.INVISIBLE
        }
    }

    override fun getPvExtra(): Bundle? {
        return PageReporter.buildExtras(null, "ott-vip.ott-upgrade.0.0")
    }


    /**
     * One-shot flag read by the layout manager below; it is cleared as soon as it triggers a
     * scroll to the top.
     */
    private var scrollToTopPending: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.widget_update_payment, container, false)

        // 1. 基础 UI 层
        recyclerView = view.findViewById(R.id.content)
        qrImage = view.findViewById(R.id.qrcode)
        qrErrorHolder = view.findViewById<DrawRelativeLayout>(R.id.qr_error_holder)?.apply {
            setUpDrawable(R.drawable.shape_rectangle_with_8corner_stroke_red_width_6)
        }
        // The error panel draws its highlight only while it has focus.
        qrErrorHolder?.setOnFocusChangeListener { _, hasFocus ->
            qrErrorHolder?.setUpEnabled(hasFocus)
        }
        qrErrorHolder?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN &&
                (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                        keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                        keyCode == KeyEvent.KEYCODE_ENTER ||
                        keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)) {
                // Scrolling first makes the saved row laid out, and the posted requestFocus runs
                // after that layout.
                recyclerView?.scrollToPosition(focusPosition)
                recyclerView?.post {
                    layoutManager?.findViewByPosition(focusPosition)?.requestFocus()
                }
                ReportHelper.reportEvent("tv_upgrade_click", "5")
                true
            } else {
                // Every key event is consumed, so other keys cannot move focus out of the error
                // panel.
                true
            }
        }

        qrTipsView = view.findViewById(R.id.qrcode_tips)
        loadingBar = view.findViewById(R.id.qr_loading)

        // 2. 功能按钮点击事件
        switchToMonthlyView = view.findViewById<View>(R.id.switch_to_monthly)?.apply {
            setOnClickListener {
                (activity as? VipActivity)?.switchToMonthly()
                ReportHelper.reportEvent("tv_upgrade_click", "3")
            }
        }
        couponButton = view.findViewById<View>(R.id.coupon_button)?.apply {
            setOnClickListener {
                CouponActivity.start(activity)
            }
        }
        serviceAgreementView = view.findViewById<View>(R.id.service_agreement)?.apply {
            setOnClickListener {
                VipAgreementActivity.start(activity as Context)
                ReportHelper.reportEvent("tv_upgrade_click", "2")
            }
        }
        helpView = view.findViewById<View>(R.id.vip_help)?.apply {
            setOnClickListener {
                FaqActivity.start(activity, 1)
                ReportHelper.reportEvent("tv_upgrade_click", "1")
            }
        }

        // 数据结构变化后的布局完成时，按需滚回顶部并聚焦第一项
        layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                super.onLayoutChildren(recycler, state)
                // Acts only on the final layout pass after an adapter structure change with no
                // animations running, so the scroll is not undone by a later pass.
                if (state != null && state.didStructureChange() && !state.willRunSimpleAnimations() && !state.willRunPredictiveAnimations() && !state.isPreLayout) {
                    if (scrollToTopPending) {
                        scrollToTopPending = false
                        recyclerView?.apply {
                            scrollToPosition(0)
                            getChildAt(0)?.requestFocus()
                        }
                    }
                }
            }
        }

        // 3. RecyclerView 绑定
        recyclerView?.apply {
            layoutManager = this@UpdatePaymentWidget.layoutManager
            adapter = this@UpdatePaymentWidget.adapter

            // 第一项按上键、最后一项按下键时拦截按键
            setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
                override fun onIntercept(event: KeyEvent, recyclerView: TvRecyclerView, focused: View): Int {
                    val adapter = recyclerView.adapter
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            // Android: 获取位置使用 getChildLayoutPosition(view: View)
                            val position = recyclerView.getChildLayoutPosition(focused)
                            val itemCount = adapter?.itemCount ?: 0
                            // With 5 items, the row at position 4 gives 4+1==5, so DOWN moves
                            // focus to the switch-to-monthly button.
                            if (position + 1 == itemCount) {
                                switchToMonthlyView?.requestFocus()
                                return 1
                            }
                        }
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            val position = recyclerView.getChildLayoutPosition(focused)
                            // UP on the first row returns 1 without moving focus anywhere.
                            if (position == 0) {
                                return 1
                            }
                        }
                    }
                    // Every other key and position returns 3.
                    return 3
                }
            })
        }

        val src = reportSource
        // A null source is reported as an empty string.
        ReportHelper.reportEvent("tv_upgrade_view", ReportHelper.buildParams(src.orEmpty()))

        return view
    }

    override fun onDestroy() {
        // Both cancellers are cancelled before super.onDestroy, so continuations still pending see
        // cancelled tokens.
        canceller.cancel(true)
        orderCanceller?.cancel()
        super.onDestroy()
    }

    override fun getPvEventId(): String {
        return "ott-vip.ott-upgrade.0.0.pv"
    }

    override fun shouldReport(): Boolean {
        // Whether page views are reported is decided entirely by FragmentDefaults.isTrackable.
        return FragmentDefaults.isTrackable(this)
    }

    companion object {}

}
