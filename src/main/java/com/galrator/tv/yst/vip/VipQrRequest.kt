/*
 * Runs the QR-code payment flow. refreshVipQr fetches an order QR on a background Task, renders it
 * to a bitmap, hands the bitmap to the PayCallback, and sends the order token to a dedicated
 * "VIP#BUY" HandlerThread. There, QrOrderHandler keeps every token it receives and polls
 * checkOrders every 2.5 s until an order reaches status 2 or 3. That final state shows a toast,
 * reports back through the callback and tears down the loop with onHandlerDestroy. payCallback,
 * handlerThread and handler are module-level state created by prepareVipLoopAndQr, so that call
 * must come before refreshVipQr or the token message is dropped.
 */
package com.galrator.tv.yst.vip

import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.core.DimenRes2
import app.core.StringRes2
import bolts.Task
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.ghost.api.Invocation
import com.bilibili.lib.ghost.api.InvocationCategory
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.ImageDataSource
import com.bilibili.lib.image2.bean.ImageDataSubscriber
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.utils.ExBilowUtil
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.vip.PopupPanel
import com.galrator.tv.yst.api.vip.VipOrderState
import com.galrator.tv.yst.api.vip.VipQrcode
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.ui.account.AccountHelper
import com.vallevan.lib.util.traceReport
import kotlin.jvm.JvmStatic
import org.chromium.base.ThreadUtils
import tv.danmaku.android.log.BLog
import java.lang.ref.WeakReference

object VipQrRequest {
    const val TAG = "VipQrRequest"
    /**
     * Set in prepareVipLoopAndQr and cleared in onHandlerDestroy. It is invoked from background
     * threads (the Task and the polling thread), never from this object's callers directly.
     */
    private var payCallback: PayCallback? = null
    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null
    /**
     * Resolved once, on the first call to getQrSize.
     */
    private val dimensionLazy by lazy {
        FoundationAlias.getFapp().resources.getDimensionPixelSize(DimenRes2.px_260)
    }
    private val account = BiliAccount.get(FoundationAlias.getFapp())
    /**
     * width and height are the target size used when preloadImg warms the disk cache.
     */
    val width = TvUtils.getDimensionPixelSize(DimenRes2.px_1180)
    val height = TvUtils.getDimensionPixelSize(DimenRes2.px_444)

    class PendingOrder(val token: String)

    interface PayCallback {
        fun refreshQr()
        fun qrBitmap(bitmap: Bitmap)
        fun onPayStatus(isResult: Boolean)
    }

    /**
     * Makes one blocking request for the states of every token in the map at once. A failed
     * request is logged and leaves stateList null, which falls through to return true, so polling
     * simply retries. A token with no matching state hits the else branch and is left alone. The
     * method returns false only when an order is settled and the loop has been destroyed.
     */
    private fun checkOrders(pendingTokens: ArrayList<String>,
                            orderMap: HashMap<String, PendingOrder>,
                            accessKey: String): Boolean {
        val tokenList = orderMap.keys.toList()
        var stateList: List<VipOrderState>? = null
        try {
            val call = ServiceGenerator.createService(BiliApiApiService::class.java).getOrderState(accessKey, tokenList)
            call.setRequestAddit(CommonParamInterceptor())
            stateList = ExBilowUtil.extractResponseData(call.execute())
        } catch (e: Exception) {
            BLog.e(e.toString())
        }
        if (stateList != null) {
            val stateMap = HashMap<String, VipOrderState>()
            stateList.forEach {
                // Entries with an empty token are skipped. If two entries share a token, the later
                // one overwrites the earlier.
                if (!TextUtils.isEmpty(it.token)) {
                    stateMap[it.token] = it
                }
            }
            for (token in tokenList) {
                val state = stateMap[token]
                val pendingOrder = orderMap[token]
                if (pendingOrder != null) {
                    when (state?.status) {
                        2    -> {
                            // For skuType 2, the paid text is shown directly. For other types, the
                            // account's VIP info is fetched again, and only status 1 counts as
                            // success. A null result or any other status shows the failure toast.
                            if (state.skuType == 2) {
                                showPayResult(state.payText)
                            } else {
                                val info = AccountHelper.requestForAccountInfoByTvVip(BiliAccount.get(FoundationAlias.getFapp()), accessKey)
                                BLog.i("orderCheckLoop", "vipInfo: $info")
                                info?.let {
                                    if (it.status == 1) {
                                        showPayResult(state.payText)
                                    } else {
                                        showOrderFailed(state)
                                    }
                                } ?: run {
                                    showOrderFailed(state)
                                }
                            }
                            // This branch runs on the polling HandlerThread, and the assertion
                            // checks that it is not running on the main thread.
                            ThreadUtils.assertOnBackgroundThread()
                            payCallback?.onPayStatus(true)
                            onHandlerDestroy()
                            return false
                        }
                        // Because tokens are recorded in pendingTokens and never removed while
                        // this handler lives, each token triggers refreshQr at most once. For
                        // example, token A reported as status 1 on two polls in a row refreshes
                        // the QR only on the first poll, and only when it has no couponToken.
                        1 -> {
                            BLog.i("orderCheckLoop", "VipQrRequest status 1")
                            val t = state.token
                            if (!pendingTokens.contains(t)) {
                                pendingTokens.add(t)
                                if (TextUtils.isEmpty(state.couponToken)) payCallback?.refreshQr()
                            }
                            null
                        }
                        // Status 3 shows the failure toast, reports false and stops the loop.
                        3    -> {
                            BLog.i("orderCheckLoop", "VipQrRequest status 3")
                            showOrderFailed(state)
                            payCallback?.onPayStatus(false)
                            onHandlerDestroy()
                            return false
                        }
                        else -> null
                    }
                }
            }
        }
        return true
    }

