/*
 * Puts both ways of opening the assistant, the dialog and the page, behind
 * TvAssistantSupport.isSupported() before anything reaches the router. showDialog calls the
 * ITvAssistantEntry service directly, while startActivity builds a route request that carries the
 * source as an extra. When a call is blocked, unregistered or fails, it only logs and returns, so
 * callers get no result and no exception.
 */
package com.vallevan.lib.tvassistant

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.tribe.ITvAssistantEntry
import tv.danmaku.android.log.BLog

/**
 * 小助手入口：弹窗与页面跳转均先经过 TvAssistantSupport 判断是否可用。
 */
object TvAssistantLauncher {
    /**
     * 路由前显式判断小助手是否可用；不可用时跳过 UI 拉起。
     */
    @JvmStatic
    @JvmOverloads
    fun showDialog(activity: AppCompatActivity, source: Int = 3) {
        // 支持性判断已收敛到 TvAssistantSupport。
        if (!TvAssistantSupport.isSupported()) {
            BLog.i(
                "TvAssistantLauncher",
                "showDialog blocked by support gate, source=$source",
            )
            return
        }
        // With no ITvAssistantEntry registered in BLRouter, a warning is logged and no UI opens.
        val entry = BLRouter.get(ITvAssistantEntry::class.java) ?: run {
            BLog.w(
                "TvAssistantLauncher",
                "ITvAssistantEntry not registered, source=$source",
            )
            return
        }
        // 异常只记录日志，不抛给调用方。
        runCatching { entry.showDialog(activity, source) }.onFailure {
            BLog.e(
                "TvAssistantLauncher",
                "showDialog failed, source=$source",
                it,
            )
        }
    }

    /**
     * 跳转到小助手页面，默认路由 `/tv_assistant`。
     */
    @JvmStatic
    @JvmOverloads
    fun startActivity(context: Context, contract: String? = null, source: Int = 1) {
        if (!TvAssistantSupport.isSupported()) {
            BLog.i(
                "TvAssistantLauncher",
                "startActivity blocked by support gate, source=$source",
            )
            return
        }
        runCatching {
            // Only a null contract falls back to "/tv_assistant"; any non-null value, even an
            // empty one, is used as the route.
            val route = contract ?: "/tv_assistant"
            val request = RouteRequest.Builder(schemeUri(route))
                .extras {
                    // The source is sent as a string, so the default 1 arrives as "1";
                    // showDialog's default source is 3 instead.
                    put("source", source.toString())
                }
                .build()
            BLRouter.routeTo(request, context)
        }.onFailure {
            BLog.e(
                "TvAssistantLauncher",
                "startActivity failed, source=$source",
                it,
            )
        }
    }
}
