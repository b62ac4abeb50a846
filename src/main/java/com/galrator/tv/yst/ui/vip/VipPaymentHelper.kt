/*
 * Creates and polls payment QR codes for a VIP purchase, then shows the outcome in a dialog.
 * fetchQrcode starts a background request for a key, or yields a null result when orderMap already
 * holds a code for that key. The continuation classes take these types in turn, so they can be
 * chained. RefreshContinuation updates orderMap and calls back. QrcodeUrlMapper turns the code
 * into a string pair. QrcodeResultHandler posts that pair to the activity's handler, or drops the
 * key from orderMap. checkOrderStatus polls the server for every tracked key and ends the flow
 * through paymentSuccess or paymentFailure.
 */
package com.galrator.tv.yst.ui.vip

import android.app.Activity
import android.os.Message
import android.support.annotation.UiThread
import android.support.annotation.WorkerThread
import bl.ApiResponseHelper
import bl.RequestParamsInterceptor
import bolts.Continuation
import bolts.Task
import bolts.CancellationTokenSource
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.passport.QRAuthUrl
import com.bilibili.okretro.ServiceFactory
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.vip.VipOrderState
import com.galrator.tv.yst.api.vip.VipQrcode
import com.galrator.tv.yst.support.AppInfoHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.TvVipInfo
import com.galrator.tv.yst.widget.TvDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import okhttp3.HttpUrl
import okhttp3.Request
import tv.danmaku.android.log.BLog

object VipPaymentHelper {
    /**
     * Makes one blocking request and pairs authUrl, passed through unchanged, with the code
     * extracted from the response. sourceId and platform reach the server only on the logged-in
     * path.
     */
    private class QrcodeFetchTask(
        private val loginToken: String?,
        private val sourceId: Long,
        private val type: Int,
        private val platform: Int,
        private val extra: String?,
        private val authUrl: QRAuthUrl?
    ) : Callable<Pair<QRAuthUrl?, VipQrcode>?> {
        override fun call(): Pair<QRAuthUrl?, VipQrcode> {
            // The presence of loginToken alone picks the endpoint. An empty token still takes the
            // logged-in branch.
            val result = if (loginToken != null) {
                val repo = ServiceFactory.createService(BiliApiApiService::class.java)
                repo.getQrcodeWithLogin(
                    loginToken,
                    sourceId,
                    type,
                    platform,
                    extra,
                    AppInfoHelper.getAppInfo(fapp)
                ).execute()
            } else {
                val repo = ServiceFactory.createService(BiliApiApiService::class.java)
                repo.getQrcodeWithoutLogin(
                    type,
                    1,
                    extra,
                    AppInfoHelper.getAppInfo(fapp)
                ).execute()
            }

            // Any exception from execute or extractData escapes call, so the Task built in
            // fetchQrcode ends with that error instead of a result.
            return authUrl to ApiResponseHelper.extractData(result)
        }
    }

    @UiThread
    fun buildRefreshContinuation(
        key: String,
        orderMap: HashMap<String, VipQrcode>,
        canceller: CancellationTokenSource,
        block: (String, String) -> Unit
    ): Continuation<Pair<QRAuthUrl?, VipQrcode>?, Pair<QRAuthUrl?, VipQrcode>?> {
        return RefreshContinuation(orderMap, key, canceller, block)
    }

    @UiThread
    fun fetchQrcode(
        executor: Executor,
        key: String,
        orderMap: HashMap<String, VipQrcode>,
        loginToken: String?,
        sourceId: Long,
        authUrl: QRAuthUrl?,
        type: Int,
        extra: String?,
        platform: Int = 1
    ): Task<Pair<QRAuthUrl?, VipQrcode>?> {
        // No request is made when a code is already cached under key. For example, a second call
        // for the same key returns Task.forResult(null), and RefreshContinuation then replays the
        // cached url and token to block.
        return if (orderMap[key] == null) {
            Task.call(QrcodeFetchTask(loginToken, sourceId, type, platform, extra, authUrl), executor)
        } else {
            Task.forResult(null)
        }
    }

