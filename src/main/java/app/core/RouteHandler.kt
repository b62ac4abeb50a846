package app.core

import android.net.Uri
import com.bilibili.lib.blrouter.Ordinaler
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.RouteResponse
import com.bilibili.lib.blrouter.internal.IRoutes

/**
 * 路由处理器接口
 */
interface RouteHandler {
    /**
     * 注册路由
     */
    fun register(routes: IRoutes)

    /**
     * 解析路由请求
     */
    fun resolve(request: RouteRequest, ordinaler: Ordinaler): RouteResponse

    /**
     * 处理路由跳转
     */
    fun handle(target: Uri, ordinaler: Ordinaler)
}
