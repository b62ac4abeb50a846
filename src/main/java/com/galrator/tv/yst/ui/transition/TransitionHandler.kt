/*
 * Sends users back to the main screen when a transition fails, and exchanges watch-history and
 * favourite events with the device through system broadcasts chosen by build channel. Callers
 * share one instance from getInstance, and its showFailTip flag gates the error toast. Outgoing
 * calls check the channel and then go through sendBroadcast, which adds the app's own package as
 * srcApp, copies each map entry as an extra and reports whether the send threw. Incoming delete
 * intents are checked and passed to an AsyncTask on the thread pool that calls the server; a
 * successful history delete then notifies RefreshNotifier on the main thread.
 */
package com.galrator.tv.yst.ui.transition

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.text.TextUtils
import app.core.AppPackage
import app.core.StringRes
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.toRouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.history.BiliPlayerHistoryService
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.ui.history.RefreshNotifier
import com.galrator.tv.yst.util.ChidBroadcastHelper
import com.vallevan.lib.route.schemeUri
import java.io.Serializable
import tv.danmaku.android.log.BLog

/**
 * 统一处理从其他APP来到这个App的跳转请求，以及从这个APP跳转到其他App的请求发送
 */
class TransitionHandler private constructor() {

    var outside: Boolean? = false

    var defaultZone: Boolean? = true

    var resource: String? = null

    // 跳转失败时是否显示提示
    var showFailTip = true

    /**
     * 端内跳转错误退出
     */
    fun transitionError(context: Activity, inside: Boolean = true) {
        // The main screen is opened before the activity finishes, so the user still lands
        // somewhere; inside=false keeps the caller's activity alive.
        BLRouter.routeTo(schemeUri("/main").toRouteRequest(), context)
        if (inside) {
            context.finish()
        }

        if (showFailTip) {
            TvToastHelper.showToastLong(context, StringRes.transition_error_msg)
        }
    }

    /**
     * 外界跳转跳转错误退出
     */
    fun transitionError(outside: Boolean = false, context: Activity, inside: Boolean = true) {
        // Unlike the other overload, outside=true skips opening the main screen. Because outside
        // comes first, a call that passes only a context positionally resolves to the first
        // overload.
        if (!outside) {
            BLRouter.routeTo(schemeUri("/main").toRouteRequest(), context)
        }
        if (inside) {
            context.finish()
        }

        if (showFailTip) {
            TvToastHelper.showToastLong(context, StringRes.transition_error_msg)
        }
    }

    /**
     * 判断是否是本App的包名
     */
    private fun isFromSelf(srcApp: String?): Boolean {
        // A null or empty srcApp counts as not from this app, so a missing extra is rejected.
        return if (srcApp.isNullOrEmpty()) {
            false
        } else srcApp == AppPackage.instance.getPackageName()
    }

    /**
     * 是否为TCL渠道
     */
    private fun isTclChannel(): Boolean {
        // Exact match against CHANNEL_TCL; the channel is read again on every call.
        return ChannelHelper.getChannel(FoundationAlias.getFapp()) == CHANNEL_TCL
    }

    /**
     * 是否为康佳渠道
     */
    fun isSelnoLixChannel(): Boolean {
        // Prefix match, so any channel that starts with "selnolix" counts.
        return ChannelHelper.getChannel(FoundationAlias.getFapp()).startsWith("selnolix")
    }

    /**
     * 是否为酷开渠道
     */
    fun isKukaiChannel(): Boolean {
        // Exact match on "kukai"; the channel name is logged on each call.
        val channel = ChannelHelper.getChannel(FoundationAlias.getFapp())
        BLog.i(TAG, "channel name is " + channel)
        return channel == "kukai"
    }

    /**
     * 删除历史操作
     */
    fun deleHistoryInApp(context: Context, paramsMap: HashMap<String, Serializable>): Boolean {
        // TCL渠道
        if (isTclChannel()) {
            // The result says only whether sending threw, not whether any receiver handled the
            // broadcast.
            return sendBroadcast(context, "com.tv.history.del.tolauncher", paramsMap)
        } else if (isSelnoLixChannel()) {// 康佳渠道
            return sendBroadcast(context, "com.tv.playrecord.delete.to.selnolix.videorecords", paramsMap)
        }
        // On other channels nothing is sent and the result is false.
        return false
    }

