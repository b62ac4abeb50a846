/*
 * Decides whether the target app of an external page entry counts as installed, then shows a
 * confirm dialog that starts that app or an install dialog that leads to a download dialog. The
 * activity is passed around only as a weak reference, and each step reads it again. When the
 * activity is gone, the dialog builder is null and every safe call on it is skipped, so no dialog
 * appears.
 */
package com.galrator.tv.yst.ui.thirds

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.annotation.UiThread
import app.core.StringRes2
import com.bilibili.droid.ToastHelper
import com.galrator.tv.yst.api.main.MainRecommendV3.ExternalPage
import com.galrator.tv.yst.widget.TvDialog
import java.lang.ref.WeakReference

object ExternalAppLauncher {

    @JvmStatic
    @UiThread
    fun open(appInfo: ExternalPage, wrf: WeakReference<Activity>) {
        // Only appExternal == 1 triggers a real package lookup. For example, appExternal 0 returns
        // true at once and goes straight to the open dialog.
        val isInstalled = isAppInstalled(appInfo, wrf)
        if (isInstalled) {
            showOpenAppDialog(wrf, appInfo)
        } else {
            showInstallDialog(appInfo, wrf)
        }
    }

    private fun isAppInstalled(page: ExternalPage, reference: WeakReference<Activity>): Boolean {
        val activity = reference.get()
        val appExternal = page.appExternal
        if (appExternal != 1) {
            return true
        }
        // When the activity has been collected, packageInfos is null and the result is false,
        // which sends control to the install path.
        val packageInfos = activity?.packageManager?.getInstalledPackages(0)
        // 判断目标app是否已经安装
        return packageInfos?.any { it.packageName == page.appInfo.appName } ?: false
    }

    private fun launchApp(activity: Activity, page: ExternalPage) {
        val intent = Intent()
        intent.data = Uri.parse(page.jumpUri)
        // The custom action, the jump URI and the package together select the target activity.
        // When appName is null, the hard-coded package is used.
        intent.action = "com.tencent.qqlivetv.open"
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setPackage(page.appInfo.appName ?: "com.ktcp.video")
        // 判断启动意图的行为是否存在
        val resolveInfos = activity.packageManager.queryIntentActivities(intent, 0)
        // Checking for a resolving activity first avoids the ActivityNotFoundException that
        // startActivity would throw. An empty list only shows a toast.
        if (resolveInfos.isNotEmpty()) {
            activity.startActivity(intent)
        } else {
            ToastHelper.showToastShort(activity, activity.getString(StringRes2.not_install_tencent_tv))
        }
    }

    private fun showInstallDialog(page: ExternalPage, reference: WeakReference<Activity>) {
        val activity = reference.get()
        val context = if (activity != null) TvDialog.Builder(activity) else null
        context?.setType(1)
        context?.setTitle(String.format("即将安装%s", page.appInfo.title))
        context?.setPositiveButton(activity!!.getString(StringRes2.download_now)) { dialog, _ ->
            showDownloadDialog(page, reference)
            dialog.dismiss()
        }?.setNegativeButton(activity!!.getString(StringRes2.wait_moment)) { dialog, _ ->
            dialog.dismiss()
        }
        val dlg = context?.create()
        dlg?.show()
    }

    private fun showOpenAppDialog(reference: WeakReference<Activity>, page: ExternalPage) {
        val activity = reference.get()
        val context = if (activity != null) TvDialog.Builder(activity) else null
        context?.setType(1)
        context?.setTitle(activity!!.getString(StringRes2.go_out_app))
        context?.setPositiveButton(activity!!.getString(StringRes2.journey_immediately)) { dialog, _ ->
            launchApp(activity!!, page)
            dialog.dismiss()
        }?.setNegativeButton(activity!!.getString(StringRes2.wait_moment)) { dialog, _ ->
            dialog.dismiss()
        }
        val dlg = context?.create()
        dlg?.show()
    }

    private fun showDownloadDialog(page: ExternalPage, reference: WeakReference<Activity>) {
        // Download handling is fully delegated to ApkDlDialog.
        ApkDlDialog.create(reference, page)
    }
}
