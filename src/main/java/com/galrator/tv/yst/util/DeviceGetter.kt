/*
 * Builds two device-description builders from build info, app config, account state and TV
 * hardware helpers: one of Device type and one of the community Device type. Both fill mostly the
 * same fields from the same sources. The community one adds ua and an empty clientIp, and leaves
 * out appKey, childLock, fourk and topSpeed. Each call reads current values afresh and returns an
 * unbuilt builder, so callers can still change fields before build().
 */
package com.galrator.tv.yst.util

import android.os.Build
import android.text.TextUtils
import com.fenrafen.bilibili.tv.Device
import com.bilibili.api.BiliConfig
import com.bilibili.api.Buvid
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.Foundation
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.utils.MemUtil
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.transition.TransitionHandler

object DeviceGetter {

    fun getDevice(): Device.Builder {
        val device = Device.newBuilder()
        device.buvid = Buvid.get()
        device.build = BiliConfig.getBiliVersionCode()
        device.platform = "android"
        device.mobiApp = BiliConfig.getMobiApp()
        device.sysVer = Build.VERSION.SDK_INT.toLong()
        device.channel = BiliConfig.getChannel()
        device.brand = Build.BRAND
        device.model = BiliConfig.getModel()
        // brvd and brr are always sent as empty strings.
        device.brvd = ""
        device.brr = ""
        device.memory = MemUtil.getMemoryInfo(FoundationAlias.getFapp())
        device.cpu = Build.HARDWARE
        device.mpiId = TvUtils.getMpiId(FoundationAlias.getFapp())
        device.mpiType = TvUtils.getMpiType()
        device.mpiModel = TvUtils.getMpiModel(FoundationAlias.getFapp())
        device.teenagerMode = BiliConfig.getHomeModeStorage().toLong()
        // The guest key is set only when a tourist key exists; otherwise the builder keeps its
        // default.
        if (!TextUtils.isEmpty(BiliConfig.touristAccessKey)) {
            device.guestAccessKey = BiliConfig.touristAccessKey
        }
        device.modeSwitch = BiliConfig.homeModeSwitch
        if (!TextUtils.isEmpty(BiliConfig.touristId))
            // A tourist id that does not parse as a Long becomes 0, for example "abc" gives 0.
            device.guestId = BiliConfig.touristId.toLongOrNull() ?: 0
        // A non-numeric build SN becomes 0 in the same way.
        device.buildSn = Foundation.instance().apps.fawkesBuildSN.toLongOrNull() ?: 0
        // The result is "1" only when outside is exactly true; false and null both give "0".
        device.fromOut = TransitionHandler.getInstance().outside.takeIf {
            it == true
        }?.run {
            "1"
        } ?: "0"
        // A null app key is sent as an empty string.
        device.appKey = BiliConfig.getAppKey() ?: ""
        device.accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
        // Booleans are mapped to 1 or 0 here, while fourk uses the Long form 1L or 0L.
        device.childLock = if (BiliConfig.isChildLock()) 1 else 0
        device.fourk = if (TvUtils.isSupport4K()) 1L else 0L
        // A top speed string that is not an integer becomes 0.
        device.topSpeed = BiliConfig.getTopSpeed().toIntOrNull() ?: 0

        return device
    }

    fun getDeviceForCommunity(): com.fenrafen.ott.community.Device.Builder {
        val device = com.fenrafen.ott.community.Device.newBuilder()
        device.buvid = Buvid.get()
        device.build = BiliConfig.getBiliVersionCode()
        device.platform = "android"
        device.mobiApp = BiliConfig.getMobiApp()
        device.clientIp = ""
        device.sysVer = Build.VERSION.SDK_INT.toLong()
        device.channel = BiliConfig.getChannel()
        device.brand = Build.BRAND
        device.model = BiliConfig.getModel()
        device.brvd = ""
        device.brr = ""
        device.memory = MemUtil.getMemoryInfo(FoundationAlias.getFapp())
        device.cpu = Build.HARDWARE
        device.mpiId = TvUtils.getMpiId(FoundationAlias.getFapp())
        device.mpiType = TvUtils.getMpiType()
        device.mpiModel = TvUtils.getMpiModel(FoundationAlias.getFapp())
        device.teenagerMode = BiliConfig.getHomeModeStorage().toLong()
        if (!TextUtils.isEmpty(BiliConfig.touristAccessKey)) {
            device.guestAccessKey = BiliConfig.touristAccessKey
        }
        device.modeSwitch = BiliConfig.homeModeSwitch
        device.accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
        if (!TextUtils.isEmpty(BiliConfig.touristId))
            device.guestId = BiliConfig.touristId.toLongOrNull() ?: 0
        device.buildSn = Foundation.instance().apps.fawkesBuildSN.toLongOrNull() ?: 0
        device.ua = BiliConfig.getAppDefaultUA()
        // Uses the same "1"/"0" mapping as getDevice.
        device.fromOut = TransitionHandler.getInstance().outside.takeIf {
            it == true
        }?.run {
            "1"
        } ?: "0"

        return device
    }
}