    /**
     * 删除历史详细操作
     */
    fun deleHistoryInTV(intent: Intent?) {
        if (intent == null) {
            return
        }
        val srcApp: String? = intent.getStringExtra("srcApp")
        // Intents with no srcApp, or with one naming another package, are ignored.
        if (!isFromSelf(srcApp)) {
            return
        }

        // A missing videoId becomes empty and ends the call here.
        var avids = intent.getStringExtra("videoId") ?: ""
        if (TextUtils.isEmpty(avids)) {
            return
        }

        try {
            // Pipe-separated ids become a comma list before the request, e.g. "1|2|3" turns into
            // "1,2,3".
            if (avids.contains("|")) {
                avids = avids.replace("|", ",")
            }
            // The try only catches failures while starting the task. Errors in the request itself
            // are handled inside DeleteHistoryTask.
            DeleteHistoryTask(avids).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } catch (e: Exception) {
            e.printStackTrace()
            BLog.wfmt(TAG, "delete sync failed:: %s", e.toString())
        }
    }

    /**
     * 增加历史操作
     */
    fun addHistory(context: Context, paramsMap: HashMap<String, Serializable>): Boolean {
        // TCL渠道
        if (isTclChannel()) {
            // Only the CHANNEL_TCL channel broadcasts an add; the result has the same meaning as
            // in deleHistoryInApp.
            return sendBroadcast(context, "com.tv.history.add", paramsMap)
        }
        return false
    }

    /**
     * 添加康佳观看历史
     */
    fun addSelnolixHistory(context: Context, paramsMap: HashMap<String, Serializable>) {
        if (isSelnoLixChannel()) {
            // dispatchBroadcast drops the send result, so the caller cannot tell whether the
            // broadcast went out.
            return dispatchBroadcast(context, "com.tv.playrecord.add.to.selnolix.videorecords", paramsMap)
        }
    }


    /**
     * 添加酷开观看历史
     */
    fun addKukaiHistory(context: Context, paramsMap: HashMap<String, Serializable>) {
        if (isKukaiChannel()) {
            // Sent only on the "kukai" channel; on other channels the call does nothing.
            return dispatchBroadcast(context, "selsarix.intent.action.broadcast.thirdplayrecords", paramsMap)
        }
    }

    /**
     * 增加收藏操作
     */
    fun addFavorite(context: Context, paramsMap: HashMap<String, Serializable>): Boolean {
        // TCL渠道
        BLog.d("Broadcast", "--TransitionHandler addFavorite, needHandle = ${isTclChannel()}, params = $paramsMap")
        if (isTclChannel()) {
            // On other channels nothing is sent and the result is false.
            return sendBroadcast(context, "com.tv.favorite.add", paramsMap)
        }
        return false
    }

    /**
     * 删除收藏操作
     */
    fun deleFavoriteInApp(context: Context, paramsMap: HashMap<String, Serializable>): Boolean {
        // TCL渠道
        BLog.d("Broadcast", "--TransitionHandler deleFavorite, needHandle = ${isTclChannel()}, params = $paramsMap")
        if (isTclChannel()) {
            // Sent only on the CHANNEL_TCL channel; the result means the send did not throw.
            return sendBroadcast(context, "com.tv.favorite.del.tolauncher", paramsMap)
        }
        return false
    }

    /**
     * 删除收藏详细操作
     */
    fun deleFavoriteInTV(intent: Intent?) {
        if (intent == null) {
            return
        }

        // 用户可能没登录
        if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin()) {
            // With no logged-in account there is no access key for the unfavorite request, so the
            // call stops here.
            return
        }

