/*
 * Supplies NetworkConfig3 with values from this app. reset takes the token from the device id, the
 * user agent from the account access key (or an empty string when there is none) and the language
 * from the buvid, then adds 1 and 2 to the extras. Tasks handed to the returned executor are
 * posted to handler thread 3. The remaining getters read BiliConfig and Foundation on each call.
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

internal class BbcConfigProvider(private val context: Context) : NetworkConfig3() {
    private val executor = Executor {
        runOnExecutor(it)
    }

    override fun reset() {
        setToken(HwIdHelper.getDid(context))
        setUserAgent(
                (BiliAccount.get(BiliContext.application()).accessKey
                        ?: "")
        )
        setLanguage(BuvidHelper.getInstance().buvid)
        getExtras().put(1)
        getExtras().put(2)
    }

    private fun runOnExecutor(runnable: Runnable) {
        HandlerThreads.runOn(3, runnable)
    }

    override fun getMaxRetries() = BiliConfig.getBiliVersionCode()

    override fun getExecutor(): Executor {
        return executor
    }

    override fun getThreadCount(): Int {
        return Foundation.instance().apps.internalVersionCode
    }

    override fun getBaseUrl() =BiliConfig.getMobiApp()

}
