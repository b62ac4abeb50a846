/*
 * Decides whether to show a channel-return stay dialog by racing a guide request against a
 * CountDownTimer. Both public entry points set fromMain and activity, then suspend in
 * checkChannelReturn until the response callback or the timer resumes the coroutine. A timely
 * response that passes all conditions routes to a single or multi dialog, with page extras chosen
 * from the activity's class name. Fields such as timeFinish, showChannelReturn and the callbacks
 * are shared between the timer and the request, so overlapping calls on one instance share them
 * too. The companion's exitApp tears down activities and may kill the process.
 */
package com.galrator.tv.yst.ui.channelReturn

import android.app.Application
import android.content.Context
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.channelStay.GuideV2
import com.galrator.tv.yst.api.channelStay.GuideV2Rsp
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.vallevan.lib.network.Result
import com.vallevan.lib.network.isSuccess
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.tribe.IChannelReturnConfig
import com.vallevan.lib.tribe.IChannelReturnHelper
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import tv.danmaku.android.log.BLog

class ChannelReturnHelper : IChannelReturnHelper {

    /**
     * Created lazily on the first fetch and then reused; it also exposes the in-flight call, which
     * the timeout path cancels.
     */
    private var viewModel: ChannelStayViewModel? = null
    /**
     * Must be set by an entry point before getActivityType or showStayDialog run, or the lateinit
     * access throws.
     */
    private lateinit var activity: AppCompatActivity
    private var fromMain = false
    private var showChannelReturn = false
    private var tickCallback: (() -> Unit)? = null
    private var finishCallback: (() -> Unit)? = null
    /**
     * Set by the timer's finish callback so that a response arriving after the timeout is ignored.
     */
    private var timeFinish = false
    /**
     * Read once when the helper is constructed; later config changes do not affect the timer.
     */
    private val timeOut = IChannelReturnConfig.get()?.channelStayTimeOut

    // Bounds how long the guide request may take before giving up.
    private val timer = object : CountDownTimer((timeOut ?: 1000L) + 500L, 100) {
        // Fires after (timeOut ?: 1000) + 500 ms, for example 1500 ms when no timeout is
        // configured; the 100 ms ticks only run the no-op tickCallback.
        override fun onFinish() {
            finishCallback?.invoke()
        }

        override fun onTick(millisUntilFinished: Long) {
            tickCallback?.invoke()
        }

    }

    /**
     * Substring checks run in order and the first match wins, giving 1 to 4, or 0 for any other
     * class; the same mapping drives the page extra in addRouteExtras.
     */
    private fun getActivityType(): Int {
        BLog.i("BaseActivity", activity.javaClass.simpleName)
        val name = activity.javaClass.simpleName
        return when {
            name.contains("VideoPlayActivity") -> 1
            name.contains("SmartChannelActivity") -> 2
            name.contains("LiveSquareActivity") -> 3
            name.contains("MainActivity") -> 4
            else -> 0
        }
    }

    private fun fetchGuide(application: Application, callback: (Result<GuideV2Rsp>) -> Unit) {

        if (viewModel == null) {
            viewModel = ChannelStayViewModel(application)
        }
        viewModel?.requestGuide(IChannelReturnConfig.get()?.bootUrl, getActivityType(), callback)
    }

    private fun addRouteExtras(
        builder: RouteRequest.Builder,
        spmid: String?,
        fromSpmid: String?,
        guide: GuideV2?,
        context: Context
    ) {
        // The class name comes from the context argument, which showStayDialog always passes as
        // the current activity.
        val className = context.javaClass.simpleName
        BLog.i("testChannelReturn", "java class name: $className")
        // The guide is stored on the shared config object before routing.
        IChannelReturnConfig.get()?.channelReturnData = guide

        when {
            className.contains("VideoPlayActivity") -> {

                // Null spmids become empty strings, so these extras are always present for the
                // video page.
                builder.extras.put("spmid", spmid ?: "")
                builder.extras.put("from_spmid", fromSpmid ?: "")
                builder.extras.put("page", "1")
            }

            className.contains("SmartChannelActivity") -> {
                // tag_id is only added when the activity's intent carries arg_tag_id.
                activity.intent.getStringExtra("arg_tag_id")?.let {
                    builder.extras.put("tag_id", it)
                }
                builder.extras.put("page", "2")
            }

            className.contains("LiveSquareActivity") -> {
                builder.extras.put("page", "3")
            }

            className.contains("MainActivity") -> {
                builder.extras.put("page", "4")
            }

            else -> builder.extras.put("page", "0")
        }
    }

