package app.core

import android.content.Context
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.toRouteRequest
import tv.danmaku.biliplayerv2.danmaku.IPageRoute

/**
 * Opens the page a link in the player (e.g. a danmaku's link) points at, through the router.
 */
class PageRouteImpl : IPageRoute {
    override fun gotoScheme(context: Context, scheme: String) {
        BLRouter.routeTo(scheme.toRouteRequest(), context)
    }
}
