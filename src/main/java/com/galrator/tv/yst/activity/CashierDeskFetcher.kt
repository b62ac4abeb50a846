/*
 * Fetches the cashier desk data for the half-screen VIP activity and wraps the synchronous call in
 * a Result.
 */
package com.galrator.tv.yst.activity

import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.BundleUtil

/**
 * Any exception from creating or executing the call becomes a failed Result. Missing activity
 * values fall back to empty strings, and a missing or non-numeric entry becomes 0.
 */
internal suspend fun VipHalfScreenActivityV2.fetchCashierDesk() = runCatching {
    ServiceGenerator.createService(BiliApiApiService::class.java)
        .getCashierDesk(
            BundleUtil.getInteger(intent.extras, "situation", 0),
            BiliAccount.get(fapp).accessKey,
            TvUtils.getBuvid(),
            seasonId,
            internalLinkId2 ?: "",
            "ott-platform.play-control.end-of-trial-arouse-cashier.0.click",
            fromSpmid,
            spmid,
            AccountHistory.get(fapp).exitLoginAccount(),
            entry?.toIntOrNull() ?: 0,
            epId ?: "",
            source ?: "",
        ).execute()
}
