/*
 * Shows a centered dialog that downloads an app package for an external page and hands the file to
 * the system installer. create attaches a new instance to the activity's fragment manager. onStart
 * binds the views, shows the app icon and title, and starts an ApkDownloadTask with an
 * ApkDlDialogHandler on the main looper. On FINISHED the handler stores the path in the shared
 * installPath and calls installProcess. installProcess checks the unknown-sources permission on
 * Android O and later, offers the settings screen if it is missing, and otherwise launches the
 * install intent.
 */
package com.galrator.tv.yst.ui.thirds

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import app.core.IdRes3
import app.core.LayoutRes3
import app.core.StringRes2
import app.core.StyleRes3

import com.bilibili.droid.ToastHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.gray.AppConfigManager
import com.galrator.tv.yst.widget.ScalableImageView
import com.galrator.tv.yst.widget.TvDialog

import java.lang.ref.WeakReference

class ApkDlDialog : DialogFragment() {
    companion object {
        /**
         * Values of Message.what that ApkDlDialogHandler dispatches on.
         */
        const val START = 0x01
        const val PROGRESSING = 0x02
        const val FINISHED = 0x03
        const val ERROR = 0x04

        /**
         * Path of the last finished download, set by the handler and read by installProcess;
         * because it lives in the companion, all instances share it.
         */
        var installPath: String? = null

        const val REQUEST_CODE_ANDROID_O_INSTALL = 9527

        /**
         * The activity reference must be live and point to an AppCompatActivity, or the cast
         * throws; commitAllowingStateLoss lets the dialog be added even after the activity has
         * saved its state.
         */
        fun create(wrf: WeakReference<Activity>, data: MainRecommendV3.ExternalPage): ApkDlDialog {
            val dialog = ApkDlDialog()
            val activity = wrf.get() as AppCompatActivity
            dialog.externalPage = data
            dialog.wrf = wrf
            activity.supportFragmentManager.beginTransaction().apply {
                add(dialog, "apk")
            }.commitAllowingStateLoss()
            return dialog
        }

        fun installProcess(wrf: WeakReference<Activity>) {
            val activity: Activity? = wrf.get()
            // A null or empty path means there is no finished download, so the user is told to
            // download again.
            if (TextUtils.isEmpty(installPath)) {
                ToastHelper.showToastLong(FoundationAlias.getFapp(), "下载文件失效，请重新下载")
                return
            }
            //Android O以上权限需要认行确认
            val hasAuth = (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) || (activity?.packageManager?.canRequestPackageInstalls()
                    ?: false)
            //没有权限，跳转到设置界面
            if (!hasAuth) {
                // With a cleared activity the chain yields null and nothing is shown, but the
                // method still returns without installing.
                activity?.let { TvDialog.Builder(it) }?.apply {
                    setType(1)
                    setTitle("安装应用需要打开未知来源权限\n请去设置中开启权限")
                    setPositiveButton(activity?.getString(StringRes2.confirm) ?: "确定") { v, action ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            activity?.let {
                                TvUtils.startInstallPermissionSettingActivity(it, REQUEST_CODE_ANDROID_O_INSTALL)
                            }
                        }
                        v.dismiss()
                    }
                    setNegativeButton(activity?.getString(StringRes2.cancel) ?: "取消") { v, action ->
                        v.dismiss()
                    }
                }?.let {
                    it.create()
                }?.show()
                return
            }

            //获取到安装权限后进入这里安装
            TvUtils.chmod("644", installPath ?: "")

            // Null when the activity is gone, in which case nothing is launched.
            var intent: Intent? = activity?.let {
                TvUtils.defaultInstallIntent(it, installPath)
            }

            if (intent != null) {
                // A failed launch, such as no activity handling the intent, is caught and reported
                // with a toast.
                try {
                    activity?.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastHelper.showToastLong(FoundationAlias.getFapp(), "安装失败，请重新下载")
                }
            }
        }

    }

    var mProgressBar: ProgressBar? = null
    var mProgressText: TextView? = null
    private var externalPage: MainRecommendV3.ExternalPage? = null
    var wrf: WeakReference<Activity>? = null
    private var downloadTask: ApkDownloadTask? = null
    private var appIcon: ScalableImageView? = null
    private var appNameView: TextView? = null
    private var rootView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, StyleRes3.ApkDownloadTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(LayoutRes3.dialog_third_download, container, false)
        return rootView
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.let { window ->
            val activity = wrf?.get()

            val attr: WindowManager.LayoutParams = window.attributes
            attr.gravity = Gravity.CENTER
            window.attributes = attr

            appIcon = rootView?.findViewById(IdRes3.app_icon)
            appNameView = rootView?.findViewById(IdRes3.app_name)
            mProgressBar = rootView?.findViewById(IdRes3.progress)
            mProgressText = rootView?.findViewById(IdRes3.progress_text)
            TvImageLoader.get().displayImage(externalPage?.appInfo?.log, appIcon)
            appNameView?.setText(externalPage?.appInfo?.title)

            // A new task starts only if none exists or the last one has finished, so a second
            // onStart while the download is running reuses that task instead of starting another.
            if (externalPage != null && activity != null && (downloadTask == null || downloadTask?.status == AsyncTask.Status.FINISHED)) {
                // The handler runs on the main looper, so its view updates happen on the UI
                // thread.
                downloadTask = ApkDownloadTask(externalPage!!, ApkDlDialogHandler(
                        activity.mainLooper, this))
                // THREAD_POOL_EXECUTOR runs the task in parallel instead of queuing it behind
                // other AsyncTasks.
                downloadTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }

            window.decorView?.apply {
                AppConfigManager.setGray(this)
            }

            // 返回键关闭弹窗
            dialog?.setOnKeyListener(object :DialogInterface.OnKeyListener{
                override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        // Cancelling with interruption stops the download, and returning true
                        // consumes the key so the default back handling does not also run.
                        downloadTask?.cancel(true)
                        this@ApkDlDialog.dismiss()

                        return true
                    }
                    return false
                }
            })
        }
    }
}
