/*
 * Turns VIP purchase panels into payable order QR codes, polls the server for those orders and
 * reacts to each order's status. sendQRBitmapService chains Bolts tasks: getOrderInfo fetches an
 * order, or yields null when the key is cached. filterRepeatedOrderRequest then shows a cached or
 * duplicate code, and showQrCodeWithLogin renders the code. Last, loopingOrRefreshOrderCode hands
 * the code to the activity's Handler for polling. The caller-owned orderMap is shared across these
 * steps. During polling the page calls orderCheckLoop, which may route to benefit, coupon or
 * cashier screens, report success, or show a failure dialog. Panel requests and a passport
 * observer round it out.
 */
package com.galrator.tv.yst.widget

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import androidx.appcompat.app.AppCompatActivity
import app.core.QrcodeLoginInfo
import app.core.StringRes3
import bolts.CancellationTokenSource
import bolts.Continuation
import bolts.Task
import com.alibaba.fastjson.JSON
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.passport.QRAuthUrl
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.bilibili.okretro.interceptor.DefaultRequestInterceptor
import com.bilibili.okretro.utils.ExBilowUtil
import com.galrator.tv.yst.activity.VipActivity
import com.galrator.tv.yst.activity.VipHalfScreenActivity
import com.galrator.tv.yst.activity.VipHalfScreenActivityV2
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.VipInfoService
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.api.vip.VipOrderState
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.api.vip.VipPayWindow
import com.galrator.tv.yst.api.vip.VipQrcode
import com.galrator.tv.yst.api.vip.VipToastInfo
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.traceReport
import tv.danmaku.android.log.BLog
import okhttp3.HttpUrl
import okhttp3.Request
import org.json.JSONObject
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/**
 * Has no fields of its own: the order cache, the polling map and the reported-token list all
 * belong to callers and are passed in on each call.
 */
object VipPaymentHelper {

    /**
     * Asks the server for a post-purchase pay window. It shows the benefit dialog only when both
     * the benefit pack and the popup config come back; any other outcome falls back to
     * VipBuyRecommendDialog.
     */
    private fun getPayWindow(
        activity: AppCompatActivity,
        type: Int,
        spmidFrom: String?,
        benefitPackId: Long?,
        payText: String,
        selectedQualityIndex: Int? = -1,
        previewIndex: Int? = -1,
        isPreviewing: Boolean = false,
        source: String,
        vipFromSpmid: String,
        vipSpmid: String,
        cashierStyle: String = ""
    ) {
        // The current account's access key is read at call time, so a sign-in change between calls
        // is picked up.
        val call = ServiceGenerator.createService(
            BiliApiApiService::class.java,
        ).getPayWindow(
            BiliAccount.get(FoundationAlias.getFapp()).accessKey,
            type, spmidFrom, benefitPackId
        )
        call.enqueue(object : BiliApiDataCallback<VipPayWindow?>() {
            override fun onDataSuccess(data: VipPayWindow?) {
                val p = data?.benefitPack
                val c = data?.popupConfig
                // A null data object makes both values null, so an empty response also lands on
                // the recommend dialog, with data passed through as null.
                if (p == null || c == null)
                    VipBuyRecommendDialog.show(
                        activity,
                        data,
                        payText,
                        source,
                        vipFromSpmid,
                        vipSpmid,
                        spmidFrom ?: "",
                        previewIndex,
                        selectedQualityIndex,
                        isPreviewing
                    )
                else
                    BLRouter.routeTo(
                        RouteRequest.Builder(
                            schemeUri(
                                "/dialog_benefit"
                            )
                        )
                            .requestCode(2026)
                            .extras {
                                put("inputScene", "1")
                                // Both objects are serialized to JSON strings because route extras
                                // carry only plain strings.
                                put("benefitPack", JSON.toJSONString(p))
                                put("popupConfig", JSON.toJSONString(c))
                                // cashierStyle comes from orderCheckLoop as "1" for VipActivity,
                                // "2" for VipHalfScreenActivityV2 and "" for any other activity.
                                put("cashierStyle", cashierStyle)
                                put("payText", payText)
                            }.build(),
                        activity,
                    )
            }

            // A failed request still shows the recommend dialog, with no window data, so the user
            // always gets a follow-up screen.
            override fun onError(t: Throwable?) {
                VipBuyRecommendDialog.show(
                    activity,
                    null,
                    payText,
                    source,
                    vipFromSpmid,
                    vipSpmid,
                    spmidFrom ?: "",
                    previewIndex,
                    selectedQualityIndex,
                    isPreviewing
                )
            }

            // Drops the callback once the activity is finishing or destroyed, so no dialog is
            // attached to a dead window.
            override fun isCancel(): Boolean {
                return activity.isFinishing || TvUtils.isActivityDestroy(activity)
            }
        })
    }

