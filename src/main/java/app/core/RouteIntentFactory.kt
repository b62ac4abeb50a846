package app.core

import android.content.Context
import android.content.Intent
import com.bilibili.lib.blrouter.RouteInfo
import com.bilibili.lib.blrouter.RouteRequest

/**
 * 路由工厂接口 - 负责创建Intent
 */
interface RouteIntentFactory {

    /**
     * 创建Intent
     * @param context 上下文
     * @param request 路由请求
     * @param route 路由信息
     * @return Intent 或 null 如果无法创建
     */
    fun createIntent(context: Context, request: RouteRequest, route: RouteInfo): Intent?
}
