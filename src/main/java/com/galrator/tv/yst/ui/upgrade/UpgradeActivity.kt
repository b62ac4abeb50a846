/*
 * Shows an update prompt for the BiliUpgradeInfoV2 passed in the launch bundle, then acts on the
 * user's choice. Confirming can hand off to an app store or market, call a channel helper, install
 * an APK already on disk whose hash matches, or start an ApkDownloadTask. The download task
 * reports back through UpgradeHandler on the main looper. Progress messages move the bar, an error
 * message switches the dialog into an error state, and a finished download stores the path and
 * calls onInstallFinished. installApk may first route through the unknown-sources permission
 * screen, whose result comes back through onActivityResult and runs the install again.
 */
package com.galrator.tv.yst.ui.upgrade

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import app.core.AppUpgradeReporter
import app.core.UpgradeConfirmEvent
import app.core.UpgradeFileUtil
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.main.MainActivity
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.galrator.tv.yst.ui.upgrade.tcl.TclUpdateHelper
import com.galrator.tv.yst.util.ApkDownloadTask
import com.galrator.tv.yst.util.EventBusUtil
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.DrawTextView
import com.galrator.tv.yst.widget.TvDialog
import java.io.File
import java.lang.ref.WeakReference
import java.util.HashMap
import tv.danmaku.android.log.BLog

/**
 * Also acts as the click and focus listener for both buttons; continueCreate attaches them and
 * onDestroy detaches them.
 */
class UpgradeActivity : BaseActivity(), View.OnClickListener, View.OnFocusChangeListener {
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var ensureButton: TextView? = null
    private var cancelButton: TextView? = null
    private var downloadingView: TextView? = null
    private var actionView: View? = null

    /**
     * Set once in continueCreate from the launch bundle; if it is null there the activity finishes
     * before any view is bound, so later code only meets null if that changes.
     */
    private var upgradeInfo: BiliUpgradeInfoV2? = null
    private var progressBar: ProgressBar? = null
    /**
     * Set by the error message from the download; once true, confirm and back no longer start an
     * install but leave the screen or return to the main activity.
     */
    private var errorOccurred = false
    /**
     * Kept so a second confirm while a download is running returns early instead of starting
     * another task; it is never cleared here.
     */
    private var downloadTask: ApkDownloadTask? = null
    private var apkPath: String? = null

    private var dialogView: View? = null
    /**
     * True while the permission dialog has been shown and no install has been launched since;
     * onDestroy reads it to report an install failure.
     */
    private var needInstallPermission = false

    /**
     * Resolved on first use; it is an empty string when the directory is unavailable or the call
     * throws, so the contains check in installApk simply fails.
     */
    private val externalFilesPath: String by lazy {
        var path = ""
        try {
            path = getExternalFilesDir(null)?.absolutePath ?: ""
        } catch (e: Exception) {
            BLog.e("UpgradeCheck", "getExternalFilesDir error:$e")
        }
        path
    }

    companion object

