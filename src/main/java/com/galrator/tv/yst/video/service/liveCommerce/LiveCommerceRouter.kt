/*
 * Opens the product QR page or the product list page for a live room, and requires a logged-in
 * account first. If the user is not logged in, it starts a login with request code 2001 (QR) or
 * 2000 (list) and keeps the target in pending fields. onActivityResult must then receive that
 * login result to finish the deferred route. The tracking ids are shared object state:
 * openProductList sets them, and both routes read them. Before every navigation or login,
 * background play is enabled through the weakly held service.
 */
package com.galrator.tv.yst.video.service.liveCommerce

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.main.MainFragmentHelper
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.service.business.background.IBackgroundPlayService

object LiveCommerceRouter {
    private var backgroundPlayService: WeakReference<IBackgroundPlayService>? = null
    /**
     * These three tracking ids keep the values from the latest openProductList call. QR routes
     * also send these stored values.
     */
    private var spmid = ""
    /**
     * One slot is shared by the QR flow and the list flow, so the latest pending request
     * overwrites the room id.
     */
    private var pendingRoomId: Long? = null
    private var scmid = ""
    private var fromSpmid = ""
    private var pendingGood: ExplainGood.GoodIndo? = null

    private fun routeToProductQr(good: ExplainGood.GoodIndo, roomId: Long?) {
        backgroundPlayService?.get()?.setEnable(true, true)
        val request = RouteRequest.Builder(schemeUri("/product_qr")).extras {
            put("title", good.name ?: "")
            put("cover", good.iconUrl ?: "")
            put("flag", good.activity ?: "")
            put("price_start", good.salePricePre ?: "")
            put("price", good.salePrice ?: "")
            put("price_end", good.salePriceSuf ?: "")
            put("old_price", good.strockPrice ?: "")
            // A null room id is sent as "0". For example, roomId = null gives room_id "0".
            put("room_id", (roomId ?: 0L).toString())
            put("goods_id", good.id)
            put("h5_url", good.buyH5Url ?: "")
            put("tag", good.listTag ?: "")
            put("source", good.source ?: "")
            put("from_spmid", fromSpmid)
            put("spmid", spmid)
            put("scmid", scmid)
        }.build()
        BLRouter.routeTo(request)
    }

    private fun routeToProductList(roomId: Long, fromSpmid: String, spmid: String, scmid: String) {
        backgroundPlayService?.get()?.setEnable(true, true)
        val request = RouteRequest.Builder(schemeUri("/product_list")).extras {
            put("roomId", roomId.toString())
            put("from_spmid", fromSpmid)
            put("spmid", spmid)
            put("scmid", scmid)
        }.build()
        BLRouter.routeTo(request)
    }

    private fun requestLogin(
        context: Any?,
        requestCode: Int
    ) {
        backgroundPlayService?.get()?.setEnable(true, true)
        // Login is started only for a Fragment or an Activity. Any other context starts no login,
        // but the caller still records the pending target.
        if (context is Fragment) {
            AccountHelper.login(
                context,
                requestCode,
                "5"
            )
        } else if (context is Activity) {
            AccountHelper.login(
                context,
                requestCode,
                "5"
            )
        }
    }

    fun openProductQr(
        context: Any?,
        good: ExplainGood.GoodIndo?,
        roomId: Long?
    ) {
        if (context == null || good == null) return
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin.not()) {
            // 2001: login request for the product QR page
            requestLogin(context, 2001)
            // Saved so that onActivityResult can finish this route once login returns RESULT_OK.
            pendingGood = good
            pendingRoomId = roomId
        } else {
            routeToProductQr(good, roomId)
        }
    }

    fun openProductList(
        context: Any?,
        roomId: Long?,
        fromSpmid: String,
        spmid: String,
        scmid: String
    ) {
        if (context == null || roomId == null) return
        // Saved before the login check, so the deferred list route after login uses these same
        // ids.
        this.fromSpmid = fromSpmid
        this.spmid = spmid
        this.scmid = scmid
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin.not()) {
            // 2000: login request for the product list page
            requestLogin(context, 2000)
            pendingRoomId = roomId
        } else {
            routeToProductList(roomId, fromSpmid, spmid, scmid)
        }
    }

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Set on every result, whatever the request code.
        MainFragmentHelper.needRefreshTab = false
        when (requestCode) {
            2001 -> {
                if (resultCode == Activity.RESULT_OK) {
                    pendingGood?.let {
                        routeToProductQr(it, pendingRoomId)
                    }
                }
                // Cleared whether login succeeded or not, so a cancelled login never routes on a
                // later result.
                pendingGood = null
                pendingRoomId = null
            }

            2000 -> {
                if (resultCode == Activity.RESULT_OK) {
                    pendingRoomId?.let {
                        routeToProductList(it, fromSpmid, spmid, scmid)
                    }
                }
                // Only the room id is cleared here; pendingGood stays as it is.
                pendingRoomId = null
            }
        }
    }

    fun setBackgroundPlayService(backgroundPlayService: IBackgroundPlayService?) {
        // A null service clears the reference, and later navigations then skip setEnable.
        this.backgroundPlayService =
            if (backgroundPlayService != null) WeakReference(backgroundPlayService) else null
    }
}
