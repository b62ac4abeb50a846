/*
 * Receives the menu-list API response for MenuV2Manager. A non-empty list is stored, marked as
 * assigned by the API and announced through an event-bus message. An error or empty data instead
 * clears the in-flight flag, then either posts one delayed re-request or, once that retry has been
 * used, loads fallback data without another network call.
 */
package com.galrator.tv.yst.player.menu.v2

import android.content.Context
import com.bilibili.base.util.HandlerThreads
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.util.EventBusUtil
import com.galrator.tv.yst.util.MessageEvent
import tv.danmaku.android.log.BLog

class MenuListCallback(private val context: Context) : BiliApiCallback<GeneralResponse<List<MenuDataV2>>>() {

    override fun onError(t: Throwable?) {
        BLog.i(MenuV2Manager.TAG, "get menu list error $t")
        t?.printStackTrace()
        // Cleared before retrying so that the re-request is not rejected by the compareAndSet
        // guard in requestMenuList.
        MenuV2Manager.isRequesting.set(false)
        retryOrFallback()
    }

    override fun onSuccess(response: GeneralResponse<List<MenuDataV2>>?) {
        MenuV2Manager.isRequesting.set(false)
        val menuList = response?.data
        if (menuList.isNullOrEmpty()) {
            BLog.i(MenuV2Manager.TAG, "get menu list returned empty data, hasRetry=${MenuV2Manager.hasRetried}")
            retryOrFallback()
            return
        }
        MenuV2Manager.menuList = menuList
        MenuV2Manager.hasAssignedByApi = true
        EventBusUtil.sendNormalEvent(MessageEvent("10060"))
        BLog.dfmt(MenuV2Manager.TAG, "get menu list success, menu list: ${MenuV2Manager.menuList?.toString()}")
    }

    private fun retryOrFallback() {
        try {
            if (MenuV2Manager.hasRetried) {
                BLog.i(MenuV2Manager.TAG, "get menu list retry exhausted, load fallback data")
                // Passing false stops initLocalData from calling the API again, so it reads the
                // remote config or the bundled asset instead.
                MenuV2Manager.initLocalData(context, false)
                return
            }

            // Set before posting, so the next failure takes the fallback branch instead of
            // retrying again.
            MenuV2Manager.hasRetried = true
            val scheduled = HandlerThreads.getHandler(2).postDelayed({ retryMenuRequest() }, 2000L)
            BLog.i(MenuV2Manager.TAG, "get menu list retry scheduled=$scheduled")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun retryMenuRequest() {
        BLog.i(MenuV2Manager.TAG, "get menu list retry after 2000ms")
        MenuV2Manager.initMenu()
    }
}
