package app.core

import android.text.TextUtils
import bolts.Task
import com.bilibili.api.BiliConfig
import com.bilibili.commons.security.DigestUtils
import com.bilibili.lib.biliid.api.BuvidHelper
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.account.ITouristAccount
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.GuestAccountCallback

/**
 * The guest (tourist) account of a device nobody signed in on: asks the server for it by buvid
 * and the device's brand user id; GuestAccountCallback stores the guest id and access key.
 */
class TouristAccount : ITouristAccount {

    override fun getAccount() {
        Task.callInBackground {
            var userId = BiliConfig.getBrandUid()
            // Without a brand, or with brand uid "0", the id is made from the buvid and the time,
            // as the account helper's guest login does.
            if (TextUtils.isEmpty(BiliConfig.getBrand()) || userId == "0") {
                userId = DigestUtils.md5(BuvidHelper.getInstance().getBuvid() + System.currentTimeMillis())
            }
            ServiceGenerator.createService(BiliApiApiService::class.java)
                .getGuestLogin(TvUtils.getBuvid(), userId)
                .enqueue(GuestAccountCallback())
            null
        }
    }
}
