/*
 * Keeps upgrade state in SharedPreferences and starts upgrade checks whose callbacks may begin a
 * download held in downloadTask. Each needupgradeV2 flag is stamped with the current version code,
 * so a flag saved by an older build reads as false. The time of the last check is also saved so
 * checks can follow a weekly schedule. checkUpgrade registers the instance on EventBus; release
 * undoes that and cancels any download.
 */
package com.galrator.tv.yst.ui.upgrade

import android.app.Activity
import android.os.Handler
import android.os.Message
import app.core.AppUpgradeReporter
import app.core.StopDownloadEvent
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.base.util.HandlerThreads
import com.bilibili.droid.PackageManagerHelper
import com.bilibili.lib.foundation.Foundation
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.util.ApkDownloadTask
import com.galrator.tv.yst.util.EventBusUtil
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.danmaku.android.log.BLog

class UpgradeManager {

    companion object {

        /**
         * Installed versionCode of this app, or -1 when package info is unavailable.
         */
        private fun currentVersionCode(): Int {
            val pkgInfo = PackageManagerHelper.getPackageInfo(Foundation.instance().app, null, 0)
            return pkgInfo?.versionCode ?: -1
        }

        /**
         * Reads the tcl_upgrade or upgrade prefs. If the stored version is 100 and the app is now
         * 101, the result is false. If the two match, the result is the saved flag, which is false
         * when unset.
         */
        fun needsUpgrade(isChannel: Boolean): Boolean? {
            val channel = if (isChannel) "tcl_upgrade" else "upgrade"
            val sp = SharedPreferencesHelper(FoundationAlias.getFapp(), channel, true).sharedPreferences
            return if (sp.getInt("version", 0) < currentVersionCode()) false else sp.getBoolean("needupgradeV2", false)
        }

        /**
         * Due when the saved versioncode differs from the installed one, or when at least
         * 604,800,000 ms (7 days) have passed since current_time. With nothing saved, versioncode
         * defaults to the current one but the time is 0, so a check is due.
         */
        fun isUpgradeCheckDue(): Boolean {
            val sp = SharedPreferencesHelper(FoundationAlias.getFapp(), "upgrade", true).sharedPreferences
            val versionCode = sp.getInt("versioncode", currentVersionCode())
            val lastCheckTime = sp.getLong("current_time", 0L)
            return when {
                versionCode != currentVersionCode() -> true
                System.currentTimeMillis() - lastCheckTime >= 7 * 24 * 60 * 60 * 1000L -> true
                else -> false
            }
        }

        /**
         * Always writes the upgrade file, stamping the version so needsUpgrade(false) ignores the
         * flag after an app update.
         */
        fun saveUpgradeFlag(flag: Boolean) {
            SharedPreferencesHelper(FoundationAlias.getFapp(), "upgrade", true).edit()
                    ?.putBoolean("needupgradeV2", flag)
                    ?.putInt("version", currentVersionCode())
                    ?.apply()
        }

        /**
         * Marks a check as done now, for isUpgradeCheckDue.
         */
        fun saveCheckTime() {
            SharedPreferencesHelper(FoundationAlias.getFapp(), "upgrade", true).edit()?.apply {
                putInt("versioncode", currentVersionCode())
                putLong("current_time", System.currentTimeMillis())
                apply()
            }
        }

        /**
         * Same as saveUpgradeFlag, but for the tcl_upgrade file that needsUpgrade(true) reads.
         */
        fun saveTclUpgradeFlag(flag: Boolean) {
            SharedPreferencesHelper(FoundationAlias.getFapp(), "tcl_upgrade", true)
                    .edit()
                    ?.putBoolean("needupgradeV2", flag)
                    ?.putInt("version", currentVersionCode())
                    ?.apply()
        }
    }

    /**
     * The current APK download. The check callbacks set it; release and stopDownload cancel it.
     */
    internal var downloadTask: ApkDownloadTask? = null

    /**
     * The check runs 2000 ms later on handler 0. The activity is held weakly, so the delayed task
     * does not keep it alive. isChannel is passed both as the channel flag and as the callback's
     * fromOutSide.
     */
    fun checkUpgrade(act: Activity, isChannel: Boolean = false) {
        val wrAct = WeakReference(act)
        HandlerThreads.getHandler(0).postDelayed({
            UpgradeHelper.instance.checkUpgrade(wrAct,
                    true,
                    isChannel,
                    AutoUpgradeCallback(wrAct, isChannel, this))
        }, 2000L)
        EventBusUtil.register(this)
    }

    fun checkUpgradeWithListener(activity: Activity, listener: (hasNew: Boolean) -> Unit) {
        val wrAct = WeakReference(activity)
        val callback = ManualUpgradeCallback(listener, this, wrAct)
        UpgradeHelper.instance.checkUpgrade(wrAct) { callback(it) }
    }

    fun release() {
        AppUpgradeReporter.setEnabled(false)
        EventBusUtil.unregister(this)
        downloadTask?.cancelDownload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopDownload(eventMsg: StopDownloadEvent) {
        AppUpgradeReporter.setEnabled(false)
        downloadTask?.cancelDownload()
        downloadTask = null
    }

    class UpgradeHandler(private val info: BaseBiliUpgradeInfo?,
                         private val activityRef: WeakReference<Activity>,
                         private val showDialog: Boolean = false,
                         private val fromOutside: Boolean = false) : Handler() {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // download complete
                3 -> {
                    BLog.i("MainUpgradeHandler", "download complete")
                    val progress = msg.arg1
                    info?.path = msg.obj.toString()
                    // The path from obj is recorded for every message of this kind. Only arg1
                    // equal to 1 also saves the flag and opens the upgrade page.
                    if (progress == 1) {
                        UpgradeManager.saveUpgradeFlag(true)
                        val handler = UpgradeHelper.instance
                        handler.routeToUpgradePage(activityRef.get(), info, showDialog, fromOutside)
                    }
                }
            }
        }
    }
}
