/*
 * Shows a server-configured popup dialog on an activity and routes the user when a button on it is
 * pressed. requestSplashDialog starts everything: it fetches the popup list, and SplashCallback
 * hands a successful result to showSplashIfNeeded. That method picks an entry and decides from its
 * rate and stored last-show time whether to call showSplashDialog. showSplashDialog builds and
 * shows the dialog, reports the view and saves the new show time. Each button's click calls
 * jumpByButton, which opens a screen chosen by the button's type.
 */
package com.galrator.tv.yst.ui.main.splash

import android.app.Activity
import bl.SplashShowRecord
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.Router
import com.bilibili.lib.foundation.AppContext
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.BiliApiService
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.splash.SplashDialogResult
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.AppInfoHelper
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.ToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.bangumi.BangumiDetailActivity
import com.galrator.tv.yst.ui.main.content.other.SplashGuard
import com.galrator.tv.yst.ui.topic.TopicBangumiActivity
import com.galrator.tv.yst.ui.topic.TopicVideoActivity
import com.galrator.tv.yst.ui.video.VideoDetailActivityV2
import com.galrator.tv.yst.ui.vip.VipActivity
import com.galrator.tv.yst.ui.web.WebActivity
import com.galrator.tv.yst.widget.SplashDialog
import com.vallevan.lib.route.RouteHelper
import java.lang.ref.WeakReference

/**
 * 开屏管理器
 * @param activity 上下文
 */
internal class SplashManager(activity: Activity) {

    /**
     * Holds the manager weakly, so a response that arrives after the manager is collected is
     * dropped. A null data list is also ignored, and errors do nothing, so a failed request simply
     * shows no popup.
     */
    class SplashCallback(wrSplashManger: WeakReference<SplashManager>) :
        BiliApiDataCallback<List<SplashDialogResult>>() {

        private val managerRef: WeakReference<SplashManager> = wrSplashManger

        override fun onDataSuccess(data: List<SplashDialogResult>?) {
            data?.let {
                managerRef.get()?.showSplashIfNeeded(data)
            }
        }

        override fun onError(error: Throwable?) {

        }

    }

    /**
     * A weak reference does not keep the activity reachable. Every later use re-reads it, so
     * navigation is skipped, or gets a null activity, once the activity has been collected.
     */
    private var activityRef: WeakReference<Activity>? = WeakReference(activity)

    fun requestSplashDialog() {

        val account = BiliAccount.getInstance(AppContext.get())
        // A logged-out user sends an empty access key rather than skipping the request.
        val accessKey = if (account.isLogin)
            account.accessKey
        else
            ""

        BiliApiService.create(BiliApiApiService::class.java)
            .getSplashDialog(accessKey, AppInfoHelper.getAppInfo(AppContext.get()))
            .enqueue(SplashCallback(WeakReference(this)))
    }

    /**
     * 按 rate 判断是否弹窗：1 每日一次，2 每次都弹，3 距上次展示超过 duration 秒才弹
     */
    private fun showSplashIfNeeded(splashList: List<SplashDialogResult>) {

        // Only the first entry with type 1 is considered; the rest of the list is ignored.
        val splashResult = splashList.find {
            it.type == 1
        } ?: return

        if (SplashGuard.isBlocked()) return

        // The last show time is stored per popup id, so each popup is rate-limited separately.
        val lastDate = SplashShowRecord.getLastShowTime(AppContext.get(), splashResult.id)
        var curDate = ServerClock.now()
        // ServerClock.now() returns -1 when it has no time, so fall back to the device clock.
        if (curDate == -1L) {
            curDate = System.currentTimeMillis()
        }
        when (splashResult.type) {

            1 -> when (splashResult.rate) {
                // Rate 1 shows the popup whenever TvUtils.isSameDay reports that the current and
                // last times fall on different days.
                1 -> if (!TvUtils.isSameDay(curDate, lastDate)) {
                    showSplashDialog(splashResult)
                }
                2 -> showSplashDialog(splashResult)
                3 -> {
                    // duration is in seconds and the clock values are in milliseconds. For
                    // example, a duration of 3600 gives 3,600,000; if the popup was last shown
                    // 2,000,000 ms ago, it is not shown.
                    val interval = splashResult.duration * 1000L
                    if (curDate - lastDate > interval) {
                        showSplashDialog(splashResult)
                    }
                }
                else -> {}
            }
            else -> {
            }
        }
    }

