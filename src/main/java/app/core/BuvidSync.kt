/*
 * Turns the local buvid and config into device data and a fingerprint and posts both with the
 * access key; if either part is blank, it returns without calling cb.
 */
package app.core

import androidx.annotation.WorkerThread

@WorkerThread
fun syncBuvid(buvidLocal: String, raw: ConfigSnapshot, cb: (String) -> Unit) {
    val access = BiliIdManager.getInstance()!!.accessKey3
    val deviceInfo = DeviceInfoMapper.toDeviceInfoBytes(buvidLocal, raw)
    val (deviceData, fp) = PairSplitter.split(deviceInfo)
    if (deviceData.isBlank() || fp.isBlank()) return
    FingerprintSyncHelper.postFingerprint(access, deviceData, fp, cb)
}