    private fun showPayResult(text: String) {
        // The toast is posted through obtainHandler(0) instead of being shown from the polling
        // thread. Every "##" is removed from the text first.
        obtainHandler(0).post {
            showPayToast(text.replace("##", ""))
        }
    }

    private fun fetchQrcode(panel: PopupPanel, payChannel: String?, sourcePage: String?,
                            sourceSpmId: String?, couponToken: String?, size: Int): VipQrcode? {
        // This is a blocking network call on the Task's thread. A missing panel id becomes 0 and a
        // missing buyNum becomes 1. The panel's own couponToken and the caller's couponToken are
        // sent as separate arguments.
        val call = ServiceGenerator.createService(BiliApiApiService::class.java).getQrcodeByDialog(
                panel.panelType,
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                BiliAccount.get(FoundationAlias.getFapp()).mid(),
                panel.id ?: 0L,
                panel.buyNum ?: 1,
                payChannel,
                ChannelHelper.getChannel(FoundationAlias.getFapp()),
                3,
                sourcePage,
                sourceSpmId,
                panel.couponToken,
                couponToken)
        val qrcode = ExBilowUtil.extractResponseData(call.execute())!!
        // An empty URL returns the data with no bitmap and no polling.
        if (qrcode.url?.isEmpty() == true) return qrcode
        qrcode.also { qrData ->
            qrCodeBitmap(qrData.url, size)?.let {
                ThreadUtils.assertOnBackgroundThread()
                payCallback?.qrBitmap(it)
                val makeMessage = Message.obtain()
                makeMessage.obj = PendingOrder(qrData.token)
                // If handler is null (before prepareVipLoopAndQr or after onHandlerDestroy), the
                // token is never polled.
                handler?.sendMessage(makeMessage)
            }
        }
        return qrcode
    }

    @Invocation(
            category = InvocationCategory.INVOKE_STATIC,
            owner = "com.bilibili.droid.thread.HandlerThreads",
            name = "getHandler")
    @JvmStatic
    private fun obtainHandler(anInt: Int): Handler {
        // Ids 0 to 3 come straight from the base HandlerThreads. Any other id is looked up in the
        // droid HandlerThreads, and if that fails, the code reports a trace and falls back to
        // handler 2.
        return if (anInt == 0 || anInt == 1 || anInt == 2 || anInt == 3) {
            com.bilibili.base.util.HandlerThreads.getHandler(anInt)!!
        } else {
            (com.bilibili.droid.thread.HandlerThreads.getHandler(anInt) as? Handler) ?: run {
                traceReport("handler hook fail")
                com.bilibili.base.util.HandlerThreads.getHandler(2)
            }
        }
    }

