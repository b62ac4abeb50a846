/*
 * Swaps in the VIP panel and QR-code requests of the half-screen purchase activity for ones keyed
 * by a "pid" and "panel_type" taken from the launching intent. The panel request sends the account
 * access key and pid. The QR request runs a blocking call on the given executor, and only when no
 * order is cached for the key.
 */
package com.galrator.tv.yst.ui.vip

import android.os.Bundle
import bolts.Task
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.passport.QRAuthUrl
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.bilibili.okretro.utils.ExBilowUtil
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.api.vip.VipQrcode
import com.galrator.tv.yst.support.ChannelHelper
import com.vallevan.lib.BundleUtil
import org.json.JSONObject
import java.util.concurrent.Executor

class ParamizedVipHalfScreenActivity : VipHalfScreenActivity() {
    private var pid: String? = null
    private var panelType: String? = null

    override val contentLayoutId: Int
        get() = R.layout.activity_vip_half_screen_h5

    override fun continueCreate(savedInstanceState: Bundle?) {
        // The extras are read before super.continueCreate runs.
        pid = BundleUtil.getString(intent.extras, "pid")
        panelType = BundleUtil.getString(intent.extras, "panel_type")
        val url = BundleUtil.getString(intent.extras, "url")
        super.continueCreate(savedInstanceState)

        // Finishes when no account is logged in. The base setup has already run by this point.
        if(!BiliAccount.get(this).isLogin) {
            finish()
        }
    }

    /**
     * Ignores extend and screenType and requests the panel by access key and pid only.
     */
    override fun makeBiliCall(extend: JSONObject, screenType: Int): BiliCall<GeneralResponse<VipPanel>> {
        val accessKey = BiliAccount.get(this).accessKey
        val biliCall =
            ServiceGenerator.createService(BiliApiApiService::class.java).getLoginPanelForCustomizedHalfScreen(accessKey, pid)
        return biliCall
    }

    /**
     * The call is synchronous, so this must run off the main thread, as the Task.call in
     * requestQrOrder does. A null screenType is sent as 2.
     */
    private fun fetchQrcode(accessKey: String, buyNum: Int, source: String?, screenType: Int?, spmidFrom: String?, extend: String?, couponToken: String?, trackId: String?, authQrCode: QRAuthUrl?): Pair<QRAuthUrl?, VipQrcode> {
        val call = ServiceGenerator.createService(BiliApiApiService::class.java).getQrcodeForH5(
            accessKey, pid, buyNum, panelType, source, ChannelHelper.getChannel(fapp), screenType ?: 2, spmidFrom, extend, couponToken, trackId)

        val response = call.execute()
        return Pair(authQrCode, ExBilowUtil.extractResponseData(response))
    }

    override fun requestQrOrder(
        executor: Executor,
        key: String,
        orderMap: HashMap<String, VipQrcode>,
        accessKey: String?,
        startTime: Long,
        url: QRAuthUrl?,
        endTime: Long,
        source: String?,
        buyNum: Int,
        screenType: Int?,
        spmidFrom: String?,
        extend: String?,
        couponToken: String?,
        trackId: String?
    ): Task<Pair<QRAuthUrl?, VipQrcode>> {
        // A fetch starts only when the order map has no entry for the key and an access key
        // exists. Otherwise the task completes at once with a null result.
        return if (orderMap[key] == null && accessKey != null) {
            Task.call({
                fetchQrcode(accessKey, buyNum, source, screenType, spmidFrom, extend, couponToken, trackId, url)
            }, executor)
        } else {
            Task.forResult<Pair<QRAuthUrl?, VipQrcode>>(null)
        }
    }
}