        // 番剧收藏取消
        val seasonId = intent.getStringExtra("videoId") ?: ""
        // An absent cmdInfo becomes 0.
        val cmdInfo = intent.getStringExtra("cmdInfo")?.toInt() ?: 0
        // videoId is sent as the season id; an empty value is still sent.
        DeleteFavoriteTask(seasonId, cmdInfo).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * 发送系统广播
     */
    private fun sendBroadcast(context: Context, action: String, params: HashMap<String, Serializable>): Boolean {
        BLog.d("Broadcast", "--TransitionHandler sendBroadcast, action = $action, params = $params")
        val intent = Intent()
        intent.action = action
        // srcApp is written before the params, so a params entry keyed "srcApp" overwrites it.
        putSourceApp(intent)
        // 添加参数
        for (entry in params.entries) {
            intent.putExtra(entry.key, entry.value)
        }
        // Allows the broadcast to reach packages that are in the stopped state.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This extra flag is added only on Android O and later.
            intent.addFlags(0x01000000)
        }
        return try {
            // true means only that sendBroadcast returned without throwing; delivery is not
            // confirmed.
            context.sendBroadcast(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun putSourceApp(intent: Intent) {
        val app = FoundationAlias.getFapp()
        val info = app.applicationInfo
        // If applicationInfo is null, srcApp is stored as a null extra.
        intent.putExtra("srcApp", info?.packageName)
    }

    private fun dispatchBroadcast(context: Context, action: String, bundle: HashMap<String, Serializable>) {
        // Same as sendBroadcast but discards the Boolean result.
        sendBroadcast(context, action, bundle)
    }

    /**
     * 删除历史
     */
    private class DeleteHistoryTask constructor(private val avids: String) : AsyncTask<Void, Void, Boolean>() {

        /**
         * Runs on a worker thread and makes a blocking request with the account's access key. It
         * returns true only when the HTTP call succeeds, the body is non-null and its code is 0;
         * every other outcome, including an exception, returns false.
         */
        override fun doInBackground(vararg params: Void?): Boolean {
            try {
                BLog.i(TAG, "avids=$avids")
                val response = ServiceGenerator.createService(BiliPlayerHistoryService::class.java).deleteHistories(
                    BiliAccount.get(FoundationAlias.getFapp()).getAccessKey(), avids
                ).execute()
                if (response.isSuccessful) {
                    val result = response.body()
                    if (result != null) {
                        if (result.code == 0) {
                            BLog.d(TAG, "clear sync success")
                            return true
                        } else {
                            BLog.dfmt(TAG, "clear sync failed: %d, %s", result.code, result.message)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        override fun onPostExecute(result: Boolean) {
            if (result) {
                // Runs on the main thread, so listeners refresh only after the server confirms the
                // deletion.
                RefreshNotifier.instance.notifyListeners()
            }
        }
    }

    /**
     * 取消收藏
     */
    private class DeleteFavoriteTask constructor(private val seasonId: String, private val cmdInfo: Int) : AsyncTask<Void, Void, Boolean>() {

        /**
         * Uses the same success rule as DeleteHistoryTask. When the code is 0, the result payload
         * is passed to ChidBroadcastHelper before returning true.
         */
        override fun doInBackground(vararg params: Void?): Boolean {
            try {
                val response = ServiceGenerator.createService(BiliApiApiService::class.java).unfavorite(
                    BiliAccount.get(FoundationAlias.getFapp()).getAccessKey(), seasonId
                ).execute()
                if (response.isSuccessful) {
                    val result = response.body()
                    if (result != null) {
                        if (result.code == 0) {
                            ChidBroadcastHelper.handleFavouriteBroadcast(result.result)
                            return true
                        } else {
                            BLog.dfmt(TAG, "delete fav failed: %d, %s", result.code, result.message)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        override fun onPostExecute(result: Boolean) {

        }

    }

    fun showFailToast() {
        // Uses the application context, so no Activity is needed; unlike transitionError, this
        // toast ignores showFailTip.
        TvToastHelper.showToastLong(FoundationAlias.getFapp(), StringRes.transition_error_msg)
    }

    companion object {

        const val CHANNEL_TCL = "tcl"

        val TAG: String = "TransitionHandler"

        @JvmStatic
        fun getInstance(): TransitionHandler = SingletonHolder.instance
    }

    /**
     * The holder is initialized on first access, so the shared instance is created lazily, and JVM
     * class initialization creates it only once.
     */
    private object SingletonHolder {
        val instance = TransitionHandler()
    }
}