    private class RefreshContinuation(
        private val orderMap: HashMap<String, VipQrcode>,
        private val key: String,
        private val canceller: CancellationTokenSource,
        private val block: (String, String) -> Unit
    ) : Continuation<Pair<QRAuthUrl?, VipQrcode>?, Pair<QRAuthUrl?, VipQrcode>?> {
        /**
         * With no fresh result, the cached code goes to block. With no cached code, the fresh one
         * is only stored and block is not called. With both, the fresh code goes to block and the
         * cached one is left in the map. canceller.cancel() runs in the first and third cases only.
         */
        override fun then(task: Task<Pair<QRAuthUrl?, VipQrcode>?>): Pair<QRAuthUrl?, VipQrcode>? {
            val result = task.result
            val vipQrcode = orderMap[key]
            if (result == null) {
                canceller.cancel()
                vipQrcode?.let { block(it.url, it.token) }
            } else if (vipQrcode == null) {
                // This is the only place the map is filled. Later fetchQrcode calls for this key
                // skip the network until QrcodeResultHandler removes the entry.
                orderMap[key] = result.second
            } else {
                canceller.cancel()
                block(result.second.url, result.second.token)
            }
            return result
        }
    }

    /**
     * Delivers the mapped url and token to the activity's handler so it can start the order loop
     * for that key.
     */
    private class QrcodeResultHandler(
        private val orderMap: HashMap<String, VipQrcode>,
        private val key: String,
        private val loopCount: Int,
        private val refreshNewQrcode: (Boolean) -> Unit,
        private val activity: Activity?
    ) : Continuation<Pair<String, String>?, Unit> {
        private fun handleResult(task: Task<Pair<String, String>?>) {
            // When H or J holds for the task, the key is removed so the next fetchQrcode fetches
            // afresh. The removal is posted to the UI executor, which keeps every change to
            // orderMap on the UI thread.
            if (task.H() || task.J()) {
                Task.UI_THREAD_EXECUTOR.execute { orderMap.remove(key) }
            } else {
                // A null result, such as QrcodeUrlMapper returns for a missing code, ends here
                // without sending any message.
                val pair = task.result ?: return
                val msg = Message.obtain().apply {
                    this.what = 1
                    // Carries everything the loop needs: key, both strings, loopCount and
                    // refreshNewQrcode, which checkOrderStatus later reads through key(), months()
                    // and refresh().
                    this.obj = OrderLoopData(
                        key,
                        pair.first,
                        pair.second,
                        loopCount,
                        refreshNewQrcode
                    )
                }

                (activity as VipActivity).getHandler().sendMessage(msg)
            }
        }

        override fun then(task: Task<Pair<String, String>?>) {
            handleResult(task)
        }
    }

    @WorkerThread
    fun createQrcodeUrlContinuation(
        block: (String, String) -> Pair<String, String>
    ): Continuation<Pair<QRAuthUrl?, VipQrcode>?, Pair<String, String>?> {
        return QrcodeUrlMapper(block)
    }

    @WorkerThread
    fun createResultContinuation(
        key: String,
        loopCount: Int,
        orderMap: HashMap<String, VipQrcode>,
        activity: Activity?,
        refreshNewQrcode: (Boolean) -> Unit
    ): Continuation<Pair<String, String>?, Unit> {
        return QrcodeResultHandler(orderMap, key, loopCount, refreshNewQrcode, activity)
    }

    /**
     * Merges the parameters gathered by collectParams into the URL as query parameters. Existing
     * parameters are kept, and the new ones are appended.
     */
    private class VipRequestHeaderCallback : RequestParamsInterceptor() {
        override fun applyParams(request: HttpUrl?, headers: Request.Builder?) {
            if (request == null) return
            val inHeaders: MutableMap<String, String> = HashMap()
            collectParams(inHeaders)
            val builder = request.newBuilder()
            inHeaders.forEach { (key, value) ->
                builder.addQueryParameter(key, value)
            }

            // When headers is null the parameters are built but never applied to any request.
            headers?.url(builder.build())
        }
    }

