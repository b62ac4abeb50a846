/*
 * Handles the two outcomes of the update dialog for UpgradeSelfApiImpl. Cancel tells the user
 * callback and, when the user chose to ignore, saves the offered version name under IGNORE_VERSION
 * in the given preferences and clears the pending update info. Confirm tells the callback, shows a
 * toast naming the version being downloaded, then starts the download for the task.
 */
package com.ralsadex.upgrade.sdk.updateself.internal;

import android.content.SharedPreferences;

import com.ralsadex.app.update.sdk.R;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;
import com.ralsadex.upgrade.sdk.updateself.callback.ClickProxy;

class UpdateDialogClickProxy implements ClickProxy {

    final SharedPreferences preferences;
    final UpgradeSelfApiImpl upgradeImpl;

    UpdateDialogClickProxy(UpgradeSelfApiImpl apiImpl, SharedPreferences sp) {
        upgradeImpl = apiImpl;
        preferences = sp;
    }

    @Override
    public void onCancel(boolean ignore) {
        LogUtil.d("user select cancel, is ignore:" + ignore);
        if (upgradeImpl.updateCallback != null) {
            upgradeImpl.updateCallback.onDownloadCancel(ignore); // 下载取消回调给用户，告知是否忽略此次更新
        }
        // The null check on updateInfo means an ignore with no pending info saves nothing.
        if (ignore && upgradeImpl.updateInfo != null) {
            // 记录被忽略的版本
            SharedPreferences.Editor spEditor = preferences.edit();
            String version = upgradeImpl.updateInfo.getVersionName();
            spEditor.putString("IGNORE_VERSION", version);
            // apply writes to disk in the background, but readers of these preferences see the new
            // value at once.
            spEditor.apply();
            // Cleared once saved, so a repeated ignore without new info writes nothing.
            upgradeImpl.updateInfo = null;
        }
    }

    @Override
    public void onConfirm(long taskId, String packageName, String versionName) {
        LogUtil.d("user select download, task:"+taskId + ", packageName:" + packageName);
        if (upgradeImpl.updateCallback != null) {
            upgradeImpl.updateCallback.onDownloadStart(); // 用户选择下载，告知用户下载开始
        }
        upgradeImpl.viewManager.gotoShowToast(
                upgradeImpl.context,
                upgradeImpl.context.getString(R.string.app_update_sdk_downloading, versionName));
        // The callback and toast come first, so onDownloadStart is sent before the download is
        // requested.
        UpgradeSelfApiImpl.startDownload(upgradeImpl, taskId, packageName, versionName);
    }
}
