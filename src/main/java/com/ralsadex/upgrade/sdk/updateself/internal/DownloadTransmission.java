/*
 * Download request sent through the upgrade service that turns the service's state notifications
 * into UpdateCallback calls and toasts. It reads the callback, view manager and context from the
 * owning UpgradeSelfApiImpl at each notification, and skips the callback whenever it is null.
 * Transmission close and transmission error are both reported as error code 4.
 */
package com.ralsadex.upgrade.sdk.updateself.internal;

import com.ralsadex.app.update.sdk.R;
import com.ralsadex.upgrade.sdk.core.DownloadRequest;
import com.ralsadex.upgrade.sdk.core.StatusCode;
import com.ralsadex.upgrade.sdk.core.protocol.TransmissionDownloadRequest;
import com.ralsadex.upgrade.sdk.core.protocol.TransmissionRequestHeader;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;

/**
 * <pre>
 *     Description      : DownloadTransmission
 * </pre>
 */
class DownloadTransmission extends TransmissionDownloadRequest {
    /**
     * Fields on the owner are read on every notification rather than captured here, so a
     * setUpdateCallback made after the download starts still receives later events.
     */
    final UpgradeSelfApiImpl upgradeImpl;
    /**
     * Inserted into the error and finish toast strings.
     */
    final String appName;

    DownloadTransmission(UpgradeSelfApiImpl impl, TransmissionRequestHeader header, DownloadRequest request, String appName) {
        super(header, request);
        this.upgradeImpl = impl;
        this.appName = appName;
    }

    @Override
    public void onReport() {
    }

    @Override
    public void onDownloadChanged(int state, long taskId, long loaded, long total) {
        LogUtil.d("onDownloadChanged, state:" + state);
        switch (state) {
            // States 2 and 3 are forwarded as onError with the state itself as the code, and no
            // toast is shown.
            case 2:
            case 3:
                LogUtil.d("download fail for some reasons, see versionUpdateApp log");
                if (upgradeImpl.updateCallback != null) {
                    upgradeImpl.updateCallback.onError(state, StatusCode.getInfo(state));
                }
                break;
            // Progress: loaded and total are passed through unchanged, with no toast.
            case 201:
                if (upgradeImpl.updateCallback != null) {
                    upgradeImpl.updateCallback.onDownloading(loaded, total);
                }
                break;
            case 202:
                // Unlike states 2 and 3, this state shows a toast before reporting error 202.
                upgradeImpl.viewManager.gotoShowToast(upgradeImpl.context,
                        upgradeImpl.context.getString(R.string.app_update_sdk_download_error, appName));
                if (upgradeImpl.updateCallback != null) {
                    upgradeImpl.updateCallback.onError(202, StatusCode.getInfo(202));
                }
                break;
            case 203:
                // The finish toast is shown before onDownloadFinish runs.
                upgradeImpl.viewManager.gotoShowToast(upgradeImpl.context,
                        upgradeImpl.context.getString(R.string.app_update_sdk_download_finish, appName));
                if (upgradeImpl.updateCallback != null) {
                    upgradeImpl.updateCallback.onDownloadFinish();
                }
                break;
            // Any other state is only logged by the line above the switch.
            default:
                break;
        }
    }

    @Override
    public void onTransmissionClose() {
        LogUtil.d("onTransmissionClose");
        if (upgradeImpl.updateCallback != null) {
            upgradeImpl.updateCallback.onError(4, StatusCode.getInfo(4));
        }
    }

    @Override
    public void onTransmissionError() {
        LogUtil.d("onTransmissionError");
        if (upgradeImpl.updateCallback != null) {
            upgradeImpl.updateCallback.onError(4, StatusCode.getInfo(4));
        }
    }
}
