/*
 * Handles the result of an automatic upgrade check. A null result clears the stored upgrade flag;
 * any other result sets it first. A forced upgrade opens the upgrade page at once. Otherwise, an
 * update that is not yet downloaded and has isUpgrade 1 starts a background APK download, whose
 * handler may show a dialog later. A downloaded or non-upgrade result opens the page only when
 * isPush is 1.
 */
package com.galrator.tv.yst.ui.upgrade

import android.app.Activity
import android.os.AsyncTask
import android.util.Log
import app.core.UpgradeFileUtil
import com.galrator.tv.yst.util.ApkDownloadTask
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

internal class AutoUpgradeCallback(private val wrAct: WeakReference<Activity>,
                                  private val fromOutSide: Boolean,
                                  private val manager: UpgradeManager
) : (BiliUpgradeInfoV2?) -> Unit{

    override fun invoke(v: BiliUpgradeInfoV2?) {
        BLog.i("MainUpgradeHandler", "checkUpgrade $v")
        if (v != null) {
            UpgradeManager.saveUpgradeFlag(true)
            if (v.isForce == 1) {
                UpgradeHelper.instance.routeToUpgradePage(wrAct.get(), v, true, fromOutSide)
            } else {
                val isDownloaded = UpgradeFileUtil.isUpdateFileValid(v)
                Log.i("MainUpgradeHandler", "isDownloaded $isDownloaded")
                if (!isDownloaded && v.isUpgrade == 1) {
                    // The task is stored on the manager so that release or a StopDownloadEvent can
                    // cancel it.
                    manager.downloadTask = ApkDownloadTask(v, UpgradeManager.UpgradeHandler(v, wrAct, true, fromOutSide))
                    manager.downloadTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                } else if (v.isPush == 1) {
                    UpgradeHelper.instance.routeToUpgradePage(wrAct.get(), v, true, fromOutSide)
                }
            }
        } else {
            UpgradeManager.saveUpgradeFlag(false)
        }
    }
}
