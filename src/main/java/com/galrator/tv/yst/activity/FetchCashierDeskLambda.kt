/*
 * Requests the cashier desk from the API for VipHalfScreenActivityV2. The query is filled from the
 * intent extras, the current account, the device buvid, the account history and fields of the
 * owner. The blocking Retrofit response, or any thrown error, is wrapped in a Result, so the
 * caller checks success or failure rather than catching.
 */
package com.galrator.tv.yst.activity

import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.main.CashierDesk
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.BundleUtil

import kotlinx.coroutines.CoroutineScope

import retrofit2.Response

private class FetchCashierDeskLambda(private val owner: VipHalfScreenActivityV2) {
    suspend operator fun invoke(scope: CoroutineScope): Result<Response<GeneralResponse<CashierDesk>>> {
        // execute() blocks the calling thread, so the caller decides where this runs; a non-2xx
        // HTTP reply still comes back as a success holding that Response.
        return try {
            val apiService =
                ServiceGenerator.createService(BiliApiApiService::class.java)
            // A missing "situation" extra falls back to 0.
            val situation = BundleUtil.getInteger(owner.intent.extras, "situation", 0)
            val accessKey = BiliAccount.get(fapp).accessKey
            val buvid = TvUtils.getBuvid()
            val reportFrom = owner.navigationEnabled
            // A null smallOriginPriceView is sent as an empty string.
            val prodcode = owner.smallOriginPriceView ?: ""
            val fillQuery = owner.fillQuery()
            val fillToken = owner.fillToken()
            val mobile = AccountHistory.get(fapp).exitLoginAccount()
            // A modelEntrance that is not an Int is sent as 0.
            val modelEntrance = owner.modelEntrance as? Int ?: 0
            Result.success(
                apiService.getCashierDesk(
                    situation,
                    accessKey,
                    buvid,
                    reportFrom,
                    prodcode,
                    "ott-platform.play-control.end-of-trial-arouse-cashier.0.click",
                    fillQuery,
                    fillToken,
                    mobile,
                    modelEntrance
                ).execute()
            )
        } catch (e: Throwable) {
            // Any Throwable, whether from building the service, reading the owner's fields or the
            // network call, ends here as a failure instead of propagating.
            Result.failure(e)
        }
    }
}
