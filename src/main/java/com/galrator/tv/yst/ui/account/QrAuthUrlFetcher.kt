/*
 * Requests a QR authorization URL using the common login parameters, the shared
 * AccountHelper.mSessionId, spmId and extend.
 */
package com.galrator.tv.yst.ui.account

import com.bilibili.lib.passport.BiliPassportApi
import com.bilibili.lib.passport.QRAuthUrl
import com.galrator.tv.yst.support.bilow.LoginParamHelper

internal class QrAuthUrlFetcher(private val spmId: String, private val extend: String) {
    /**
     * Any Throwable from the request becomes Result.failure, so callers inspect the Result instead
     * of catching.
     */
    suspend operator fun invoke(): Result<QRAuthUrl> {
        return try {
            Result.success(
                BiliPassportApi.arAuthUrlNew(
                    LoginParamHelper.getLoginCommonParams(),
                    "",
                    AccountHelper.mSessionId,
                    spmId,
                    extend
                )
            )
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
