/*
 * Sends the user from a recommended external page into another app, and offers to download that
 * app when it is missing. dealExternalAppJump checks the page, then either launches the target,
 * asks for confirmation first, or opens a download dialog. Confirming the download checks the
 * install-unknown-apps permission and either calls ApkDlDialog.create or shows a dialog that opens
 * the system settings. The Activity is reached only through a WeakReference, which is read again
 * in every dialog callback. Rejected pages, failed launches and dialogs that cannot be shown are
 * logged through BLog and reported with a short toast.
 */
package com.galrator.tv.yst.ui.thirds

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.UiThread
import androidx.fragment.app.FragmentActivity
import bl.StringIds
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvToastHelper
import com.vallevan.lib.dialog.YstDialog
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic
import tv.danmaku.android.log.BLog

object ExternalAppJump {

    private val TAG = "ExternalAppJump"

    /**
     * Entry point, run on the UI thread. It returns without a toast if the activity is already
     * gone. It rejects, with a failure toast, a null page, a blank jumpUri, a blank
     * appInfo.appName, or a target package that equals the caller's own package.
     */
    @JvmStatic
    @UiThread
    public fun dealExternalAppJump(page: MainRecommendV3.ExternalPage?, wrf: WeakReference<Activity>) {
        val activity = wrf.get() ?: return
        val pkg = page?.appInfo?.appName
        if (page == null || page.jumpUri.isNullOrBlank() || pkg.isNullOrBlank()) {
            BLog.e(TAG, "invalid external page: uri=${page?.jumpUri}, pkg=$pkg")
            showJumpFailedToast(activity)
            return
        }
        if (pkg == activity.packageName) {
            BLog.e(TAG, "reject jumping to self: $pkg")
            showJumpFailedToast(activity)
            return
        }

        if (!isAppInstalled(activity, page)) {
            // 安装第三方应用时，无安装权限则弹权限引导框，有权限则直接下载
            showDownloadDialog(page, wrf)
        } else {
            // Only the value 1 skips confirmation. Any other value, for example 0, shows the goto
            // dialog before launching.
            if (page.skipConfirm == 1) {
                launchExternalApp(activity, page)
            } else {
                showGotoDialog(wrf, page)
            }
        }
    }