    /**
     * Opens the coupon half screen for the given content ids and closes the current activity. A
     * null ids only logs and returns, leaving the activity open.
     */
    private fun jumpCoupon(activity: AppCompatActivity, ids: Ids?, spmid: String?) {
        if (ids == null) {
            BLog.i("VipPaymentHelper", "jumpCoupon() called with: ids is null")
            return
        }
        BLog.i("VipPaymentHelper", "jumpCoupon() called with: act = $activity, ids = $ids, spmid = $spmid")
        // FLAG_ACTIVITY_FORWARD_RESULT passes the coupon screen's result on to whoever started
        // this activity, which is why finishing right after is allowed.
        val couponRequest = RouteRequest.Builder(schemeUri("/coupon_viewing_half_screen"))
            .flags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            .extras {
                put("bundle_season_id", ids.seasonId)
                put("bundle_avid", ids.avid)
                put("bundle_cid", ids.cid)
                put("bundle_epid", ids.epId)
                put("spmid_from", spmid ?: "")
                put("coupon_jump_reason", "1")
            }
            .build()
        // The activity is finished only when a wrapper activity was found and the route was
        // issued; otherwise nothing happens.
        TvUtils.getWrapperActivity(activity)?.let {
            BLRouter.routeTo(couponRequest, it)
            activity.finish()
        }
    }

    /**
     * Reports a cashier-toast exposure event, then opens the half-screen pay point cashier with
     * request code 1014.
     */
    private fun jumpPayPoint(
        sectionType: String?, watchRight: String?, trackId: String?, source: String?,
        spmid: String?, fromSpmid: String?, isMainRecommend: Int?,
        isPreview: String?,
        sectionId: String?, seasonType: Int?, spmIdClick: String?, ottTrackIdCashier: String?,
        activity: AppCompatActivity
    ) {
        // The map is built with an empty is_main_recommend and then overwritten when a value
        // exists. For example, isMainRecommend = 1 reports "1", and null reports "".
        var isMainRecommendParam = ""
        val neuronExtraMap: MutableMap<String, String> = mutableMapOf(
            "section_type" to (sectionType ?: ""),
            "watch_right" to (watchRight ?: ""),
            "user_type" to (if (TvUtils.isTvVip()) "1" else "0"),
            "internal_track_id" to (trackId ?: ""),
            "source" to (source ?: ""),
            "spmid" to (spmid ?: ""),
            "from_spmid" to (fromSpmid ?: ""),
            "is_main_recommend" to isMainRecommendParam
        )
        if (isMainRecommend != null) {
            isMainRecommendParam = isMainRecommend.toString()
            neuronExtraMap["is_main_recommend"] = isMainRecommendParam
        }
        // is_preview is added only when non-null, so the key is missing rather than empty when no
        // preview flag is known.
        isPreview?.let {
            neuronExtraMap["is_preview"] = it
        }
        NeuronReportHelper.reportExposure(
            "ott-platform.play-control.vip-cashier-toast.0.show",
            neuronExtraMap,
        )
        // trackId is sent twice, as trackId and as ottTrackIdCard.
        val request = JumpHalfPayPointScreen.getHalfPayScreenRequest(
            sectionId = sectionId,
            source = source,
            isMainRecommend = isMainRecommend,
            sectionType = sectionType,
            seasonType = seasonType,
            fromSpmid = fromSpmid,
            spmid = spmid,
            watchRight = watchRight,
            trackId = trackId,
            spmIdClick = spmIdClick,
            tiggerType = 2,
            ottTrackIdCard = trackId,
            ottTrackIdCashier = ottTrackIdCashier,
            isPreview = isPreview
        ).requestCode(1014).build()

        // Without a wrapper activity the exposure has already been reported but no screen opens.
        TvUtils.getWrapperActivity(activity)?.let {
            BLRouter.routeTo(request, it)
        }
    }

