/*
 * Wraps one lazily created TCL update manager and reports its results through the TCL upgrade flag
 * kept by UpgradeManager. The manager is initialised on first use, and the isInit flag tracks
 * whether that has happened. checkUpdate runs a silent check that only stores the flag. update
 * installs a fuller callback that also shows error toasts, hands a BiliUpgradeInfoV2 to the
 * listener and routes to the upgrade page when an update is offered. Each call to checkUpdate or
 * update replaces the callback set by the one before, so results go to the most recent caller, and
 * most handlers post their work to the UI thread. updateBySdk drives a separate UpgradeSelfApi
 * instance whose callbacks only log.
 */
package com.galrator.tv.yst.ui.upgrade.tcl

import android.app.Activity
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.foundation.Foundation
import com.bilibili.opd.app.core.utils.ThreadUtils
import com.ralsadex.upgrade.sdk.core.QueryResult
import com.ralsadex.upgrade.sdk.updateself.UpgradeSelfApi
import com.ralsadex.upgrade.sdk.updateself.callback.UpdateCallback
import com.galrator.tv.yst.ui.upgrade.BiliUpgradeInfoV2
import com.galrator.tv.yst.ui.upgrade.UpgradeHelper
import com.galrator.tv.yst.ui.upgrade.UpgradeManager
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

object TclUpdateHelper {
    private const val TAG = "upgrade"
    /**
     * Created with debug mode off on first access, and shared by checkUpdate, update, release and
     * startInstall, so all of them act on the same instance.
     */
    private val tclUpdate: TCLUpdateManage by lazy {
        TCLUpdateManage().apply {
            setDebugMode(false)
        }
    }

    /**
     * Cleared by release, so the next checkUpdate or update calls init again on the same lazy
     * instance.
     */
    @Volatile
    private var isInit = false

    /**
     * Silent check: nothing is shown to the user and the activity reference is not read.
     */
    fun checkUpdate(weakReference: WeakReference<Activity>) {
        BLog.i(TAG, "tcl update,checkUpdate ing")
        if (!isInit) {
            isInit = true
            tclUpdate.init(Foundation.instance().app, "YOUR_TCL_APP_KEY")
        }
        // Only records whether a new version exists
        tclUpdate.setTCLCallback { result ->
            ThreadUtils.runOnUIThread {
                BLog.i(TAG, "tcl update,checkUpdate $result")
                UpgradeManager.saveTclUpgradeFlag(result)
            }
        }
        // Passes false, the same argument update passes when isInstall is false.
        tclUpdate.checkUpdate(false)
    }

    /**
     * The lazy instance is kept after release, so a later re-init reuses the same object.
     */
    fun release() {
        isInit = false
        tclUpdate.release()
    }