    /**
     * 停止订单轮询线程，清空消息并释放回调
     */
    fun onHandlerDestroy() {
        // This can be called from checkOrders on the polling thread itself. In that case the
        // current run returns false, so no repost follows. Setting handler to null makes later
        // token messages from fetchQrcode a no-op.
        handlerThread?.quit()
        handler?.removeCallbacksAndMessages(null)
        handler = null
        payCallback = null
    }

    /**
     * Returns without calling downloadStatus when the activity is gone or the url is null.
     * Otherwise it fetches the image at width by height into the disk cache, and both cancellation
     * and failure report false.
     */
    fun preloadImg(activityWeakReference: WeakReference<FragmentActivity>?, url: String?, downloadStatus: (Boolean) -> Unit) {
        activityWeakReference?.get() ?: return
        url ?: return
        BiliImageLoader.acquire(activityWeakReference.get()!!).with(width, height).preload().sizeFallback(1).url(url).fetchToDiskCache().subscribe(object : ImageDataSubscriber<Unit> {
            override fun onCancellation(totalTask: ImageDataSource<Unit>?) {
                downloadStatus.invoke(false)
            }

            override fun onFailure(totalTask: ImageDataSource<Unit>?) {
                downloadStatus.invoke(false)
            }

            override fun onResult(totalTask: ImageDataSource<Unit>?) {
                BLog.i(TAG, "download success")
                downloadStatus.invoke(true)
            }
        })
    }

    fun prepareVipLoopAndQr(payCallback: PayCallback) {
        // The thread is started before its looper is taken. The callback is stored before
        // refreshQr so that the QR fetch it triggers can report back.
        handlerThread = HandlerThread("VIP#BUY").apply { start() }
        handler = QrOrderHandler(handlerThread!!.looper)
        VipQrRequest.payCallback = payCallback
        payCallback.refreshQr()
    }

    /**
     * pendingTokens and orderMap are touched only from this handler's thread.
     */
    class QrOrderHandler(looper: Looper) : Handler(looper) {
        val pendingTokens = ArrayList<String>()
        val orderMap = HashMap<String, PendingOrder>()
        private val checkTask = OrderCheckTask()

        override fun handleMessage(msg: Message) {
            val pendingOrder = msg.obj as? PendingOrder
            pendingOrder?.let {
                orderMap[it.token] = it
            }
            // Every message, even one without a PendingOrder, schedules the check task again, so
            // each delivered token starts its own 2.5 s repost chain.
            postDelayed(checkTask, 2500)
        }

        inner class OrderCheckTask : Runnable {
            override fun run() {
                // An empty map or a missing access key just reposts. Only a false result from
                // checkOrders ends this chain.
                if (orderMap.isNotEmpty()) {
                    val accessKey = account.accessKey
                    if (accessKey != null) {
                        val continueLoop = checkOrders(pendingTokens, orderMap, accessKey)
                        if (!continueLoop) {
                            return
                        }
                    }
                }
                postDelayed(this, 2500)
            }
        }
    }

    /**
     * A null result means no bitmap, which skips the callback and the polling in fetchQrcode.
     */
    private fun qrCodeBitmap(url: String, size: Int): Bitmap? {
        return url.getQrCodeBitmap(size)
    }

    private fun getQrSize(): Int = dimensionLazy

    private fun showOrderFailed(state: VipOrderState?) {
        obtainHandler(0).post { showOpenFailToast() }
    }

    private fun showOpenFailToast() {
        TvToastHelper.showToastLong(FoundationAlias.getFapp(), TvUtils.getString(StringRes2.open_fail))
    }

    private fun showPayToast(payText: String) {
        TvToastHelper.showToastLong(FoundationAlias.getFapp(), payText)
    }

    /**
     * size defaults to the px_260 dimension, and payChannel and sourceSpmId default to empty
     * strings. The fetched data is not returned; results arrive only through payCallback and the
     * polling loop.
     */
    fun refreshVipQr(panel: PopupPanel, sourcePage: String?, couponToken: String?, payChannel: String? = "", sourceSpmId: String? = "", size: Int = getQrSize()) {
        Task.callInBackground { fetchQrcode(panel, payChannel, sourcePage, sourceSpmId, couponToken, size) }
    }
}
