package app.core

import com.bilibili.base.BiliContext
import com.bilibili.lib.biliid.utils.device.HwIdHelper

/**
 * The device key that moss calls carry in their x-bili-aurora-eid header, by which the zone
 * router tells devices apart: the device id.
 */
object DeviceKeyHolder {
    @JvmStatic
    fun getDeviceKey(): String = HwIdHelper.getDid(BiliContext.application()) ?: ""
}