    private fun showSplashDialog(splash: SplashDialogResult) {
        // If the activity is gone, no dialog is built and no show time is saved.
        activityRef?.get()?.let {
            val splashDialog = SplashDialog.Builder(it)
                .setPositiveButton(splash.leftBt?.message ?: "") { dialog, _ ->
                    jumpByButton(splash.id, splash.leftBt, true)
                    dialog.dismiss()
                    ReportHelper.reportEvent(
                        "tv_window_click",
                        "1",
                        ReportHelper.buildWindowParams(splash.id.toString())
                    )
                }.setCover(splash.image)
                .setNegativeButton(splash.rightBt?.message ?: "") { dialog, _ ->
                    jumpByButton(splash.id, splash.rightBt, false)
                    dialog.dismiss()
                    ReportHelper.reportEvent(
                        "tv_window_click",
                        "2",
                        ReportHelper.buildWindowParams(splash.id.toString())
                    )
                }.create()
            // The dialog is built first but shown only when the activity is not finishing and
            // TvUtils.shouldBlock returns false. In the skipped case the show time is not saved,
            // so the next check still treats the popup as unshown.
            if (!it.isFinishing && !TvUtils.shouldBlock(it)) {
                splashDialog.show()
                ReportHelper.reportVisit(
                    "tv_window_view",
                    ReportHelper.buildWindowParams(splash.id.toString())
                )
                // This uses the same server-clock fallback as showSplashIfNeeded, so the saved
                // time and the time it is later compared with come from the same clock source
                // whenever the server clock is available.
                var showTime = ServerClock.now()
                if (showTime == -1L) {
                    showTime = System.currentTimeMillis()
                }
                SplashShowRecord.saveShowTime(AppContext.get(), splash.id, showTime)
            }
        }
    }

    /**
     * The button type selects the target screen. Type 0 does nothing; types not listed, such as 3
     * or 8, only show a toast. The formatted extra string marks the visit as coming from the popup
     * with this popup id.
     */
    private fun jumpByButton(infoId: Int, bt: SplashDialogResult.DialogButton, left: Boolean){
        val params = HashMap<String, String>()
        params["from"] = "in"
        params["resource"] = "window"
        params["id"] = infoId.toString()
        val mapParams = ReportHelper.formatExtra(params)
        val jumpTo = bt.jump
        when (bt.type) {
            0 -> {

            }
            1 -> {
                VipActivity.launch(activityRef?.get(), "window", "7")
            }
            2 -> {
                activityRef?.get()?.let {
                    // The formatted extras are joined directly in front of the fixed spmid string
                    // to form one argument.
                    jumpTo?.let { jump ->
                        it.startActivity(
                            BangumiDetailActivity.newIntent(
                                it,
                                "${jump.seasonId}",
                                "${mapParams}ott-platform.ott-home.0.0"
                            )
                        )
                    }

                }
            }
            4 -> {
                val ctx = activityRef?.get()
                val jumpToString = jumpTo?.mid?.toString()
                if (ctx != null && jumpToString != null) {
                    // The activity is sent to the continuous-play route with the button's mid.
                    // Nothing happens if the activity is gone or the jump has no mid.
                    Router.routeTo(
                        RouteRequest.Builder(RouteHelper.buildUri("/continuous"))
                            .extras {
                                put("mid", jumpToString)
                                put("type", "up")
                                put("from_spmid", "ott-platform.ott-home.0.0")
                            }
                            .build(), ctx
                    )
                }
            }
            5 -> {
                // Topic screens receive the topic id as a string, together with the formatted
                // extras.
                jumpTo?.let {
                    TopicVideoActivity.launch(
                        activityRef?.get(),
                        it.topicId.toString(),
                        mapParams
                    )
                }
            }
            6 -> {
                jumpTo?.let {
                    TopicBangumiActivity.launch(
                        activityRef?.get(),
                        it.topicId.toString(),
                        mapParams
                    )
                }
            }
            7 -> {
                jumpTo?.let {
                    val params = HashMap<String, String>()
                    params["from"] = "in"
                    params["resource"] = "window"
                    params["id"] = infoId.toString()
                    val mapParams = ReportHelper.formatExtra(params)
                    // Opens the button's link in the web screen.
                    WebActivity.launch(activityRef?.get(), it.link, mapParams)
                }
            }
            9 -> {
                activityRef?.get()?.let {
                    // Opens video detail by the jump's avId, using the same extras-plus-spmid
                    // string as the bangumi case.
                    jumpTo?.let { jump ->
                        it.startActivity(
                            VideoDetailActivityV2.newIntent(
                                it,
                                jump.avId,
                                "${mapParams}ott-platform.ott-home.0.0"
                            )
                        )
                    }
                }
            }
            else -> {
                // Any button type not handled above falls through to this toast on the held
                // activity.
                ToastHelper.showToast(activityRef?.get(), "啊嘞，暂时不支持跳转，请更新版本哦~")
            }
        }
    }

    companion object
}
