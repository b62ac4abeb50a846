package com.galrator.tv.yst.activity

import android.content.Context
import android.os.Bundle
import app.core.LayoutIds2
import bolts.Task
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.passport.QRAuthUrl
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.bilibili.okretro.utils.ExBilowUtil
import com.galrator.tv.yst.api.VipInfoService
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.api.vip.VipQrcode
import com.galrator.tv.yst.support.ChannelHelper
import com.vallevan.lib.BundleUtil
import org.json.JSONObject
import java.util.concurrent.Executor

// The class `ParamizedVipHalfScreenActivity` is a subclass of `VipHalfScreenActivity` whose panel and
// QR code requests are parameterized by the extras of the starting intent.
class ParamizedVipHalfScreenActivity : VipHalfScreenActivity() {
    private var pid: String? = null
    private var panelType: String? = null
    private var url2: String? = null

    // `continueCreate(savedInstanceState: Bundle?)` is initializing the `pid`, `panelType`, and
    // `url2` properties of the `ParamizedVipHalfScreenActivity` class based on the extras from the
    // intent. It then calls the `continueCreate` method of the super class with the `savedInstanceState`
    // parameter.
    override fun continueCreate(savedInstanceState: Bundle?) {
        pid = BundleUtil.getString(this.intent.extras, "pid")
        panelType = BundleUtil.getString(this.intent.extras, "panel_type")
        url2 = BundleUtil.getString(this.intent.extras, "url")
        // The extras are read before super.continueCreate so that pid, panelType and url2 are
        // already set for any request it starts.
        super.continueCreate(savedInstanceState)
    }

    // Requests the QR code for H5 on the executor unless the map already holds a QR code for the
    // given key or no qrKey is given; in those cases the task resolves to null.
    override fun createOrderInfoTask(
        executor: Executor,
        key: String,
        orderMap: HashMap<String, VipQrcode>,
        qrKey: String?,
        time: Long,
        authUrl: QRAuthUrl?,
        expire: Long,
        performH5LoginFlag:String?,
        sign:Int,
        flag1:Int?,
        extra1: String?,
        extra2: String?,
        extra3: String?,
        extra4: String?
    ): Task<Pair<QRAuthUrl, VipQrcode>?> {
        // A key that already has a QR code skips the network call entirely.
        if (orderMap[key] != null) {
            return Task.forResult(null)
        }
        if (qrKey == null) {
            return Task.forResult(null)
        }

        // Runs on the given executor because requestQrcode blocks on execute().
        return Task.call({
            requestQrcode(qrKey, this, performH5LoginFlag, sign,flag1, extra1, extra2, extra3, extra4, authUrl)
        }, executor)
    }

    // Gets the access key of the current account and calls `getLoginPanelForCustomizedHalfScreen`
    // of `VipInfoService` with it and the `pid`. The result is a `BiliCall` object containing a
    // `GeneralResponse` of type `VipPanel`.
    override fun makeBiliCall(
        extend: JSONObject,
        fromWho: Int,
        flag: Int?
    ): BiliCall<GeneralResponse<VipPanel>> {
        return ServiceGenerator.createService(VipInfoService::class.java).getLoginPanelForCustomizedHalfScreen(
            BiliAccount.get(this).getAccessKey(),
            pid
        )
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    // Returns the layout ID of the activity_vip_half_screen_h5 layout.
    override fun getContentLayoutId(): Int {
        return LayoutIds2.activity_vip_half_screen_h5
    }

    companion object {

        /**
         * Synchronous network call on the calling thread; reached only through the executor task
         * above.
         */
        private fun requestQrcode(
            qrKey: String,
            activity: ParamizedVipHalfScreenActivity,
            performH5LoginFlag:String?, sign:Int,flag1:Int?, extra1: String?,
            extra2: String?,
            extra3: String?,
            extra4: String?,
            authUrl: QRAuthUrl?
        ): Pair<QRAuthUrl, VipQrcode> {
            val responseResult = ServiceGenerator.createService(VipInfoService::class.java).getQrcodeForH5(
                qrKey,
                activity.pid,
                sign,
                activity.panelType,
                performH5LoginFlag,
                ChannelHelper.getChannel(FoundationAlias.getFapp()),
                flag1?:2,
                extra1,
                extra2,
                extra3,
                extra4)
                .execute()
            // authUrl is returned unchanged, paired with the data extracted from the response.
            @Suppress("UNCHECKED_CAST")
            return Pair(authUrl, ExBilowUtil.extractResponseData(responseResult)) as Pair<QRAuthUrl, VipQrcode>
        }
    }
}
