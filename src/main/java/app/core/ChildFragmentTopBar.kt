/*
 * Loads a ChildFragment's top-bar entries from the topBar API and binds them. It substitutes a
 * fixed list of four local entries whenever the response code is non-zero or no usable items come
 * back.
 */
package app.core

import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstUIApiServices
import com.galrator.tv.yst.api.topbar.TopBarData
import com.galrator.tv.yst.api.topbar.TopBarResponse
import com.galrator.tv.yst.api.topbar.TopBarType
import com.galrator.tv.yst.ui.main.ChildFragment
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import com.vallevan.lib.util.JumpChildModeUtil
import tv.danmaku.android.log.BLog

fun ChildFragment.defaultTopBarItems(): List<TopBarData> = listOf(
    TopBarData("退出少儿模式", TopBarType.MODE_SWITCH.type),
    TopBarData("搜索", TopBarType.SEARCH.type),
    TopBarData("历史", TopBarType.HISTORY_FAV.type),
    TopBarData("家长中心", TopBarType.PERSONAL_CENTER.type)
)

fun ChildFragment.loadTopBar() {
    // A new service proxy is created on every call; nothing is cached between loads.
    val api = ServiceGenerator.createService(YstUIApiServices::class.java)
    api.topBar(
        0,
        null,
        0,
        0,
        1,
        JumpChildModeUtil.mSpmid,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        0
    ).enqueueSafe(object : DataResultCallback<TopBarResponse>() {
        override fun onResult(result: Result<TopBarResponse>) {
            // The callback can arrive after the fragment is detached; binding is then skipped
            // entirely, fallback included.
            if (!isAdded) return
            if (result.code != 0) {
                BLog.w("ChildFragment", "topBar request failed, code=${result.code}, fallback to default entries")
                bindEntries(defaultTopBarItems())
                return
            }
            // Null data, null items or a list holding only nulls all end up empty, which selects
            // the default entries below.
            val fromRemote = result.data?.items?.filterNotNull().orEmpty()
            bindEntries(if (fromRemote.isNotEmpty()) fromRemote else {
                BLog.w("ChildFragment", "topBar responded empty items, fallback to default entries")
                defaultTopBarItems()
            })
        }
    })
}
