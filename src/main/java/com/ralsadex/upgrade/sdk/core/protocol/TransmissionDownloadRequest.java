/*
 * Turns the service's IUpgradeCallback events for one download into calls to the abstract
 * onDownloadChanged, using StatusCode values. ThirdPartyUpgradeService passes the single stub
 * returned by getTransmissionCallback to the service's download call, and subclasses implement
 * onDownloadChanged to react. Progress events carry sizes, while state and install events pass 0
 * for both sizes.
 */
package com.ralsadex.upgrade.sdk.core.protocol;

import static com.ralsadex.upgrade.sdk.core.StatusCode.AUTHENTICATION_FAILED;
import static com.ralsadex.upgrade.sdk.core.StatusCode.DOWNLOADING;
import static com.ralsadex.upgrade.sdk.core.StatusCode.DOWNLOAD_ERROR;
import static com.ralsadex.upgrade.sdk.core.StatusCode.DOWNLOAD_FINISH;
import static com.ralsadex.upgrade.sdk.core.StatusCode.ILLEGAL_REQUEST_PARAM;
import static com.ralsadex.upgrade.sdk.core.StatusCode.INSTALLING;
import static com.ralsadex.upgrade.sdk.core.StatusCode.READY_TO_DOWNLOAD;

import com.ralsadex.app.upgrade.service.IUpgradeCallback;
import com.ralsadex.upgrade.sdk.core.DownloadRequest;
import com.ralsadex.upgrade.sdk.core.StatusCode.InstallStateInfo;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;

public abstract class TransmissionDownloadRequest extends TransmissionRequest<DownloadRequest, IUpgradeCallback.Stub> {

    /**
     * 旧版回调
     */
    private final IUpgradeCallback.Stub callback = new IUpgradeCallback.Stub() {

        // Every progress event is forwarded as DOWNLOADING with its sizes; the parameters arrive
        // total first and loaded second, and are reordered for onDownloadChanged.
        @Override
        public void onLoading(long taskId, String packageName, long totalSize, long loadedSize) {
            if (totalSize > 0) {
                // Logs only when the whole-number percent is a multiple of ten. Loaded 250 of 1000
                // gives 25, so nothing is logged, while 300 of 1000 gives 30 and logs. With a
                // total of zero or less the division is skipped and every event is logged.
                if ((int) (100 * loadedSize / totalSize) % 10 == 0) {
                    LogUtil.d("TransmissionDownloadRequest.onLoading  taskId:" + taskId + "loadedSize:" + loadedSize + ", totalSize:" + totalSize);
                }
            } else {
                LogUtil.d("TransmissionDownloadRequest.onLoading  taskId:" + taskId + "loadedSize:" + loadedSize + ", totalSize:" + totalSize);
            }
            onDownloadChanged(DOWNLOADING, taskId, loadedSize, totalSize);
        }

        @Override
        public void onInstallFinished(long taskId, String packageName, int status, String msg) {
            LogUtil.d("TransmissionDownloadRequest.onInstallFinished  taskId:" + taskId + ", status:" + status);

            // Only the two negative SDK codes are acted on, becoming AUTHENTICATION_FAILED or
            // ILLEGAL_REQUEST_PARAM; install success and the other install results produce no
            // download change.
            switch (status) {
                case InstallStateInfo.INSTALL_FAILED_SDK_PERMISSION:
                    //无权限
                    onDownloadChanged(AUTHENTICATION_FAILED, taskId, 0, 0);
                    break;
                case InstallStateInfo.INSTALL_FAILED_SDK_PARAM:
                    //参数错误
                    onDownloadChanged(ILLEGAL_REQUEST_PARAM, taskId, 0, 0);
                    break;
                default:
                    break;

            }
        }

        // Each state event first calls the inherited report, even when the status below maps to
        // nothing, and then forwards the mapped state with zero sizes.
        @Override
        public void onStateChanged(long taskId, String packageName, int status) {
            // 上报
            report();
            LogUtil.d("TransmissionDownloadRequest.onStateChanged  taskId:" + taskId + ", status:" + status);

            // Service states map to StatusCode values: 0 to READY_TO_DOWNLOAD, 1 to DOWNLOADING, 2
            // to DOWNLOAD_ERROR, 5 to DOWNLOAD_FINISH, 6 to INSTALLING, -1 to
            // ILLEGAL_REQUEST_PARAM and -2 to AUTHENTICATION_FAILED. 3, 4 and any other value are
            // dropped without a callback.
            switch (status) {
                case 0:
                    //Pending / Waiting
                    onDownloadChanged(READY_TO_DOWNLOAD, taskId, 0, 0);
                    break;
                case 1:
                    //Running
                    onDownloadChanged(DOWNLOADING, taskId, 0, 0);
                    break;
                case 2:
                    onDownloadChanged(DOWNLOAD_ERROR, taskId, 0, 0);
                    break;
                case 5:
                    //Finish
                    onDownloadChanged(DOWNLOAD_FINISH, taskId, 0, 0);
                    break;
                case 6:
                    //installing
                    onDownloadChanged(INSTALLING, taskId, 0, 0);
                    break;
                case -2:
                    onDownloadChanged(AUTHENTICATION_FAILED, taskId, 0, 0);
                    break;
                case -1:
                    onDownloadChanged(ILLEGAL_REQUEST_PARAM, taskId, 0, 0);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Header and payload go to TransmissionRequest; ThirdPartyUpgradeService calls the service
     * with the payload's taskId and packageName.
     */
    public TransmissionDownloadRequest(TransmissionRequestHeader header, DownloadRequest request) {
        super(header, request);
    }

    @Override
    public IUpgradeCallback.Stub getTransmissionCallback() {
        return callback;
    }

    /**
     * 当下载状态变化后触发
     *
     * @param state
     * @param taskId
     * @param loadedSize
     * @param totalSize
     */
    public abstract void onDownloadChanged(int state, long taskId, long loadedSize, long totalSize);

}