    /**
     * An inner class, so it writes to the activity's views directly, while apkPath and
     * onInstallFinished go through the weak reference and are skipped once the activity has been
     * collected.
     */
    private inner class UpgradeHandler(looper: Looper, activity: Activity) : Handler(looper) {
        private val mActivity = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // A start message only shows a short toast.
                1 -> {
                    ToastHelper.showToastShort(FoundationAlias.getFapp(), "开始下载")
                }
                // The payload must be a String path; any other type is ignored and no install is
                // attempted.
                3 -> {
                    val path = msg.obj
                    if (path is String) {
                        downloadingView?.text = "完成"
                        val upgradeActivity = mActivity.get() as? UpgradeActivity
                        upgradeActivity?.apkPath = path
                        upgradeActivity?.onInstallFinished()
                    }
                }
                // The payload is applied to the bar only when it is an Int.
                2 -> {
                    val progress = msg.obj
                    if (progress is Int) {
                        updateProgressBar(progress)
                    }
                }
                // Turns the dialog into an error notice. It restores the action row, hides cancel,
                // progress and status, and focuses the ensure button so the next confirm takes the
                // errorOccurred branch.
                4 -> {
                    Log.d("UpgradeCheck", "obtain ERROR")
                    val errorMessage = msg.obj
                    if (errorMessage is String) {
                        titleView?.text = "安装包下载异常"
                        messageView?.text = errorMessage
                        actionView?.visibility = View.VISIBLE
                        cancelButton?.visibility = View.GONE
                        progressBar?.visibility = View.GONE
                        downloadingView?.visibility = View.GONE
                        ensureButton?.text = "确认"
                        ensureButton?.requestFocus()
                        errorOccurred = true
                    }
                }
            }
        }
    }

    /**
     * 检查下载文件是否存在
     *
     * @return true 下载文件存在
     */
    private fun checkDownloadFileExists(): Boolean {
        val path = getDownloadPath()
        Log.d("UpgradeCheck", "downloadpath = " + path + ", file exist = " + File(path).exists())
        return File(path).exists()
    }

    /**
     * Gives an empty string when upgradeInfo is null; otherwise the location comes from
     * UpgradeFileUtil for this info.
     */
    private fun getDownloadPath() = upgradeInfo?.let { info ->
        UpgradeFileUtil.getApkPath(info)
    } ?: ""

    /**
     * Launches a store detail page for this package in a new task; the explicit package means the
     * intent targets only that store.
     */
    private fun openAppStoreDetail() {
        val targetIntent = Intent("selsarix.intent.action.APP_STORE_DETAIL").apply {
            setPackage("com.tianci.appstore")
            putExtra("id", application.packageName)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(targetIntent)
    }

    /**
     * Returns true when the screen should stay open: after the empty-path toast, or while the
     * permission dialog is up. Returns false once the system installer has been tried, whether or
     * not that succeeded, and onInstallFinished then closes or returns to main.
     */
    private fun installApk(path: String?): Boolean {
        if (TextUtils.isEmpty(path)) {
            ToastHelper.showToastLong(FoundationAlias.getFapp(), "下载文件失效，请重新下载")
            return true
        }
        // Permission is only checked on API 26 and above and on channels not ignored by
        // UpgradeHelper. For example, on API 25 needInstall is false and the installer is opened
        // directly.
        val needInstall = if (UpgradeHelper.isIgnoredInstallChannel() || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            false
        } else {
            !packageManager.canRequestPackageInstalls()
        }
        // The dialog is skipped when the external files path contains the checked marker, even if
        // the permission is missing.
        return if (needInstall && !externalFilesPath.contains("Harmony")) {
            needInstallPermission = true
            TvDialog.Builder(this).setType(1).setTitle("安装应用需要打开未知来源权限\n请去设置中开启权限").setPositiveButton(getString(R.string.confirm)) { dialog, which ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The settings screen is started for result with request code 10086, which
                    // onActivityResult uses to retry the install.
                    TvUtils.startInstallPermissionSettingActivity(this, 10086)
                }
                dialog.dismiss()
            }.setNegativeButton(getString(R.string.cancel)) { dialog, which ->
                dialog.dismiss()
                // Cancelling the dialog leaves needInstallPermission true, so onDestroy still
                // reports the missing permission.
                exitOrReturnToMain()
            }.create().show()
            true
        } else {
            needInstallPermission = false
            // Makes the file readable before it is handed to the installer intent.
            TvUtils.chmod("644", path ?: "")
            val intent = TvUtils.defaultInstallIntent(this, path)
            try {
                if (intent != null) {
                    startActivity(intent)
                    // Success is reported as soon as the installer activity starts, not when
                    // installation ends.
                    AppUpgradeReporter.reportInstallSuccess()
                } else {
                    AppUpgradeReporter.reportInstallFail("call_installer")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppUpgradeReporter.reportInstallFail("call_installer")
            }
            false
        }
    }

    /**
     * Reads the info, origin flags and outside flag from the "info" bundle before binding views,
     * because the exposure report below needs fromHome and fromOutside.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        intent?.getBundleExtra("info")?.let {
            upgradeInfo = it.getParcelable(null as String?)
            fromHome = it.getBoolean("isFromMain", false)
            fromOutside = if (it.getBoolean("fromOutside", false)) "1" else "0"
        }
        if (upgradeInfo == null) {
            finish()
            return
        }

        dialogView = findViewById(R.id.dialog)

        titleView = findViewById(R.id.title)
        downloadingView = findViewById(R.id.downloading)
        messageView = findViewById(R.id.message)

        ensureButton = findViewById(R.id.ensure)
        cancelButton = findViewById(R.id.cancel)

        actionView = findViewById(R.id.action)
        progressBar = findViewById(R.id.progress)

        ensureButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)

        ensureButton?.onFocusChangeListener = this
        cancelButton?.onFocusChangeListener = this

        // Focus is requested after layout so the ensure button is focused once the dialog is
        // drawn.
        ensureButton?.post { ensureButton?.requestFocus() }

        upgradeInfo?.run {
            // A forced upgrade, or info with isUpgrade 0 meaning nothing to install, leaves only
            // the ensure button.
            if (isForce == 1 || isUpgrade.toInt() == 0) {
                cancelButton?.visibility = View.GONE
            }
            titleView?.text = title
            messageView?.text = desc
            if (isUpgrade.toInt() == 0) {
                ensureButton?.text = "知道啦～"
            }
        }

        val params: MutableMap<String, String> = HashMap()
        params["from_outside"] = fromOutside
        params["from_home"] = if (fromHome) "1" else "0"
        // has_upgrade is "1" when isUpgrade is 0 and "2" otherwise. For example, isUpgrade 3 gives
        // "2".
        params["has_upgrade"] = if (upgradeInfo?.isUpgrade?.toInt() == 0) "1" else "2"
        NeuronReportHelper.reportExposure(
                "ott-platform.ott-upgrade.upgrade.0.show",
                params
        )
    }

    /**
     * Called after a download finishes and after returning from permission settings; only a false
     * result from installApk leaves the screen.
     */
    fun onInstallFinished() {
        if (!installApk(this.apkPath)) {
            exitOrReturnToMain()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs regardless of resultCode, so installApk checks the permission again and may show
        // the dialog a second time.
        if (requestCode == 10086) {
            onInstallFinished()
        }
    }

    override fun onBackPressed() {
        // On a forced upgrade without an error, back opens MainActivity with the "10010" extra
        // instead of closing. After an error, back just finishes.
        if (upgradeInfo != null && upgradeInfo?.isForce == 1 && !errorOccurred) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("10010", true)
            startActivity(intent)
            return
        }
        finish()
    }

    private var fromHome = false
    private var fromOutside = "0"

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel -> {
                val params: MutableMap<String, String> = HashMap()
                params["from_outside"] = fromOutside
                params["from_home"] = if (fromHome) "1" else "0"
                params["has_upgrade"] = if (upgradeInfo?.isUpgrade?.toInt() == 0) "1" else "2"
                NeuronReportHelper.reportClick(
                        "ott-platform.ott-upgrade.upgrade.1.click",
                        params
                )
                // The check time is saved only when the prompt came from home.
                if(fromHome) {
                    UpgradeManager.saveCheckTime()
                }
                // Dismissing deletes any APK already stored for this info, so a later confirm
                // downloads it again.
                val oldFile = File(getDownloadPath())
                if (oldFile.exists())
                    oldFile.delete()
                finish()
            }
            R.id.ensure -> {
                onEnsureClick()
            }
        }
    }

    /**
     * The branches run in order and each one that handles the click returns: store hand-off,
     * channel helper, nothing to upgrade, market hand-off, error exit, verified local file, then a
     * new download.
     */
    private fun onEnsureClick() {
        val params: MutableMap<String, String> = HashMap()
        params["from_outside"] = fromOutside
        params["from_home"] = if (fromHome) "1" else "0"
        // On this channel, TV-platform info with no url sends the user to the store page instead
        // of downloading.
        if (TransitionHandler.getInstance().isKukaiChannel()) {
            if (upgradeInfo != null && upgradeInfo!!.isTvPlatform && upgradeInfo?.url == null) {
                params["has_upgrade"] = "2"
                NeuronReportHelper.reportClick(
                        "ott-platform.ott-upgrade.upgrade.0.click",
                        params
                )
                openAppStoreDetail()
                finish()
                return
            }
        }
        // On this channel the install is delegated to TclUpdateHelper and nothing else in this
        // method runs.
        if (ChannelHelper.getChannel(FoundationAlias.getFapp()) == "tcl") {
            ToastHelper.showToastLong(this, "升级中，请等待")
            TclUpdateHelper.startInstall()
            return
        }
        // With isUpgrade 0 the ensure button only acknowledges the prompt and closes, reporting
        // has_upgrade "1".
        if (upgradeInfo?.isUpgrade?.toInt() == 0) {
            params["has_upgrade"] = "1"
            NeuronReportHelper.reportClick("ott-platform.ott-upgrade.upgrade.1.click", params)
            finish()
            return
        } else {
            params["has_upgrade"] = "2"
            NeuronReportHelper.reportClick("ott-platform.ott-upgrade.upgrade.0.click", params)
        }
        upgradeInfo?.run {
            if (isTvPlatform) {
                // Selnolix devices are detected by brand or model, case-insensitively, and sent to
                // the Selnolix market. If the market cannot be resolved, a toast is shown and the
                // screen stays.
                if(Build.BRAND.contains("selnolix", true) || Build.MODEL.contains("selnolix", true)) {
                    val intent = Intent()
                    val mComponentName = ComponentName("com.selnolix.market.main", "com.selnolix.market.main.Main")
                    intent.component = mComponentName
                    intent.putExtras(Bundle().apply {
                        putString("START_BY_PACKAGENAME", FoundationAlias.getFapp().packageName)
                        putString("PACKAGENAME", FoundationAlias.getFapp().packageName)
                    })
                    intent.data = Uri.parse("kkmarket://?action=1&appId=${upgradeInfo?.appId}&backHome=0")
                    val pm: PackageManager = packageManager
                    // Resolving the intent first avoids starting an activity that may not exist on
                    // the device.
                    val mainAndLauncherActivities: List<*> = pm.queryIntentActivities(intent, 0)
                    if(mainAndLauncherActivities.isNotEmpty()) {
                        startActivity(intent)
                        finish()
                    } else ToastHelper.showToast(this@UpgradeActivity, "请安装最新版本应用商城", Toast.LENGTH_SHORT)
                    return
                }
            }
        }

        Log.d("UpgradeCheck", "onEnsureClick, mIsError = " + errorOccurred)

        // After a failed download, confirm does not retry. It returns to main for a forced upgrade
        // and otherwise closes.
        if (errorOccurred) {
            Log.d("UpgradeCheck", "onEnsureClick, mUpgradeInfo.isForce = " + (upgradeInfo?.isForce))
            if (upgradeInfo != null && upgradeInfo?.isForce == 1) {
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("10010", true)
                startActivity(intent)
            } else {
                finish()
            }
            return
        }

        errorOccurred = false
        // Sent as sticky, so subscribers that register later still receive the confirm event.
        EventBusUtil.sendStickyEvent(UpgradeConfirmEvent())
        Log.d("UpgradeCheck", "onEnsureClick, checkAppFileExist = " + checkDownloadFileExists())
        val path = getDownloadPath()

        // A stored file is installed only if TvUtils.checkSignMD5 accepts it against the info's
        // hash; otherwise it falls through to a fresh download. The install result is not used
        // here, so the screen stays.
        if (checkDownloadFileExists()) {
            if (TvUtils.checkSignMD5(File(path), upgradeInfo?.hash)) {
                installApk(path)
                return
            }
        }

        actionView?.visibility = View.GONE
        progressBar?.visibility = View.VISIBLE
        downloadingView?.visibility = View.VISIBLE
        // The progress views are shown before this check, so a repeated confirm during a download
        // only keeps the progress visible.
        if (downloadTask != null) {
            return
        }
        ToastHelper.showToastShort(FoundationAlias.getFapp(), "准备下载")
        upgradeInfo?.let { upgradeInfo ->
            downloadTask = ApkDownloadTask(upgradeInfo, UpgradeHandler(Looper.getMainLooper(), this)).apply {
                executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
        }
    }

    /**
     * Forced upgrades return to MainActivity with the "10010" extra rather than finishing, which
     * matches onBackPressed.
     */
    private fun exitOrReturnToMain() {
        if (upgradeInfo != null && upgradeInfo?.isForce == 1) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("10010", true)
            startActivity(intent)
        } else {
            finish()
        }
    }

    private fun updateProgressBar(progress: Int) {
        progressBar?.progress = progress
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_upgrade_dialog
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        (v as? DrawTextView)?.setUpEnabled(hasFocus)
    }

    override fun onDestroy() {
        cancelButton?.onFocusChangeListener = null
        ensureButton?.onFocusChangeListener = null

        cancelButton?.setOnClickListener(null)
        ensureButton?.setOnClickListener(null)

        // Still true here means the permission dialog was the last step and no install was
        // started.
        if (needInstallPermission) {
            AppUpgradeReporter.reportInstallFail("no_install_permission")
        }
        super.onDestroy()
    }

    override fun attachBaseContext(newBase: Context?) {
        // The base context is passed through Hooks before the activity attaches it.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    //============================key event hooks================================
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        KeyEventTransmitter.transmitDispatchOnPre(this, event)
        // KeyEventTransmitter sees each key first; the event is then handled locally and passed to
        // the default dispatch.
        return originDispatchKeyEvent(event)
    }

    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean{
        event?.let {
            if (event.action == KeyEvent.ACTION_DOWN) {
                val keyCode = it.keyCode
                when (keyCode) {
                    // Only key-down events are handled. A shake with false is played when the
                    // focused button is already at that edge; up and down shake with true.
                    KeyEvent.KEYCODE_DPAD_LEFT ->
                        if (ensureButton?.hasFocus() == true) {
                            ViewShakable.get().shake(ensureButton, false)
                        }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (cancelButton?.hasFocus() == true) {
                            ViewShakable.get().shake(cancelButton, false)
                        }
                        // When cancel is hidden, ensure is the only button, so right also shakes
                        // it.
                        if (cancelButton?.visibility == View.GONE && ensureButton?.hasFocus() == true) {
                            ViewShakable.get().shake(ensureButton, false)
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP -> {
                        if (ensureButton?.hasFocus() == true) {
                            ViewShakable.get().shake(ensureButton, true)
                        }
                        if (cancelButton?.hasFocus() == true) {
                            ViewShakable.get().shake(cancelButton, true)
                        }
                    }
                }
            }
        }

        // Shakes do not consume the event; it always continues to the normal dispatch.
        return super.dispatchKeyEvent(event)
    }
}