    /**
     * Below API 26 this returns true, so the permission dialog is never shown there. An exception
     * from the package manager counts as no permission, which routes the user to the permission
     * dialog.
     */
    private fun canRequestInstalls(activity: Activity): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                activity.packageManager.canRequestPackageInstalls()
            } catch (e: Exception) {
                BLog.e(TAG, "canRequestPackageInstalls failed: ${e.message}")
                false
            }
        } else {
            true
        }
    }

    /**
     * Builds an explicit-package intent from the page and starts it, turning every start failure
     * into a toast.
     */
    private fun launchExternalApp(activity: Activity, page: MainRecommendV3.ExternalPage) {
        val intent = Intent().apply {
            data = Uri.parse(page.jumpUri)
            // A null or blank page action falls back to ACTION_VIEW.
            action = page.action?.takeIf { it.isNotBlank() } ?: Intent.ACTION_VIEW
            // FLAG_ACTIVITY_NEW_TASK is always added to the page's flags. For example, intentFlags
            // 0 yields just that flag.
            flags = page.intentFlags or Intent.FLAG_ACTIVITY_NEW_TASK
            // Restricting the intent to the target package means a URI that package cannot handle
            // raises ActivityNotFoundException, rather than resolving to another app.
            setPackage(page.appInfo?.appName)
        }
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            BLog.e(TAG, "activity not found: ${page.jumpUri}, ${e.message}")
            showNotInstalledToast(activity, page.appInfo?.title)
        } catch (e: Exception) {
            BLog.e(TAG, "start external app failed: ${page.jumpUri}, ${e.message}")
            showJumpFailedToast(activity)
        }
    }

    /**
     * Only pages with appExternal == 1 are actually checked. Any other value is treated as
     * installed, so the code goes straight to launch or confirmation. A missing package name or a
     * lookup error counts as not installed.
     */
    private fun isAppInstalled(activity: Activity, page: MainRecommendV3.ExternalPage): Boolean {
        if (page.appExternal != 1) return true

        val pkg = page.appInfo?.appName ?: return false
        return try {
            activity.packageManager.getPackageInfo(pkg, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        } catch (e: Exception) {
            BLog.e(TAG, "getPackageInfo failed: $pkg, ${e.message}")
            false
        }
    }

    /**
     * 跳转到系统「安装未知来源应用」权限设置页。
     */
    private fun openInstallPermissionSettings(activity: Activity): Boolean {
        // Returning false here makes onPermissionConfirmed fall back to ApkDlDialog.create.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        // 先尝试 data=package:<本包名> 的本应用权限页，失败时退化为通用页
        val candidates = listOf(
            Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${activity.packageName}")),
            Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
        )
        // Stops at the first settings intent that starts. False means both intents failed.
        for (intent in candidates) {
            try {
                activity.startActivity(intent)
                return true
            } catch (e: Exception) {
                BLog.e(TAG, "open install permission setting failed: data=${intent.data}, ${e.message}")
            }
        }
        return false
    }

    /**
     * Shows dialogs only on a live FragmentActivity, because show needs its
     * supportFragmentManager. Any Throwable from show is caught and ends in the failure toast.
     */
    private fun showDialog(activity: Activity, dialog: YstDialog, tag: String) {
        val fragmentActivity = activity as? FragmentActivity
        if (fragmentActivity == null || fragmentActivity.isFinishing || fragmentActivity.isDestroyed) {
            BLog.e(TAG, "host activity unavailable for dialog: ${activity.javaClass.simpleName}")
            showJumpFailedToast(activity)
            return
        }
        try {
            dialog.show(fragmentActivity.supportFragmentManager, tag)
        } catch (t: Throwable) {
            BLog.e(TAG, "show dialog failed: ${t.message}")
            showJumpFailedToast(activity)
        }
    }

    /**
     * A download needs both appInfo.hash and appInfo.downloadUrl. If either is blank, the user
     * gets the not-installed message instead of a dialog.
     */
    private fun showDownloadDialog(page: MainRecommendV3.ExternalPage, wrf: WeakReference<Activity>) {
        val activity = wrf.get() ?: return
        val hash = page.appInfo?.hash
        val url = page.appInfo?.downloadUrl
        if (hash.isNullOrBlank() || url.isNullOrBlank()) {
            BLog.e(TAG, "download rejected: hash or url missing, pkg=${page.appInfo?.appName}")
            showNotInstalledToast(activity, page.appInfo?.title)
            return
        }
        // A null app title is formatted as an empty string.
        val dialog = YstDialog.Builder()
            .setTitle(String.format("即将安装%s", page.appInfo?.title.orEmpty()))
            .setPositiveButton(activity.getString(StringIds.download_now), { dialog, which ->
                onDownloadConfirmed(wrf, page, dialog, which)
            })
            .setNegativeButton(activity.getString(StringIds.wait_moment), { dialog, which ->
                onDownloadCancelled(dialog, which)
            })
            .setDefaultFocusButton(-1)
            .build()
        showDialog(activity, dialog, "ExternalAppJumpDownload")
    }

    private fun onDownloadConfirmed(
        wrf: WeakReference<Activity>,
        info: MainRecommendV3.ExternalPage,
        dialog: DialogInterface,
        which: Int
    ) {
        // The activity may have gone while the dialog was open, so the weak reference is checked
        // again here.
        val activity = wrf.get() ?: return
        // With permission to install, the download starts at once. Without it, the user is first
        // asked to grant the permission.
        if (canRequestInstalls(activity)) {
            ApkDlDialog.create(wrf, info)
        } else {
            showPermissionDialog(wrf, info)
        }
    }

    /**
     * Confirmation step for installed apps whose page does not set skipConfirm to 1.
     */
    private fun showGotoDialog(wrf: WeakReference<Activity>, page: MainRecommendV3.ExternalPage) {
        val activity = wrf.get() ?: return
        val dialog = YstDialog.Builder()
            .setTitle(activity.getString(StringIds.go_out_app))
            .setPositiveButton(activity.getString(StringIds.journey_immediately), { dialog, which ->
                onGotoConfirmed(wrf, page, dialog, which)
            })
            .setNegativeButton(activity.getString(StringIds.wait_moment), { dialog, which ->
                onGotoCancelled(dialog, which)
            })
            .setDefaultFocusButton(-1)
            .build()
        showDialog(activity, dialog, "ExternalAppJumpGoto")
    }

    /**
     * After the settings page opens, nothing else happens here, so the user has to start the
     * install again.
     */
    private fun showPermissionDialog(wrf: WeakReference<Activity>, page: MainRecommendV3.ExternalPage) {
        val activity = wrf.get() ?: return
        val dialog = YstDialog.Builder()
            .setTitle("安装应用需要打开未知来源权限")
            .setMessage("请在设置中开启权限后，重新安装")
            .setPositiveButton(activity.getString(StringIds.confirm), { dialog, which ->
                onPermissionConfirmed(wrf, page, dialog, which)
            })
            .setNegativeButton(activity.getString(StringIds.cancel), { dialog, which ->
                onPermissionCancelled(dialog, which)
            })
            .setDefaultFocusButton(-1)
            .build()
        showDialog(activity, dialog, "ExternalAppJumpPermission")
    }

    /**
     * A blank title falls back to the generic failure toast, because the not-installed message is
     * formatted with the title.
     */
    private fun showNotInstalledToast(activity: Activity, title: String?) {
        if (title.isNullOrBlank()) {
            showJumpFailedToast(activity)
        } else {
            TvToastHelper.showToastShort(
                activity, activity.getString(StringIds.not_install_external_app, title)
            )
        }
    }

    private fun onGotoConfirmed(
        wrf: WeakReference<Activity>,
        page: MainRecommendV3.ExternalPage,
        dialog: DialogInterface,
        which: Int
    ) {
        val activity = wrf.get() ?: return
        launchExternalApp(activity, page)
    }

    private fun onPermissionConfirmed(
        wrf: WeakReference<Activity>,
        info: MainRecommendV3.ExternalPage,
        dialog: DialogInterface,
        which: Int
    ) {
        // ApkDlDialog.create runs only when no settings page could be opened. Once settings opens,
        // the flow stops.
        val activity = wrf.get() ?: return
        if (!openInstallPermissionSettings(activity)) {
            ApkDlDialog.create(wrf, info)
        }
    }

    /**
     * Cancelling any of the three dialogs takes no further action.
     */
    private fun onGotoCancelled(dialog: DialogInterface, which: Int) {
    }

    private fun onDownloadCancelled(dialog: DialogInterface, which: Int) {
    }

    private fun onPermissionCancelled(dialog: DialogInterface, which: Int) {
    }

    /**
     * Shared toast for every rejection and launch failure that has no app-specific message.
     */
    private fun showJumpFailedToast(activity: Activity) {
        TvToastHelper.showToastShort(
            activity, activity.getString(StringIds.external_jump_failed)
        )
    }
}
