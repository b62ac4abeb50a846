/*
 * Drives a timed pop-up message dialog inside an activity. show() reports the exposure, may start
 * preloading a web page that the subclass points to, lets the subclass build its content, then
 * starts a countdown that ticks once a second on a handler. Each tick passes the remaining seconds
 * to the subclass until zero; at zero the close is reported and the activity finished. A button
 * either closes the dialog the same way or routes to its URL with tracking parameters added.
 * destroy() stops any pending tick and cancels a preload still recorded in targetUrl.
 */
package app.core

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.bilibili.base.util.HandlerThreads
import com.bilibili.opd.app.bizcommon.hybridruntime.preload.WebViewPreloadService
import com.bilibili.opd.app.bizcommon.hybridruntime.web.WebLog
import com.galrator.tv.yst.font.calligraphy.CalligraphyConfig
import com.galrator.tv.yst.font.calligraphy.CalligraphyUtils
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.messagedialog.Btn
import com.galrator.tv.yst.ui.messagedialog.ForcePopupHelper
import com.galrator.tv.yst.ui.messagedialog.MessageItem
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.galrator.tv.yst.vip.VipQrRequest
import com.vallevan.lib.route.RouteHelper
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

abstract class AbsDialogHandle(
    open val activityRef: WeakReference<Activity>,
    open val messageData: MessageItem,
) {
    /**
     * Holds the URL handed to the preload service in show(); destroy() cancels that preload only
     * while this is non-null.
     */
    private var targetUrl: String? = null

    private var remainingSeconds: Long = 0

    /**
     * A single shared Runnable instance, so remove() in destroy() and startDismissTimer() can
     * cancel whichever tick is pending.
     */
    private val dismissTask = Runnable { onCountdownTick(this) }

    abstract val loadType: String

    abstract fun onCountdownUpdate(seconds: Long)

    abstract fun setContentVisibility(visibility: Int)

    abstract fun setupContent()

    abstract fun findTargetUrl(): Pair<Boolean, String?>

    private fun reportCloseAndFinish() {
        NeuronReportHelper.reportClick("ott-platform.pop-up-screen.close.0.click", buildReportParams())
        activityRef.get()?.finish()
    }

    /**
     * With expire 3, the first tick shows 3, then 2 and 1 at one-second steps. The tick after
     * that, about three seconds after show(), reports the close, finishes the activity and sets
     * content visibility to INVISIBLE.
     */
    private fun onCountdownTick(target: AbsDialogHandle) {
        if (target.remainingSeconds <= 0) {
            target.reportCloseAndFinish()
            target.setContentVisibility(View.INVISIBLE)
        } else {
            target.onCountdownUpdate(target.remainingSeconds)
            target.remainingSeconds--
            target.scheduleNextTick()
        }
    }

    /**
     * Built fresh for each report so it reflects the current resource and message. qr_code is "1"
     * only when the message has no panel, and disappear_countdown is added only for a positive
     * expire.
     */
    private fun buildReportParams(): Map<String, String> {
        val params = mutableMapOf(
            "message_id" to (messageData.id ?: ""),
            "copywriting" to "${messageData.textTop ?: ""},${messageData.textBottom ?: ""}",
            "scene_id" to messageData.entry.toString(),
            "scene_name" to messageData.entryName.toString(),
            "internal_link_id" to (messageData.id ?: ""),
            "resource_id" to (TransitionHandler.getInstance().resource ?: ""),
            "load_type" to loadType,
            "report_version" to "10",
            "qr_code" to if (messageData.panel == null) "1" else "0",
        )
        val expire = messageData.expire
        if (expire != null && expire > 0) {
            params["disappear_countdown"] = expire.toString()
        }

        return params
    }

    /**
     * A null url or a null message id returns the input unchanged. Each key is added only if its
     * name appears nowhere in the URL, and each is preceded by "&" unless the text already ends
     * with one. For example, "x?a=1" with id 7 gains
     * "&internal_link_id=7&internal_track_id=7&spmid_from=...", with the suffix chosen by whether
     * the route is a detail page.
     */
    private fun appendTrackingParams(url: String?): String? {
        url ?: return url
        val id = messageData.id ?: return url

        val result = StringBuilder(url)

        if (!url.contains("internal_link_id")) {
            if (!result.endsWith("&")) result.append("&")
            result.append("internal_link_id=$id")
        }
        if (!url.contains("internal_track_id")) {
            if (!result.endsWith("&")) result.append("&")
            result.append("internal_track_id=$id")
        }
        if (!url.contains("spmid_from")) {
            if (!result.endsWith("&")) result.append("&")
            if (RouteHelper.isDetailPage(url)) {
                result.append("spmid_from=ott-platform.pop-up-screen.0.0")
            } else {
                result.append("spmid_from=ott-platform.pop-up-screen.0.0.click")

            }
        }

        return result.toString()
    }

    private fun onButtonClick(
        btnData: Btn,
        handle: AbsDialogHandle,
        view: View,
    ) {
        val btnUrl = btnData.url
        if (btnUrl.isNullOrEmpty()) {
            handle.reportCloseAndFinish()
        } else {
            // Clearing the recorded URL means destroy() no longer cancels the preload once the
            // user jumps.
            handle.targetUrl = null
            handle.jumpToScheme(btnData, handle.activityRef.get())
        }
    }

    private fun onButtonFocusChanged(btn: Button, view: View, hasFocus: Boolean) {
        btn.toggleStyle(hasFocus)
    }

    protected fun bindButton(btn: Button, btnData: Btn) {
        btn.visibility = View.VISIBLE
        btn.text = btnData.text
        activityRef.get()?.let {
            CalligraphyUtils.applyFontToTextView(it, btn, CalligraphyConfig.get().fontPath)
        }
        btn.setOnClickListener { view -> onButtonClick(btnData, this, view) }
        btn.setOnFocusChangeListener { view, hasFocus -> onButtonFocusChanged(btn, view, hasFocus) }
    }

    open fun show() {
        NeuronReportHelper.reportExposure("ott-platform.pop-up-screen.0.0.show", buildReportParams())

        // The preload runs only when the subclass flags the URL and the helper's check returns
        // false; in that case url must be non-null.
        val (isServiceUrl, url) = findTargetUrl()
        if (isServiceUrl && !ForcePopupHelper.shouldPreloadH5(messageData)) {
            targetUrl = url
            WebLog.d("AbsDialogHandle find target url:$url")
            WebViewPreloadService.onPreCreate(url!!, "onForceAdDisplayPreCreate")
        }

        // Content is set up before the timer so the first tick's onCountdownUpdate acts on built
        // views.
        setupContent()
        startDismissTimer()
    }

    open fun destroy() {
        VipQrRequest.onHandlerDestroy()
        HandlerThreads.remove(0, dismissTask)

        targetUrl?.let {
            WebViewPreloadService.onPreCreateCancel(it)
        }
    }

    open fun onSaveState(outState: Bundle) {}

    private fun startDismissTimer() {
        // Drops any pending tick first, so calling show() again restarts the countdown instead of
        // running two at once.
        HandlerThreads.remove(0, dismissTask)
        val expire = messageData.expire
        if (expire != null && expire > 0) {
            BLog.i("AbsDialogHandle", "handleDismissTimer() called,expire=${messageData.expire}")
            remainingSeconds = messageData.expire!!
            setContentVisibility(View.VISIBLE)
            HandlerThreads.post(0, dismissTask)
        } else {
            // A missing or non-positive expire means no countdown: nothing is posted and the
            // content stays INVISIBLE.
            remainingSeconds = 0
            setContentVisibility(View.INVISIBLE)
        }
    }

    private fun jumpToScheme(btn: Btn, activity: Activity?) {
        try {
            NeuronReportHelper.reportClick(
                "ott-platform.pop-up-screen.0.0.click",
                buildReportParams().toMutableMap().apply {
                    this["url"] = btn.url.toString()
                },
            )

            val helper = RouteHelper(activity)
            val uri = Uri.parse(appendTrackingParams(btn.url))
            helper.handleUri(uri)
            activity?.finish()
        } catch (e: Exception) {
            BLog.e("AbsDialogHandle", "jumpSchemeClick: ${e.message}")
        }
    }

    private fun scheduleNextTick() {
        HandlerThreads.postDelayed(0, dismissTask, 1000)
    }

    /**
     * Reports the same close event as the countdown and the empty-URL button, but does not finish
     * the activity.
     */
    fun reportClose() {
        NeuronReportHelper.reportClick("ott-platform.pop-up-screen.close.0.click", buildReportParams())
    }
}
