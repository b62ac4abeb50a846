/*
 * Fills NetworkConfig3 through its properties. reset takes the token from the device id, the user
 * agent from the account access key (or an empty string) and the language from the buvid. The
 * executor posts each task to handler thread 3. The other properties are recomputed from
 * BiliConfig and Foundation on every read.
 */
package com.bilibili.comm.bbc.service

import android.content.Context
import app.core.NetworkConfig3
import com.bilibili.api.BiliConfig
import com.bilibili.base.BiliContext
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.api.BuvidHelper
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.foundation.Foundation
import java.util.concurrent.Executor

internal class BbcConfigWithDefaults(private val context: Context) : NetworkConfig3() {
    override val executor = Executor {
        runOnExecutor(it)
    }

    override fun reset() {

        token = HwIdHelper.getDid(context)
        userAgent =
            (BiliAccount.get(BiliContext.application()).accessKey
                ?: "")

        language = BuvidHelper.getInstance().buvid
        // Extras are filled only when empty, so calling reset again does not append 1 and 2 a
        // second time.
        if(extras.length()==0){
            extras.put(1)
            extras.put(2)
        }
    }

    private fun runOnExecutor(runnable: Runnable) {
        HandlerThreads.runOn(3, runnable)
    }

    override val maxRetries get() = BiliConfig.getBiliVersionCode()

    override val threadCount: Int get() {
        return Foundation.instance().apps.internalVersionCode
    }

    override val baseUrl get() = BiliConfig.getMobiApp()

}
