/*
 * Callback contract for a device link: onConnect reports a link coming up along with a link kind,
 * and onDisconnect reports it going down along with two codes. The companion object holds the
 * numeric codes for those arguments.
 */
package com.bilibili.suiseiseki

import androidx.annotation.Keep

@Keep
interface ConnectListener {

    /**
     * The TYPE_ constants in the companion object name the link kinds that fit the type argument.
     */
    fun onConnect(deviceInfo: DeviceInfo, type: Int)

    fun onDisconnect(deviceInfo: DeviceInfo, what: Int, why: Int)

    companion object {
        //连接断掉
        const val CONNECT_INFO_DISCONNECT = 1

        const val CONNECT_ERROR_IO = 1

        const val CONNECT_ERROR_FAILED = 2

        //对端设备拒绝连接
        const val CONNECT_ERROR_IM_REJECT = 3

        //连接超时
        const val CONNECT_ERROR_IM_TIMEOUT = 4

        const val CONNECT_ERROR_IM_WAITTING = 2

        //对端屏蔽名单拒绝连接
        const val CONNECT_ERROR_IM_BLACKLIST = 5

        const val TYPE_LELINK = 1
        const val TYPE_NEW_LELINK = 2
        const val TYPE_DLNA = 3
        const val TYPE_IM = 4
    }


}
