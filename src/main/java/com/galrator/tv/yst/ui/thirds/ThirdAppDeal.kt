/*
 * Decides how to open an external page on the UI thread. handleExternalPage checks whether the
 * target app counts as installed; if so, it asks the user to confirm leaving and then launches the
 * app by intent, otherwise it offers a download that hands off to ApkDlDialog. Both dialogs read
 * the activity through the WeakReference and do nothing once it is gone.
 */
package com.galrator.tv.yst.ui.thirds

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.support.annotation.UiThread
import bl.R
import com.bilibili.droid.ToastHelper
import com.galrator.tv.yst.api.main.MainRecommendV3.ExternalPage
import com.galrator.tv.yst.widget.TvDialog
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

object ThirdAppDeal {
    @UiThread
    @JvmStatic
    fun handleExternalPage(appInfo: ExternalPage, wrf: WeakReference<Activity>) {
        if (isAppInstalled(appInfo, wrf)) {
            showGoToDialog(wrf, appInfo)
        } else {
            showDownloadDialog(appInfo, wrf)
        }
    }

    private fun isAppInstalled(appInfo: ExternalPage, wrf: WeakReference<Activity>): Boolean {
        val activity = wrf.get()
        // The package list is scanned for appInfo.appName only when appExternal is 1. Any other
        // value counts as installed, and a cleared activity counts as not installed.
        if (appInfo.appExternal == 1) {
            val packageList = activity?.packageManager?.getInstalledPackages(0) ?: return false
            for (pi in packageList) {
                if (pi.packageName == appInfo.appInfo.appName) {
                    return true
                }
            }
        } else {
            return true
        }
        return false
    }

    private fun showApkDownloadDialog(appInfo: ExternalPage, wrf: WeakReference<Activity>) {
        ApkDlDialog.create(wrf, appInfo)
    }

    private fun launchThirdApp(act: Activity, appInfo: ExternalPage) {
        val openintent = Intent()
        openintent.data = Uri.parse(appInfo.jumpUri)
        openintent.action = "com.tencent.qqlivetv.open"
        // NEW_TASK starts the target in its own task.
        openintent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // A fixed package is used when appName is null.
        openintent.setPackage(appInfo.appInfo.appName ?: "com.ktcp.video")
        // The activity is started only if some activity resolves the intent; otherwise a
        // not-installed toast is shown, so startActivity does not throw.
        val pagesList = act.packageManager.queryIntentActivities(openintent, 0)
        if (pagesList.size > 0) {
            act.startActivity(openintent)
        } else {
            ToastHelper.showToastShort(act, act.getString(R.string.not_install_tencent_tv))
        }
    }

    private fun showDownloadDialog(appInfo: ExternalPage, wrf: WeakReference<Activity>) {
        wrf.get()?.let {
            val builder = TvDialog.Builder(it)
            builder.setType(1)
            builder.setTitle(String.format("即将安装%s", appInfo.appInfo.title))
            // The positive choice opens the APK download dialog before dismissing this one.
            builder.setPositiveButton(it.getString(R.string.download_now)) { dialog, _ ->
                showApkDownloadDialog(appInfo, wrf)
                dialog.dismiss()
            }?.setNegativeButton(it.getString(R.string.wait_moment)) { dialog, _ ->
                dialog.dismiss()
            }
            // create may return null, so the dialog is shown only when one was built.
            val dlg: Dialog? = builder.create()
            dlg?.show()
        }
    }

    private fun showGoToDialog(wrf: WeakReference<Activity>, appInfo: ExternalPage) {
        wrf.get()?.let {
            val builder = TvDialog.Builder(it)
            builder.setType(1)
            builder.setTitle(it.getString(R.string.go_out_app))
            // The button captures the activity from let, so the launch uses the activity that
            // built the dialog.
            builder.setPositiveButton(it.getString(R.string.journey_immediately)) { dialog, _ ->
                launchThirdApp(it, appInfo)
                dialog.dismiss()
            }?.setNegativeButton(it.getString(R.string.wait_moment)) { dialog, _ ->
                dialog.dismiss()
            }
            val dlg: Dialog? = builder.create()
            dlg?.show()
        }
    }
}
