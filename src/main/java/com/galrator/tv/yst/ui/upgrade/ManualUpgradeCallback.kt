/*
 * Handles an upgrade check the user asked for and reports back through listener. The listener gets
 * false only when this call starts a new APK download, and true in every other case. A channel
 * result does nothing except call the listener. For isUpgrade 1, a valid local file opens the
 * upgrade page with its path. A download already pending or running is left alone. Otherwise
 * earlier downloads are told to stop and a new one starts.
 */
package com.galrator.tv.yst.ui.upgrade

import android.app.Activity
import android.os.AsyncTask
import android.util.Log
import app.core.StopDownloadEvent
import app.core.UpgradeFileUtil
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.util.ApkDownloadTask
import com.galrator.tv.yst.util.EventBusUtil
import java.lang.ref.WeakReference

internal class ManualUpgradeCallback(
        private val listener: (hasNew: Boolean) -> Unit,
        private val manager: UpgradeManager,
        private val wrAct: WeakReference<Activity>
) : (BiliUpgradeInfoV2?) -> Unit {

    override fun invoke(v: BiliUpgradeInfoV2?) {
        // No update: the flag is cleared and a toast says the app is already on the newest
        // version.
        if (v == null) {
            UpgradeManager.saveUpgradeFlag(false)
            ToastHelper.showToastShort(FoundationAlias.getFapp(), "已经是最新版本")
            listener.invoke(true)
        } else if (!(v.isChannel)) {
            if (v.isUpgrade == 1) {
                val isDownloaded = UpgradeFileUtil.isUpdateFileValid(v)
                Log.i("MainUpgradeHandler", "isDownloaded $isDownloaded")
                if (!isDownloaded) {
                    //如果在下载中什么也不用做。
                    if (manager.downloadTask?.status == AsyncTask.Status.PENDING
                            || manager.downloadTask?.status == AsyncTask.Status.RUNNING) {
                        listener.invoke(true)
                        return
                    }
                    // A sticky event that asks subscribers, such as UpgradeManager.stopDownload,
                    // to cancel a running download. It is sent before the new task is assigned.
                    EventBusUtil.sendStickyEvent(StopDownloadEvent())
                    manager.downloadTask = ApkDownloadTask(v, UpgradeManager.UpgradeHandler(v, wrAct))
                    manager.downloadTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                    listener.invoke(false)
                } else {
                    UpgradeManager.saveUpgradeFlag(true)
                    val filePath = UpgradeFileUtil.getApkPath(v)
                    v.path = filePath
                    UpgradeHelper.instance.routeToUpgradePage(wrAct.get(), v)
                    listener.invoke(true)
                }
            } else {
                // Not an upgrade but still a result, so the page opens without any download.
                listener.invoke(true)
                UpgradeManager.saveUpgradeFlag(true)
                UpgradeHelper.instance.routeToUpgradePage(wrAct.get(), v)
            }
        } else {
            listener.invoke(true)
        }
    }
}
