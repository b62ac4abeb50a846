/*
 * Translates events from the upgrade service's IUpgradeCallback into two abstract hooks.
 * onInstallChanged gets a rewritten code plus the raw status, and onDownloadChanged gets a code,
 * task id and byte counts. onStateChanged and onInstallFinished map service statuses to SDK codes,
 * and onLoading forwards progress with code 201. Only onStateChanged calls report(), so progress
 * or finish events on their own never trigger onReport.
 */
package com.ralsadex.upgrade.sdk.core.protocol;

import com.ralsadex.app.upgrade.service.IUpgradeCallback;
import com.ralsadex.upgrade.sdk.core.StartSelfUpdateRequest;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;

/**
 * [补充说明]:
 * 1、传输更新请求
 */
public abstract class TransmissionStartSelfUpdateRequest extends TransmissionRequest<StartSelfUpdateRequest, IUpgradeCallback.Stub> {
    public TransmissionStartSelfUpdateRequest(TransmissionRequestHeader header, StartSelfUpdateRequest request) {
        super(header, request);
    }

    @Override
    public IUpgradeCallback.Stub getTransmissionCallback() {
        return updateCallback;
    }

    public abstract void onInstallChanged(int code, int installResult);

    public abstract void onDownloadChanged(int code, long taskId, long loadBytes, long totalBytes);

    //更新接口回调
    private IUpgradeCallback.Stub updateCallback = new IUpgradeCallback.Stub() {
        @Override
        public void onStateChanged(long taskId, String extra, int status) {
            report();
            LogUtil.d("TransmissionStartSelfUpdateRequest.onStateChanged  taskId:" + taskId + ", status:" + status);
            // Status mapping: -2 gives install code 2 and -1 gives 3; 1 and 2 give download codes
            // 201 and 202; 3 to 6 give install codes 203, 204, 300 and 301; any other value, for
            // example 7, gives 303.
            switch (status) {
                case -2:
                    onInstallChanged(2, status);
                    break;
                case -1:
                    onInstallChanged(3, status);
                    break;
                case 1:
                    // The state event carries no byte counts, so both are sent as 0.
                    onDownloadChanged(201, taskId, 0, 0);
                    break;
                case 2:
                    onDownloadChanged(202, taskId, 0, 0);
                    break;
                case 3:
                    onInstallChanged(203, status);
                    break;
                case 4:
                    onInstallChanged(204, status);
                    break;
                case 5:
                    onInstallChanged(300, status);
                    break;
                case 6:
                    onInstallChanged(301, status);
                    break;
                default:
                    //其他
                    onInstallChanged(303, status);
                    break;
            }
        }

        @Override
        public void onInstallFinished(long taskId, String extra, int statusOrErrorCode, String errorReason) {
            LogUtil.d("TransmissionStartSelfUpdateRequest.onInstallFinished  taskId:" + taskId + ", status:" + statusOrErrorCode + ",errorMsg:" + errorReason);
            // Finish mapping: -2 and -1 give 2 and 3 as in onStateChanged, and 4 gives 302. Every
            // other value from 1 to 16 gives 303, while values outside that set, such as 0 or 17,
            // produce no callback at all.
            switch (statusOrErrorCode) {
                case -2:
                    onInstallChanged(2, statusOrErrorCode);
                    break;
                case -1:
                    onInstallChanged(3, statusOrErrorCode);
                    break;
                case 1:
                case 2:
                case 3:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                    onInstallChanged(303, statusOrErrorCode);
                    break;
                case 4:
                    onInstallChanged(302, statusOrErrorCode);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onLoading(long taskId, String extra, long totalSize, long loadedSize) {
            LogUtil.d("TransmissionStartSelfUpdateRequest.onLoading  taskId:" + taskId + ", loadedSize:" + loadedSize + ",totalSize:" + totalSize);
            // The service passes total before loaded, but onDownloadChanged takes loaded before
            // total; for example, onLoading(7, x, 1000, 250) reaches the hook as (201, 7, 250,
            // 1000).
            onDownloadChanged(201, taskId, loadedSize, totalSize);
        }
    };
}