    // Returns false once a result dialog has been shown.
    fun checkOrderStatus(isReportStatus: ArrayList<String>, loopData: HashMap<String, OrderLoopData>, accessToken: String?, act: Activity): Boolean {
        // Takes a snapshot of the keys, so the list sent to the server is the same one iterated
        // below.
        val keys = loopData.keys.toList()
        // A network or parsing failure is logged and treated as no data. The method then returns
        // true, so the caller keeps polling.
        val serverInfos: List<VipOrderState>? = try {
            val vipApi = ServiceFactory.createService(BiliApiApiService::class.java)
            ApiResponseHelper.extractData(vipApi.getOrderState(accessToken, keys).apply {
                setInterceptor(VipRequestHeaderCallback())
            }.execute())
        } catch (e: Exception) {
            BLog.e(e.toString())
            null
        }

        serverInfos?.also { allInfos ->
            val serverMap = HashMap<String, VipOrderState>().apply {
                allInfos.forEach {
                    val key = it.token
                    put(key, it)
                }
            }

            keys.forEach { key ->
                val serverInfo = serverMap[key]
                val localInfo = loopData[key]

                when {
                    // A key that the server did not report calls refresh(false) on its loop data.
                    serverInfo == null && localInfo != null -> localInfo.refresh()(false)
                    serverInfo != null && localInfo != null -> {
                        when (serverInfo.status) {
                            1 -> {
                                BLog.i("orderCheckLoop", "key: ${localInfo.key()} status 1")
                                // isReportStatus keeps refresh(true) to once per token for as long
                                // as the caller passes the same list. For example, three polls
                                // that each return status 1 for token "a" trigger a single
                                // refresh(true).
                                if (!isReportStatus.contains(serverInfo.token)) {
                                    isReportStatus.add(serverInfo.token)
                                    localInfo.refresh()(true)
                                }
                            }
                            2 -> {
                                // This is a second blocking request. The success dialog needs both
                                // status 2 here and userInfo.status == 1. Every other outcome
                                // shows the failure dialog with the server's order data.
                                val userInfo = AccountHelper.requestVipInfo(BiliAccount.get(fapp), accessToken)
                                BLog.i("orderCheckLoop", "vipInfo: ${userInfo}")
                                when {
                                    userInfo != null -> {
                                        if (userInfo.status == 1) {
                                            paymentSuccess(act, userInfo, localInfo.months()) // 显示支付信息
                                        } else {
                                            paymentFailure(act, serverInfo)
                                        }
                                    }
                                    else -> {
                                        paymentFailure(act, serverInfo)
                                    }
                                }

                                // The method stops at the first key with status 2 or 3, so later
                                // keys are not checked in this pass.
                                return false
                            }
                            3 -> {
                                BLog.i("orderCheckLoop", "key: ${localInfo.key()} status 3")
                                paymentFailure(act, serverInfo)
                                return false
                            }
                            else -> Unit
                        }

                    }

                    else -> Unit
                }
            }
        }
        return true
    }

    fun paymentFailure(act: Activity, date: VipOrderState) {
        // checkOrderStatus runs blocking network calls, so the dialog work is posted to the UI
        // thread.
        Task.UI_THREAD_EXECUTOR.execute {
            val builder = TvDialog.Builder(act)
            val dialog = builder.also {
                it.setType(1)
                    .setTitle("开通失败")
                    .setMessage("看上去开通失败了，别着急，联系客服看看\n客服电话：4001234567\nUID：${date.mid}\n订单号：${date.orderNo}")
                    .setPositiveButton(TvUtils.getString(R.string.confirm)) { dialog, _ ->
                        dialog.dismiss()
                        act.setResult(Activity.RESULT_CANCELED)
                        act.finish()
                    }
            }.create()
            // The dialog is built, but it is shown only while the activity is alive. Confirming
            // finishes the activity with RESULT_CANCELED.
            if (TvUtils.isActivityDestroy(act) || act.isFinishing) {
                return@execute
            }
            dialog.show()
        }
    }

    fun paymentSuccess(act: Activity, tvVipInfo: TvVipInfo, months: Int) {
        Task.UI_THREAD_EXECUTOR.execute {
            // overdueTime is treated as seconds and multiplied by 1000 for Date, which expects
            // milliseconds. For example, 1700000000 becomes 1700000000000 ms before formatting.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val builder = TvDialog.Builder(act)
            val dialog = builder.also {
                it.setType(1)
                    .setTitle("开通成功")
                    .setMessage("你已开通${months}个月电视大会员\n目前有效期至${sdf.format(Date(tvVipInfo.overdueTime * 1000))}")
                    .setPositiveButton(TvUtils.getString(R.string.confirm)) { dialog, _ ->
                        dialog.dismiss()
                        // The caller of the activity sees RESULT_OK only through this button.
                        act.setResult(Activity.RESULT_OK)
                        act.finish()
                    }
            }.create()
            if (TvUtils.isActivityDestroy(act) || act.isFinishing) {
                return@execute
            }
            dialog.show()
        }
    }

    private class QrcodeUrlMapper(
        private val block: (String, String) -> Pair<String, String>
    ) : Continuation<Pair<QRAuthUrl?, VipQrcode>?, Pair<String, String>?> {
        override fun then(task: Task<Pair<QRAuthUrl?, VipQrcode>?>): Pair<String, String>? {
            // Returns null when H or J holds, or when there is no result to map. Otherwise block
            // receives the code's url and token, and its returned pair goes on to
            // QrcodeResultHandler.
            if (task.H() || task.J()) return null
            val qrcode = task.result?.second ?: return null
            return block(qrcode.url, qrcode.token)
        }
    }
}