    /**
     * Shows the super-point toast dialog and acts on the user's choice. orderCheckLoop passes
     * vipFromSpmid as fromSpmid and vipSpmid as spmid, so those are the values that reach the
     * coupon and cashier screens.
     */
    private fun jumpToSuperPointToast(
        activity: AppCompatActivity,
        toast: VipToastInfo?,
        sectionId: String?,
        source: String?,
        isMainRecommend: Int?,
        seasonType: Int?,
        watchRight: String?,
        trackId: String?,
        spmIdClick: String?,
        fromSpmid: String?,
        spmid: String?,
        sectionType: String?,
        ottTrackIdCashier: String?,
        isPreview: String?,
        ids: Ids?,
        jumpPage: String?
    ) {
        val dialog = VipBuyToastToSuperPointDialog()
        dialog.show(
            activity,
            toast?.title,
            toast?.subTitle,
            toast?.duration
        ) {
            // Choice 1 goes on to a purchase screen, coupon or cashier depending on jumpPage.
            // Choice 2 closes the activity with RESULT_OK. Any other value does nothing.
            if (it == 1) {
                if (jumpPage == VipToastInfo.PageHalfRedeem) {
                    jumpCoupon(activity, ids, spmid)
                } else {
                    jumpPayPoint(
                        sectionType,
                        watchRight,
                        trackId,
                        source,
                        spmid,
                        fromSpmid,
                        isMainRecommend,
                        isPreview,
                        sectionId,
                        seasonType,
                        spmIdClick,
                        ottTrackIdCashier,
                        activity
                    )
                }
            } else if (it == 2) {
                // RESULT_OK is set before finish so that the caller sees a successful close.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }

    /**
     * Decides what to show for a fetched or skipped order. When result is null (getOrderInfo found
     * the key cached, or the fetch gave nothing), it cancels the chain and re-shows any cached
     * code. When there is a new result and no cache, it stores the result and passes it on. When a
     * cache entry already exists, it cancels and shows the new result at once. Example: a second
     * request for key K after a cache hit gets null, so the cached K code is shown and no new
     * polling starts.
     */
    private fun filterRepeatedOrderRequestResult(
        orderMap: HashMap<String, VipQrcode>,
        key: String,
        canceller: CancellationTokenSource,
        block: (String, String, VipQrcode) -> Unit,
        it: Task<Pair<QRAuthUrl, VipQrcode>?>
    ): Pair<QRAuthUrl, VipQrcode>? {
        BLog.i("QRCODE", "filterRepeatedOrderRequest(), start...")
        val result = it.result
        val existingVipQrCode = orderMap[key]
        if (result == null) { // 没有新结果时回显已缓存的二维码
            // Bolts skips continueWith steps whose cancellation token is already cancelled, so
            // cancelling here stops showQrCodeWithLogin and loopingOrRefreshOrderCode from running
            // for this chain.
            canceller.cancel()
            existingVipQrCode?.let { vip ->
                block(vip.url, vip.token, vip)
            }
        } else {
            val vip: VipQrcode = result.second

            if (existingVipQrCode == null) { // 首次获取，缓存二维码
                // The first result for a key is cached, and the next steps show and poll it. Later
                // calls with the same key then reuse this entry instead of creating a new order.
                orderMap[key] = vip
            } else { // 已有缓存，取消后续任务并直接展示
                canceller.cancel()
                // The new result is shown but not cached, so the map keeps the first code stored
                // for this key.
                block(result.second.url, result.second.token, result.second)
            }
        }
        // Returns the incoming result unchanged, which may be null, for showQrCodeWithLogin to
        // consume.
        return result
    }

    /**
     * Same display-and-poll chain as the other overload, but it starts from a task the caller
     * already holds instead of fetching through getOrderInfo. The filter step runs on the UI
     * thread and the later steps run on the activity's executor.
     */
    fun sendQRBitmapService(
        activity: Activity,
        qrCallback: QRRefreshCallback,
        key: String,
        content: VipPanel.Content,
        orderMap: HashMap<String, VipQrcode>,
        task: Task<Pair<QRAuthUrl, VipQrcode>?>
    ) {
        val canceller = CancellationTokenSource()
        val accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
        var executor: ExecutorService? = null

        // The executor is taken only from the two half-screen activities; for VipActivity it stays
        // null here.
        if (activity is VipHalfScreenActivityV2) {
            executor = activity.executor
        }

        if (activity is VipHalfScreenActivity) {
            executor = activity.executor
        }
        // Any other activity type gets no chain at all, so nothing is shown or polled.
        if (activity is VipActivity || activity is VipHalfScreenActivityV2 || activity is VipHalfScreenActivity) {
            // Every step shares canceller.token, so a cancel from the filter step ends the whole
            // chain.
            task.continueWith(
                filterRepeatedOrderRequest(key, orderMap, canceller) { url, token, _ ->
                    Task.call({
                        qrCallback.showQrBitmap(
                            key,
                            url,
                            accessKey!!,
                            accessToken = token,
                            content = content
                        )
                    }, executor)
                },
                Task.UI_THREAD_EXECUTOR, canceller.token
            ).continueWith(
                showQrCodeWithLogin { url, accessToken ->
                    qrCallback.showQrBitmap(
                        key,
                        url,
                        accessKey,
                        accessToken = accessToken,
                        content = content
                    )
                },
                executor, canceller.token
            ).continueWith(
                loopingOrRefreshOrderCode(
                    key,
                    content.month * content.buyNum,
                    orderMap,
                    activity
                ) {
                    // refreshOrderCode touches the UI, and the polling callback can fire off the
                    // main thread, so it is posted to the UI executor.
                    Task.UI_THREAD_EXECUTOR.execute {
                        qrCallback.refreshOrderCode(
                            key,
                            it,
                            content = content
                        )
                    }
                },
                executor, canceller.token
            )
        }
    }

    /**
     * Creates an order for a panel item and runs the full fetch, filter, show and poll chain for
     * it. The activity type decides which executor, vipId source and qrType are used.
     */
    fun sendQRBitmapService(
        activity: Activity,
        qrCallback: QRRefreshCallback,
        key: String,
        content: VipPanel.Content,
        orderMap: HashMap<String, VipQrcode>,
        productId: String?,
        type: String?,
        vipFromSpmid: String?,
        vipSpmid: String?,
        authCode: String? = ""
    ) {
        val canceller = CancellationTokenSource()
        val accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
        var vipId = ""
        var executor: ExecutorService? = null
        // qrType stays 1 for VipActivity and becomes 2 for either half-screen activity.
        var qrType = 1

        // vipId comes from the activity's source and becomes "" when that is null.
        if (activity is VipActivity) {
            executor = activity.getExecutor()
            vipId = activity.source ?: ""
        }

        if (activity is VipHalfScreenActivityV2) {
            executor = activity.executor
            vipId = activity.source ?: ""
            qrType = 2
        }

        if (activity is VipHalfScreenActivity) {
            executor = activity.executor
            vipId = activity.source ?: ""
            qrType = 2
        }

        if (activity is VipActivity || activity is VipHalfScreenActivityV2 || activity is VipHalfScreenActivity) {
            // Without an executor the whole chain is skipped, so nothing is requested or shown.
            executor?.let {
                // getOrderInfo runs on the executor. The filter runs on the UI thread, and showing
                // and polling run back on the executor; all of them share one cancellation token.
                getOrderInfo(
                    it, key, orderMap,
                    accessKey, BiliAccount.get(FoundationAlias.getFapp()).mid(), null,
                    content.id, vipId, content.buyNum, qrType,
                    productId, type, vipFromSpmid, vipSpmid, content.panelType, authCode
                ).continueWith(
                    filterRepeatedOrderRequest(key, orderMap, canceller) { url, token, _ ->
                        Task.call({
                            BLog.i("QRCODE", "callback showQrBitmap1..." + url)
                            qrCallback.showQrBitmap(
                                key,
                                url,
                                accessKey!!,
                                accessToken = token,
                                content = content
                            )
                        }, executor)
                    },
                    Task.UI_THREAD_EXECUTOR, canceller.token
                ).continueWith(
                    showQrCodeWithLogin { url, accessToken ->
                        qrCallback.showQrBitmap(
                            key,
                            url,
                            accessKey,
                            accessToken = accessToken,
                            content = content
                        )
                    },
                    it, canceller.token
                ).continueWith(
                    loopingOrRefreshOrderCode(
                        key,
                        content.month * content.buyNum,
                        orderMap,
                        activity
                    ) { refresh ->
                        BLog.i("QRCODE", "refreshOrderCode...")
                        Task.UI_THREAD_EXECUTOR.execute {
                            qrCallback.refreshOrderCode(
                                key,
                                refresh,
                                content = content
                            )
                        }
                    },
                    it, canceller.token
                )
            }
        }
    }

    /**
     * Returns a task for the order QR code under key. When the key is already cached, it returns
     * an already-completed task with a null result, and filterRepeatedOrderRequest then reuses the
     * cached code. Reading orderMap here on the UI thread matches where the filter step writes to
     * it.
     */
    @UiThread
    fun getOrderInfo(
        executor: Executor,
        key: String,
        orderMap: HashMap<String, VipQrcode>,
        token: String?,
        mid: Long,
        qrAuthUrl: QRAuthUrl?,
        panelId: Long,
        vipId: String?,
        buyNum: Int = 1,
        qrType: Int? = null,
        productId: String?,
        type: String?,
        vipFromSpmid: String?,
        vipSpmid: String?,
        panelType: String? = "",
        authCode: String? = ""
    ): Task<Pair<QRAuthUrl, VipQrcode>?> {
        val vipQrcode1 = orderMap[key]
        return if (vipQrcode1 == null) {
            // The network fetch runs on the given executor, because getQrcodeWithLogin blocks.
            Task.call({
                getQrcodeWithLogin(
                    panelType,
                    token,
                    mid,
                    panelId,
                    buyNum,
                    vipId,
                    qrType,
                    productId,
                    type,
                    vipFromSpmid,
                    vipSpmid,
                    authCode,
                    qrAuthUrl
                )
            }, executor)
        } else {
            Task.forResult(null)
        }
    }

    /**
     * Synchronously requests a login-bound order QR code and pairs it with qrAuthUrl. The second
     * sendQRBitmapService passes qrAuthUrl as null. A null qrType is sent as 1, and the app
     * channel and current session id are always added to the request.
     */
    @WorkerThread
    private fun getQrcodeWithLogin(
        panelType: String?,
        token: String?,
        mid: Long,
        panelId: Long,
        buyNum: Int,
        vipId: String?,
        qrType: Int?,
        productId: String?,
        type: String?,
        vipFromSpmid: String?,
        vipSpmid: String?,
        authCode: String?,
        qrAuthUrl: QRAuthUrl?
    ): Pair<QRAuthUrl, VipQrcode> {
        // execute() blocks the calling thread until the response arrives, which is why this is
        // marked as worker-thread only.
        val xxx = ServiceGenerator.createService(VipInfoService::class.java)
            .getQrcodeWithLogin(
                panelType,
                token,
                mid,
                panelId,
                buyNum,
                vipId,
                ChannelHelper.getChannel(FoundationAlias.getFapp()),
                qrType ?: 1,
                productId,
                type,
                vipFromSpmid,
                vipSpmid,
                authCode,
                AccountHelper.mSessionId
            ).execute()
        // The extracted data, together with the raw error body, is logged before it is returned.
        val vipQrcode1 = ExBilowUtil.extractResponseData(xxx)
        BLog.i(
            "QRCODE",
            "getQrcodeWithLogin(), code:" + vipQrcode1 + ","
                    + xxx.errorBody()
        )
        @Suppress("UNCHECKED_CAST")
        return Pair(qrAuthUrl, vipQrcode1) as Pair<QRAuthUrl, VipQrcode>
    }

    /**
     * Wraps filterRepeatedOrderRequestResult as a Bolts continuation so that it can be chained
     * with continueWith on the UI executor.
     */
    @UiThread
    fun filterRepeatedOrderRequest(
        key: String,
        orderMap: HashMap<String, VipQrcode>,
        canceller: CancellationTokenSource,
        block: (String, String, VipQrcode) -> Unit
    ): Continuation<Pair<QRAuthUrl, VipQrcode>?, Pair<QRAuthUrl, VipQrcode>?> =
        Continuation { task ->
            filterRepeatedOrderRequestResult(
                orderMap,
                key,
                canceller,
                block,
                task
            )
        }

    /**
     * Starts server polling for a shown code by sending a QrcodeLoginInfo to the hosting
     * activity's Handler. The timeout is month * buyNum, so month 3 with buyNum 2 gives 6. If the
     * incoming task was cancelled or failed, the cached code for key is removed instead, so a
     * later request fetches a fresh order.
     */
    @WorkerThread
    fun loopingOrRefreshOrderCode(
        key: String,
        timeout: Int,
        orderMap: HashMap<String, VipQrcode>,
        activity: Activity?,
        refreshNewQrcode: (Boolean) -> Unit
    ): Continuation<Pair<String, String>?, Unit> =
        Continuation {
            if (!it.isCancelled && !it.isFaulted) {
                val qrcodeToken = it.result
                if (qrcodeToken != null) { // 交给页面的 Handler 开始轮询
                    // qrcodeToken is the pair returned by QRRefreshCallback.showQrBitmap. Its
                    // first and second values are stored with the key, the timeout and the refresh
                    // callback.
                    val info = QrcodeLoginInfo(
                        key,
                        qrcodeToken.first,
                        qrcodeToken.second,
                        timeout,
                        refreshNewQrcode
                    )
                    // The message goes out only for the three known activity types; for any other
                    // activity the info is built but never sent.
                    val message = Message.obtain()
                    message.what = 1
                    message.obj = info
                    if (activity is VipActivity) {
                        activity.handler.sendMessage(message)
                    } else if (activity is VipHalfScreenActivityV2) {
                        activity.handler.sendMessage(message)
                    } else if (activity is VipHalfScreenActivity) {
                        activity.handler.sendMessage(message)
                    }
                }
            } else { // 任务取消或失败时移除缓存的二维码
                // The removal is posted to the UI thread, where the filter step also writes
                // orderMap, so the HashMap is not changed from two threads.
                Task.UI_THREAD_EXECUTOR.execute {
                    orderMap.remove(key)
                }
            }
        }

    /**
     * Renders the fetched code through block and passes on block's result for polling. A cancelled
     * or failed task, a null result or a missing VipQrcode all yield null, and
     * loopingOrRefreshOrderCode then skips polling.
     */
    @WorkerThread
    fun showQrCodeWithLogin(block: (String, String) -> Pair<String, String>?): Continuation<Pair<QRAuthUrl, VipQrcode>?, Pair<String, String>?> =
        Continuation {
            if (it.isCancelled || it.isFaulted) {
                return@Continuation null
            }
            val vip = it.result?.second ?: return@Continuation null
            BLog.i("QRCODE", "showQrCodeWithLogin...")
            block(vip.url, vip.token)
        }

    /**
     * Runs one polling round for every order token in loopData and returns whether polling should
     * go on. It blocks on a network call, so it must run off the UI thread. A failed request
     * leaves res null and returns true, so the next round simply retries. Status 1 asks for a code
     * refresh once per token. Status 2 means paid, and status 3 means failed; both end polling.
     * Example: tokens [a, b] with only b returned as status 3 gives refreshCallback(false) for a,
     * then the failure dialog for b and false.
     */
    fun orderCheckLoop(
        isReportStatus: ArrayList<String>,
        loopData: HashMap<String, QrcodeLoginInfo>,
        accessKey: String?,
        act: AppCompatActivity,
        callback: PayCallback,
        selectedQualityIndex: Int? = -1,
        previewIndex: Int? = -1,
        isPreviewing: Boolean = false,
        type: Int,
        spmIdFrom: String? = null,
        source: String,
        vipFromSpmid: String,
        vipSpmid: String,
        watchRight: String? = null,
        sectionType: String? = null,
        sectionId: String? = null,
        isMainRecommend: Int? = null,
        seasonType: Int? = null,
        trackId: String? = null,
        spmIdClick: String? = null,
        qrType: Int? = null,
        ottTrackIdCashier: String?,
        isPreview: String? = null,
        ids: Ids? = null
    ): Boolean {
        // The keys are copied into a list because the same list is sent to the server and used
        // below to match replies.
        val orderTokens = loopData.keys.toList()

        var res: List<VipOrderState>? = null
        try {
            val call = ServiceGenerator.createService(VipInfoService::class.java)
                .getOrderState(accessKey, orderTokens, watchRight)
            // Appends the common request params to the URL query rather than letting the default
            // interceptor place them. The inherited addCommonParam fills the map.
            call.setRequestAddit(object : DefaultRequestInterceptor() {
                override fun addCommonParamToUrl(url: HttpUrl?, builder: Request.Builder?) {
                    url?.let {
                        val params: MutableMap<String, String> = HashMap()
                        addCommonParam(params)
                        val urlBuilder = it.newBuilder()
                        for ((key, value) in params) {
                            urlBuilder.addQueryParameter(key, value)
                        }
                        val newUrl = urlBuilder.build()
                        builder?.url(newUrl)
                    }
                }
            })
            res = ExBilowUtil.extractResponseData(call.execute())
        } catch (ex: Exception) {
            BLog.e(ex.toString())
        }
        res?.let {
            // Replies are indexed by token. Entries with an empty token are dropped, and a
            // duplicate token keeps the last entry seen.
            val map = HashMap<String, VipOrderState>().apply { for (item in it) if (!TextUtils.isEmpty(item.token)) put(item.token, item) }
            // The loop goes in request order and can stop early through a return, so tokens after
            // a status 2 or 3 are not handled in that round.
            for (key in orderTokens) {
                val keyVipOrderData = map[key]
                val keyQrcode = loopData[key]
                // A token the server did not return gets refreshCallback(false).
                if (keyVipOrderData == null) {
                    keyQrcode?.refreshCallback?.invoke(false)
                } else if (keyQrcode != null) {
                    // onOrderStatus receives every matched status, including ones the when below
                    // ignores.
                    callback.onOrderStatus(keyVipOrderData.status)

                    when (keyVipOrderData.status) {
                        1 -> {
                            BLog.i("orderCheckLoop", "key: ${keyQrcode.key} status 1")
                            // isReportStatus survives across rounds, so a token stuck at status 1
                            // only triggers its refresh once.
                            if (!isReportStatus.contains(keyVipOrderData.token)) {
                                isReportStatus.add(keyVipOrderData.token)
                                // When the order carries a coupon token, the status is recorded
                                // but no refresh is requested.
                                if (TextUtils.isEmpty(keyVipOrderData.couponToken)) {
                                    keyQrcode.refreshCallback.invoke(true)
                                }
                            }
                        }

                        2 -> {
                            val skuPageHalf = arrayOf(VipToastInfo.PageHalfSku, VipToastInfo.PageHalfRedeem)
                            // skuType 2 goes straight to the follow-up screens. Other sku types
                            // first confirm VIP status with the server.
                            if (keyVipOrderData.skuType == 2) {
                                // A null, -1 or 0 selectedQualityIndex allows the toast route. For
                                // example, index 2 always uses getPayWindow even when jump_page is
                                // a half-screen page.
                                if (skuPageHalf.toList().contains(keyVipOrderData.toastInfo?.jump_page) && (selectedQualityIndex ?: -1) <= 0) {
                                    jumpToSuperPointToast(
                                        act,
                                        keyVipOrderData.toastInfo,
                                        sectionId,
                                        source,
                                        isMainRecommend,
                                        seasonType,
                                        watchRight,
                                        trackId,
                                        spmIdClick,
                                        vipFromSpmid,
                                        vipSpmid,
                                        sectionType,
                                        ottTrackIdCashier,
                                        isPreview,
                                        ids,
                                        keyVipOrderData.toastInfo?.jump_page
                                    )
                                } else {
                                    getPayWindow(
                                        act,
                                        type,
                                        spmIdFrom,
                                        keyVipOrderData.toastInfo?.benefitPackId,
                                        keyVipOrderData.payText,
                                        selectedQualityIndex,
                                        previewIndex,
                                        isPreviewing,
                                        source,
                                        vipFromSpmid,
                                        vipSpmid,
                                        if (act is VipActivity) "1" else if (act is VipHalfScreenActivityV2) "2" else "",
                                    )
                                }
                            } else {
                                // Account info is refetched to confirm the purchase, and only
                                // status 1 counts as success.
                                val vipInfo = AccountHelper.requestForAccountInfoByTvVip(
                                    BiliAccount.get(FoundationAlias.getFapp()), accessKey
                                )
                                BLog.i("orderCheckLoop", "vipInfo: $vipInfo")
                                if (vipInfo != null && vipInfo.status == 1) {
                                    if (skuPageHalf.toList().contains(keyVipOrderData.toastInfo?.jump_page) && (selectedQualityIndex ?: -1) <= 0) {
                                        jumpToSuperPointToast(
                                            act,
                                            keyVipOrderData.toastInfo,
                                            sectionId,
                                            source,
                                            isMainRecommend,
                                            seasonType,
                                            watchRight,
                                            trackId,
                                            spmIdClick,
                                            vipFromSpmid,
                                            vipSpmid,
                                            sectionType,
                                            ottTrackIdCashier,
                                            isPreview,
                                            ids,
                                            keyVipOrderData.toastInfo?.jump_page
                                        )
                                    } else {
                                        getPayWindow(
                                            act,
                                            type,
                                            spmIdFrom,
                                            keyVipOrderData.toastInfo?.benefitPackId,
                                            keyVipOrderData.payText,
                                            selectedQualityIndex,
                                            previewIndex,
                                            isPreviewing,
                                            source,
                                            vipFromSpmid,
                                            vipSpmid,
                                            if (act is VipActivity) "1" else if (act is VipHalfScreenActivityV2) "2" else "",
                                        )
                                    }
                                    // onPaySuccess runs after the follow-up screen is started,
                                    // with the timeout that loopingOrRefreshOrderCode stored for
                                    // this code.
                                    val time = keyQrcode.timeout
                                    callback.onPaySuccess(vipInfo, time, keyVipOrderData.orderNo)
                                } else {
                                    // A paid order whose VIP status cannot be confirmed is shown
                                    // as a failure.
                                    paymentFailure(act, keyVipOrderData)
                                }
                            }

                            // Status 2 stops polling even when VIP confirmation failed above.
                            return false // 结束轮询
                        }

                        3 -> {
                            BLog.i("orderCheckLoop", "key: ${keyQrcode.key} status 3")
                            // A failed order shows the failure dialog and stops polling for every
                            // token, not just this one.
                            paymentFailure(act, keyVipOrderData)
                            return false
                        }
                    }
                }
            }
        }

        // Also reached when the request failed or every token was still pending or unknown.
        return true // 继续轮询
    }

    /**
     * Loads the login panel asynchronously and forwards success, error and cancel checks to
     * callback unchanged. ids is sent as its string form.
     */
    fun sendPannelService(
        callback: VipPannelCallback,
        type: String? = "",
        ids: JSONObject? = null,
        id: Int?
    ) {
        val call = ServiceGenerator.createService(
            VipInfoService::class.java
        ).getLoginPanel(
            BiliAccount.get(FoundationAlias.getFapp()).accessKey,
            type,
            ids.toString(),
            id
        )
        call.enqueue(object : BiliApiDataCallback<VipPanel?>() {
            override fun onError(t: Throwable?) {
                callback.onDataError(t)
            }

            override fun onDataSuccess(data: VipPanel?) {
                callback.onDataSuccess(data)
            }

            // The caller decides when a late response should be dropped.
            override fun isCancel(): Boolean {
                return callback.onCancel()
            }
        })
    }

    /**
     * Builds the half-screen panel request with buvid, season and mode but does not run it; the
     * caller runs or enqueues the returned call.
     */
    fun createPannelServiceForHalfScreen(
        seasonId: String,
        type: String? = "",
        ids: JSONObject? = null,
        mode: Int = 1,
        id: Int?
    ): BiliCall<GeneralResponse<VipPanel>> {
        return ServiceGenerator.createService(
            VipInfoService::class.java
        ).getLoginPanelForHalfScreen(
            BiliAccount.get(FoundationAlias.getFapp()).accessKey,
            TvUtils.getBuvid(),
            seasonId,
            type,
            ids.toString(),
            mode,
            id
        )
    }

    /**
     * Shows a blocking failure dialog with the user's mid and the order number. Pressing confirm
     * closes the activity with RESULT_CANCELED.
     */
    fun paymentFailure(act: Activity, date: VipOrderState) {
        // Posted to the UI thread because orderCheckLoop calls this from its polling thread.
        Task.UI_THREAD_EXECUTOR.execute {
            val builder = TvDialog.Builder(act)
            builder.setType(1)
                .setTitle("开通失败")
                .setMessage(
                    "看上去开通失败了，别着急，联系客服看看\n客服电话：4000000000\nUID：${date.mid}\n订单号：${date.orderNo}"
                )
                .setMessageGravity(Gravity.CENTER)
                .setPositiveButton(TvUtils.getString(StringRes3.confirm)) { dialog, _ ->
                    dialog.dismiss()
                    act.setResult(Activity.RESULT_CANCELED)
                    act.finish()
                }
            val tvDialog = builder.create()
            // The dialog is built but not shown when the activity is already finishing or
            // destroyed.
            if (!TvUtils.isActivityDestroy(act) && !act.isFinishing) tvDialog.show()
        }
    }

    /**
     * Reacts to passport changes for the VIP pages: it signals sign-state changes, refreshes the
     * hosting page, and refetches TV VIP info on account updates.
     */
    class BiliAccountListener(
        act: Activity,
        private val signStatusChangeCallback: ((success: Boolean) -> Unit)? = null
    ) : PassportObserver {
        val activity: Activity = act

        override fun onChange(topic: Topic) {
            // The callback always receives true, for both sign-in and sign-out.
            if (topic == Topic.SIGN_OUT || topic == Topic.SIGN_IN) {
                signStatusChangeCallback?.invoke(true)
            }

            // SIGN_IN is not handled here; only account updates and sign-out refresh the pages.
            if (topic == Topic.ACCOUNT_INFO_UPDATE || topic == Topic.SIGN_OUT) {
                if (activity is VipActivity) {
                    // Only an account update marks the account as updated; sign-out just forces a
                    // panel refresh.
                    if (topic == Topic.ACCOUNT_INFO_UPDATE)
                        activity.setAccountInfoUpdated(true)
                    activity.setNeedRefresh(true)
                    activity.refreshPanel()
                }
                if (activity is VipHalfScreenActivityV2) {
                    activity.loadCashierData()
                }
            }
            if (topic == Topic.ACCOUNT_INFO_UPDATE) {
                // The refetch runs in the background and needs an access key, so a signed-out
                // account skips it.
                Task.callInBackground {
                    val accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
                    if (accessKey != null) {
                        AccountHelper.requestForAccountInfoByTvVip(
                            BiliAccount.get(FoundationAlias.getFapp()),
                            accessKey
                        )
                    }
                }
            }
        }
    }

    /**
     * Content ids carried to the coupon half screen.
     */
    data class Ids(
        val avid: String,
        val cid: String,
        val seasonId: String,
        val epId: String
    ) {

        fun isValid(): Boolean {
            // Only seasonId and epId must be non-empty; avid and cid may be empty. An invalid set
            // is also reported through traceReport.
            val valid = seasonId.isNotEmpty() && epId.isNotEmpty()
            if (!valid)
                traceReport("id is invalid")
            return valid
        }
    }

    /**
     * Receives order results from orderCheckLoop.
     */
    interface PayCallback {
        fun onPaySuccess(vipInfo: TvVipInfo?, timeout: Int, orderNo: String)
        /**
         * Does nothing by default; orderCheckLoop calls it for each matched token before acting on
         * its status.
         */
        fun onOrderStatus(status: Int) {

        }
    }

    /**
     * Adapter for sendPannelService's asynchronous panel request.
     */
    interface VipPannelCallback {
        fun onDataSuccess(panel: VipPanel?)
        fun onDataError(throwable: Throwable?)
        /**
         * Returning true makes the request callback drop the response.
         */
        fun onCancel(): Boolean
    }

    /**
     * Implemented by VIP pages to draw order QR codes and react to refresh requests. The pair
     * returned by showQrBitmap becomes the first and second values of the QrcodeLoginInfo used for
     * polling. A null return means no polling starts, and the filter step ignores the return
     * value.
     */
    interface QRRefreshCallback {
        fun showQrBitmap(
            key: String, url: String, token: String,
            accessToken: String,
            content: VipPanel.Content
        ): Pair<String, String>?

        fun refreshOrderCode(
            key: String,
            needRefresh: Boolean,
            content: VipPanel.Content
        )
    }
}
