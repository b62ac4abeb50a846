/*
 * Initializes the BCM SDK with debug mode on for non-release builds, platform 0, a provider of app
 * and device identity, and a log bridge. The provider methods are called by the SDK, so each
 * answer is computed at that moment from the values captured here or read fresh.
 */
package com.galrator.tv.yst.ad

import android.content.Context
import com.bilibili.cm.BCMSDK
import com.bilibili.cm.protocol.IBCMLogHandler
import com.bilibili.cm.protocol.IBCMProvider
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.support.TvUtils
import tv.danmaku.android.log.BLog
import tv.danmaku.app.EnvConfig

object BCMInitializer {

    @JvmStatic
    fun init(context: Context, mobiApp: String, versionCode: Int, httpUa: String) {
        BCMSDK.init(context) {
            isDebug(!EnvConfig.isBuildRelease())
            setAppPlatform(0)

            setProvider(object : IBCMProvider {
                override fun build(): Int = versionCode

                override fun buvId(): String = TvUtils.getBuvid()

                // Reads the account on each call rather than capturing a mid at init time.
                override fun mid(): Long = BiliAccount.get(context).mid()

                // Prefers the wired MAC and falls back to the Wi-Fi MAC when it is null or empty;
                // the result can still be null.
                override fun macAddress(): String? {
                    return HwIdHelper.getWireMacAddr().takeUnless { it.isNullOrEmpty() } ?: HwIdHelper.getWifiMacAddr(FoundationAlias.getFapp())
                }

                override fun mobileApp(): String = mobiApp

                override fun ua(): String = httpUa
            })

            setLogHandler(object : IBCMLogHandler {
                // Reorders the arguments because BLog.log takes the throwable before the message.
                override fun handleLog(level: Int, tag: String, msg: String, tr: Throwable?) {
                    BLog.log(level, tag, tr, msg)
                }
            })
        }
    }
}