    private fun showStayDialog(guide: GuideV2?, spmid: String?, fromSpmid: String?) {
        BLog.i("testChannelReturn", "show channel stay dialog")
        when {
            // cardType 1 routes to the single dialog and 2 to the multi dialog; any other value
            // routes nothing, yet checkChannelReturn still resumes with true.
            guide?.cardType == 1 -> {
                val builder =
                    RouteRequest.Builder(schemeUri("/channel_return_visit_dialog_single"))
                addRouteExtras(builder, spmid ?: "", fromSpmid ?: "", guide, activity)
                BLog.i("testChannelReturn", "exit stay dialog")
                BLRouter.routeTo(builder.build(), activity)
            }

            guide?.cardType == 2 -> {
                val builder =
                    RouteRequest.Builder(schemeUri("/channel_return_visit_dialog_multi"))
                addRouteExtras(builder, spmid ?: "", fromSpmid ?: "", guide, activity)
                BLog.i("testChannelReturn", "exit multi stay dialog")
                BLRouter.routeTo(builder.build(), activity)
            }
        }
    }

    private suspend fun checkChannelReturn(
        application: Application,
        spmid: String?,
        fromSpmid: String?,
        activity: AppCompatActivity
    ): Boolean {
        this.activity = activity
        return suspendCancellableCoroutine { cor ->
            tickCallback = {}
            // On timeout: abort the pending request and report that nothing was shown.
            finishCallback = {
                timeFinish = true
                val call = viewModel?.getCall()
                if (call != null && !call.isCanceled) {
                    // Stops the request so its callback is not left pending after the timeout.
                    call.cancel()
                }
                try {
                    // The isActive check avoids resuming twice if the response path already
                    // resumed; any exception is only logged.
                    if (cor.isActive) {
                        cor.resume(false)
                    }
                } catch (e: Exception) {
                    BLog.i("ChannelReturnHelper", e.message)
                }
            }
            // The timer starts before the request so the timeout covers it; the reset below still
            // runs before onFinish could fire, because onFinish is posted and not run
            // synchronously.
            timer.start()
            timeFinish = false
            fetchGuide(application) { result ->
                val guide = result.data?.guideV2?.guideShow
                val data = result.data?.guideV2
                // Requires all of the following: (channel origin flag or fromMain), a successful
                // result, non-null guideV2 and guideShow exactly true.
                showChannelReturn =
                    (IChannelReturnConfig.get()?.mIsFromChannel == true || fromMain) && isSuccess(
                        result
                    ) && data != null && guide == true
                BLog.i(
                    "testChannelReturn",
                    "guide show is: $guide, data is $data, mShowChannelReturn: $showChannelReturn, timeFinish: $timeFinish, mIsFromChannel: ${IChannelReturnConfig.get()?.mIsFromChannel}, mFromMain: $fromMain，" + " request success: ${isSuccess(result)}"
                )
                // Cancelling here keeps finishCallback from firing once a response has arrived.
                timer.cancel()
                try {
                    if (cor.isActive) {
                        // After a timeout, timeFinish is true, so a late response never shows the
                        // dialog.
                        if (!timeFinish && showChannelReturn) {
                            showStayDialog(data, spmid, fromSpmid)
                            cor.resume(true)
                        } else {
                            cor.resume(false)
                        }
                    }
                } catch (e: Exception) {
                    BLog.i("ChannelReturnHelper", e.message)
                }
            }
        }
    }

    override suspend fun showChannelReturn(
        application: Application,
        spmid: String?,
        fromSpmid: String?,
        activity: AppCompatActivity
    ): Boolean {
        // Non-main callers rely on the config's mIsFromChannel flag to qualify for the dialog.
        fromMain = false
        this.activity = activity
        return checkChannelReturn(application, spmid, fromSpmid, activity)
    }

    override suspend fun showChannelReturnForMain(
        application: Application,
        activity: AppCompatActivity
    ): Boolean {
        // fromMain alone satisfies the origin condition; the null spmids become empty extras if
        // the video-page branch applies.
        fromMain = true
        this.activity = activity
        return checkChannelReturn(application, null, null, activity)
    }

    companion object {
        /**
         * Finishes the given activity, clears the activity stack and its affinity, then kills the
         * process if needed; a null activity skips straight to the process step, and exceptions
         * are only logged.
         */
        fun exitApp(activity: AppCompatActivity?) {
            try {
                activity?.let {
                    it.finish()
                    ActivityStackManager.getInstance().killAllActivity()
                    ActivityCompat.finishAffinity(it)
                }
                TvUtils.killMyProcessIfNeed()
            } catch (e: Exception) {
                BLog.e("ChannelReturnHelper", e.message)
            }
        }
    }
}
