/*
 * Collects device, app, account, player-lab and privacy state into one nested JSON object for the
 * JS environment. The top-level keys are common, bridge, account, player_lab, privacy_setting and
 * danmaku. Every value is read again on each call, so the object reflects state at call time.
 */
package com.galrator.tv.ystdynamicview.bridge

import android.os.Build
import com.bilibili.base.BiliContext
import app.core.createJsonObject
import app.core.putBoolean
import app.core.putJsonObject
import app.core.putNumber
import app.core.putString
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.Foundation
import com.bilibili.lib.foundation.FoundationAlias
import com.google.gson.JsonObject
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.ystdynamicview.YstDynamicManager
import java.util.zip.CRC32
import tv.danmaku.app.EnvConfig

object JsEnvUtil {

    fun getInjectEnvToJS(): JsonObject = createJsonObject().apply {
        putJsonObject("common", createJsonObject().apply {
            putString("platform", "android")
            putString("mobi_app", BiliConfig.getMobiApp())
            putString("appkey", BiliConfig.getAppKey())
            putString("build", BiliConfig.getBiliVersionCode().toString())
            putString("channel", BiliConfig.getChannel())
            putString("sys_ver", Build.VERSION.SDK_INT.toString())
            putString("brand", Build.BRAND)
            putString("model", BiliConfig.getModel())
            // The uid here comes from the brand uid, not from the logged-in account.
            putString("uid", BiliConfig.getBrandUid().toString())
            putString("tv_brand", BiliConfig.getBrand())
            // mode_switch is the string form of homeModeSwitch; privacy_setting carries the same
            // value as a boolean.
            putString("mode_switch", BiliConfig.homeModeSwitch.toString())
            putString("teenager_mode", BiliConfig.getHomeModeStorage().toString())
            putString("build_sn", Foundation.instance().apps.fawkesBuildSN)
            putBoolean("topSpeed", TopSpeedHelper.isTopSpeed())
            // The same topSpeedStatus value also appears under player_lab.
            putNumber("topSpeedStatus", TopSpeedHelper.getTopSpeedStatus())
        })

        putJsonObject("bridge", createJsonObject().apply {
            putJsonObject("request", createJsonObject().apply {
                putString("envConfig", EnvConfig.getEnv().toString())
                putString("appkey", BiliConfig.getAppKey())
            })
        })

        putJsonObject("account", createJsonObject().apply {
            // The token and tourist fields are added only when an application context exists.
            BiliContext.application()?.let {
                val fapp = FoundationAlias.getFapp()
                putString("accessToken", BiliAccount.get(fapp).accessKey)
                putString("guestAccessKey", BiliConfig.touristAccessKey)
                putString("touristId", BiliConfig.touristId)
            }
            // The user fields are added only when cached account info exists, whether or not the
            // user is logged in.
            BiliAccount.get(BiliContext.application()).getAccountInfoFromCache()?.let {
                // rawUid is the mid only when logged in and "0" otherwise. Only the hash uses it,
                // while userId always takes the cached mid.
                val rawUid = if (BiliAccount.get(BiliContext.application())?.isLogin == true) it.mid.toString() else "0"
                val crc32 = CRC32().apply { update(rawUid.toByteArray()) }
                putString("userId", it.mid.toString())
                putString("displayName", it.userName)
                putString("userAvatar", it.avatar)
                putString("userLevel", it.level.toString())
                // userHash is the CRC32 of rawUid's bytes as lower-case hex with no leading zeros,
                // as Long.toHexString gives it.
                putString("userHash", java.lang.Long.toHexString(crc32.value))
            }
        })

        putJsonObject("player_lab", createJsonObject().apply {
            putNumber("speedState", TvPreferenceHelper.getLabSpeedState(BiliContext.application()))
            putNumber("fourKState", TvPreferenceHelper.getLab4KState(BiliContext.application()))
            putBoolean("isAutoChoiced", TopSpeedHelper.isAutoChoiced())
            putBoolean("topSpeedOnline", TopSpeedHelper.topSpeedOnline)
            putBoolean("superSpeedSwitchOpened", TopSpeedHelper.superSpeedSwitchOpened)
            putNumber("topSpeedStatus", TopSpeedHelper.getTopSpeedStatus())
            putBoolean("isChangeByUser", TopSpeedHelper.isChangeByUser)
            putNumber("interactionState", TvPreferenceHelper.getInteractionState(BiliContext.application()))
        })

        putJsonObject("privacy_setting", createJsonObject().apply {
            putBoolean("homeModeSwitch", BiliConfig.homeModeSwitch)
        })

        putJsonObject("danmaku", createJsonObject().apply {
            putBoolean("dynamicOpen", YstDynamicManager.isDanmakuDynamicEnabled())
        })
    }
}
