/*
 * Receives device discovery results: either the devices found or a failure.
 */
package com.bilibili.suiseiseki

import androidx.annotation.Keep

@Keep
interface BrowseListener {
    fun onSuccess(deviceInfos:List<DeviceInfo>)
    fun onFailed()
}
