/*
 * Receives the common H5 broadcast and routes it by its "action" extra. The actions open a scheme,
 * signal that loading finished, refresh login and VIP state, or feed page timing marks to a
 * bootstrap analyzer. Intents with another Intent action, or with a missing or unknown extra, are
 * ignored. Scheme and load-finish events go only to the optional Listener, so they do nothing when
 * no listener is given. The account refresh runs only with a non-null context.
 */
package com.galrator.tv.yst.ui.web.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bilibili.app.comm.bh.profiler.WebViewBootstrapMonitor
import com.galrator.tv.yst.ui.account.AccountHelper
import tv.danmaku.android.log.BLog

class CommonWebViewBroadcast(private val listener: Listener? = null) : BroadcastReceiver() {
    companion object {
        const val ACTION_H5_COMMON = "com.galrator.tv.yst.ui.web.broadcast.SEND_H5_COMMON_BROADCAST"

        // 额外参数配置
        const val EXTRA_ACTION = "action"

        // 操作标识常量
        const val SCHEME = "scheme"
        private const val TAG = "TimeDataBroadcast"
        private const val ACTION_LOAD_FINISH = "action_load_finish"
        private const val ACTION_START_ACTIVITY = "action_start_activity"
        private const val ACTION_REFRESH_ACCOUNT = "action.account.login.status.refresh"
        private const val ACTION_TIME_DATA: String = "action_time_data"
        private const val TRACE_ID: String = "trace_id"
        private const val H5_CONNECT_START: String = "h5_connect_start"
        private const val H5_DOM_LOADING: String = "h5_dom_loading"
        private const val H5_DOM_COMPLETE: String = "h5_dom_complete"
        private const val H5_PAGE_LOAD: String = "h5_page_load"
    }

    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        BLog.i("notifyH5LoginStatus", "action" + intent?.action)
        // 安全有效性检查
        if (intent == null || intent.action != ACTION_H5_COMMON) return

        // 提取操作标识
        val action = intent.getStringExtra(EXTRA_ACTION)
        BLog.d(TAG, "intent action: $action")

        // 处理各种操作
        when (action) {
            ACTION_START_ACTIVITY -> {
                startActivityFromIntent(context, intent)
            }

            ACTION_LOAD_FINISH -> {
                listener?.onLoadFinish()
            }

            ACTION_REFRESH_ACCOUNT -> {
                // Without a context the refresh is skipped and nothing is logged.
                if (context != null) {
                    AccountHelper.onLogin(context, false, false, false)
                    AccountHelper.refreshVipInfo()
                }
            }

            ACTION_TIME_DATA -> {
                handleTimeData(intent)
            }
        }
    }

    private fun startActivityFromIntent(
        context: Context?,
        intent: Intent,
    ) {
        // The listener call below does not take the context, but a null context still ends the
        // handling here.
        if (context == null) {
            BLog.d(TAG, "start activity context is : $context")
            return
        }
        val scheme = intent.getStringExtra(SCHEME)
        listener?.onOpenScheme(scheme!!)
    }

    private fun handleTimeData(intent: Intent) {
        // Nothing is recorded unless a trace id is present and the monitor still has an analyzer
        // for it.
        val traceId = intent.getStringExtra(TRACE_ID) ?: return
        val findAnalyzer = WebViewBootstrapMonitor.findAnalyzer(traceId) ?: return
        // Each timing extra is optional and handled on its own. One mark can close a phase and
        // open the next at the same time value, e.g. h5_dom_loading ends template loading and
        // starts DOM loading.
        intent.getStringExtra(H5_CONNECT_START)?.let {
            val l = parseTime(it)
            findAnalyzer.scaffoldAware.onLoadTemplateStart(l)
        }
        intent.getStringExtra(H5_DOM_LOADING)?.let {
            val l = parseTime(it)
            findAnalyzer.scaffoldAware.onLoadTemplateEnd(l, null)
            findAnalyzer.scaffoldAware.onDomLoading(l)
        }
        intent.getStringExtra(H5_DOM_COMPLETE)?.let {
            val l = parseTime(it)
            findAnalyzer.scaffoldAware.onDomComplete(l, null)
            findAnalyzer.scaffoldAware.onRemoteResourceLoadStart(l)
        }
        intent.getStringExtra(H5_PAGE_LOAD)?.let {
            val l = parseTime(it)
            findAnalyzer.scaffoldAware.onRemoteResourceLoadEnd(l, null)
        }
    }

    /**
     * Returns 0 for null or non-numeric text; e.g. "12a" logs the parse error and yields 0, which
     * is still passed on as a timestamp.
     */
    private fun parseTime(time: String?): Long {
        var data = 0L
        try {
            data = time?.toLong() ?: 0
        } catch (e: Exception) {
            BLog.d(TAG, "parseTime2Time error, message: ${e.message}")
        }
        return data
    }

    /**
     * Receives the scheme-opening and load-finish actions. The other actions are handled inside
     * the receiver.
     */
    interface Listener {
        fun onOpenScheme(scheme: String)

        fun onLoadFinish()
    }
}