    /**
     * Stops at once if the activity has been collected. isFromMain and fromOutSide only decide
     * whether toasts and the null listener call happen, and isInstall is forwarded to checkUpdate.
     */
    fun update(
        weakReference: WeakReference<Activity>,
        isFromMain: Boolean,
        fromOutSide: Boolean,
        isInstall: Boolean = false,
        listener: ((BiliUpgradeInfoV2?) -> Unit)? = null
    ) {
        BLog.i(TAG, "tcl update,isFromMain:$isFromMain, fromOutSide:$fromOutSide, isInstall:$isInstall,$isInit")
        if (weakReference.get() == null) return
        if (!isInit) {
            isInit = true
            tclUpdate.init(Foundation.instance().app, "YOUR_TCL_APP_KEY")
        }
        // Replaces whatever callback checkUpdate or an earlier update call installed.
        tclUpdate.setTCLCallback(object : TCLUpdateCallback {
            override fun checkUpdateSuccess() {
                super.checkUpdateSuccess()
                // Stores false directly on the calling thread; downloadSuccess or
                // checkUpdate(flag) can overwrite it later.
                UpgradeManager.saveTclUpgradeFlag(false)
            }

            override fun downloadSuccess(info: QueryResult.UpdateInfo?) {
                BLog.i(TAG, "tcl downloadSuccess:$info")
                UpgradeManager.saveTclUpgradeFlag(true)
            }

            override fun checkUpdate(flag: Boolean) {
                ThreadUtils.runOnUIThread {
                    UpgradeManager.saveTclUpgradeFlag(flag)
                    if (!isFromMain) {
                        // Example: with isFromMain=false, isInstall=true and flag=false the
                        // listener receives null; with flag=true this branch does nothing, and
                        // onUpdateShow may call the listener instead.
                        if (isInstall && !flag) {
                            // 如果是安装，没有更新
                            if (listener != null) {
                                listener.invoke(null)
                            }
                        }
                    }
                }
            }

            override fun checkUpdateError(code: Int, message: String?) {
                ThreadUtils.runOnUIThread {
                    // Code 4 keeps this default text, and 5 and 202 get fixed texts. Any other
                    // code uses the message when it is non-null, so code 7 with a null message
                    // still shows the default.
                    var errorMsg = "检测更新失败"
                    when (code) {
                        4 -> {
                            // keeps the default message
                        }

                        5 -> {
                            // 网络错误
                            errorMsg = "网络异常，请重新请求"
                        }

                        202 -> {
                            errorMsg = "下载失败，请重试"
                        }

                        else -> {
                            if (message != null) {
                                errorMsg = message
                            }
                        }
                    }
                    // A toast appears only when neither isFromMain nor fromOutSide is set, and it
                    // uses whatever the weak reference holds at that moment.
                    if (!isFromMain) {
                        if (!fromOutSide) ToastHelper.showToastShort(weakReference.get(), errorMsg)
                    }
                    BLog.e(TAG, "tcl checkUpdateError:$code,$message")

                    // Errors pass an info with only isChannel set, whereas the no-update install
                    // case passes null.
                    val upgradeInfo = BiliUpgradeInfoV2()
                    upgradeInfo.isChannel = true
                    listener?.invoke(upgradeInfo)
                }
            }

            // Copies version name, size and description into the info with isUpgrade 1, and calls
            // the listener before routing. Routing happens for every shown update whatever
            // isFromMain is; both flags are only passed through.
            override fun onUpdateShow(updateInfo: QueryResult.UpdateInfo) {
                ThreadUtils.runOnUIThread {
                    val upgradeInfo = BiliUpgradeInfoV2()
                    upgradeInfo.ver = updateInfo.versionName
                    upgradeInfo.isTvPlatform = true
                    upgradeInfo.size = updateInfo.appSize
                    upgradeInfo.title = "检测到新版本"
                    upgradeInfo.isChannel = true
                    upgradeInfo.desc = updateInfo.updateInfo
                    upgradeInfo.isUpgrade = 1
                    listener?.invoke(upgradeInfo)
                    UpgradeHelper.instance.routeToUpgradePage(weakReference.get(), upgradeInfo, isFromMain, fromOutSide)
                }
            }
        })
        // Results arrive only through the callback installed just above.
        tclUpdate.checkUpdate(isInstall)
    }

    /**
     * Independent of tclUpdate and isInit: each call creates, initialises and starts a new
     * instance with debug mode on, and every callback only logs its event name.
     */
    fun updateBySdk(context: Activity) {
        val registerNotifications = UpgradeSelfApi.Factory.create()
        registerNotifications.init(context, "YOUR_TCL_APP_KEY")
        registerNotifications.setDebugMode(true)
        registerNotifications.startUpdate()
        registerNotifications.setUpdateCallback(object : UpdateCallback {
            override fun onDownloadCancel(isForce: Boolean) {
                BLog.e("upgrade", "onDownloadCancel")
            }

            override fun onDownloadFinish() {
                BLog.e("upgrade", "onDownloadFinish")
            }

            override fun onDownloadStart() {
                BLog.e("upgrade", "onDownloadStart")
            }

            override fun onDownloading(currentSize: Long, totalSize: Long) {
                BLog.e("upgrade", "onDownloading")
            }

            override fun onError(code: Int, message: String?) {
                BLog.e("upgrade", "onError")
            }

            override fun onInstallCancel() {
                BLog.e("upgrade", "onInstallCancel")
            }

            override fun onInstallFinish() {
                BLog.e("upgrade", "onInstallFinish")
            }

            override fun onInstallStart() {
                BLog.e("upgrade", "onInstallStart")
            }

            override fun onPlanIgnore(updateInfo: QueryResult.UpdateInfo?) {
                BLog.e("upgrade", "onPlanIgnore")
            }

            override fun onRequestSuccess(updateInfo: QueryResult.UpdateInfo?) {
                BLog.e("upgrade", "onRequestSuccess")
            }

            override fun showDownloadDialog() {
                BLog.e("upgrade", "showDownloadDialog")
            }

            override fun showInstallDialog() {
                BLog.e("upgrade", "showInstallDialog")
            }
        })
    }

    /**
     * Acts on the shared instance without checking isInit.
     */
    fun startInstall() {
        tclUpdate.startInstall()
    }
}
