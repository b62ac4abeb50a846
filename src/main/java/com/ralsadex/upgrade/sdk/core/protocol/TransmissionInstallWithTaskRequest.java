/*
 * Turns the service's IUpgradeCallback events for one install into calls to the abstract
 * onInstallChanged, passing a StatusCode value together with the raw service status.
 * ThirdPartyUpgradeService hands the stub from getTransmissionCallback to the service's install
 * call. Install results and state events are translated separately, and progress events are
 * ignored.
 */
package com.ralsadex.upgrade.sdk.core.protocol;

import static com.ralsadex.upgrade.sdk.core.StatusCode.AUTHENTICATION_FAILED;
import static com.ralsadex.upgrade.sdk.core.StatusCode.ILLEGAL_REQUEST_PARAM;
import static com.ralsadex.upgrade.sdk.core.StatusCode.INSTALLING;
import static com.ralsadex.upgrade.sdk.core.StatusCode.INSTALL_FAILURE;
import static com.ralsadex.upgrade.sdk.core.StatusCode.INSTALL_SUCCESS;
import static com.ralsadex.upgrade.sdk.core.StatusCode.READY_TO_INSTALL;

import com.ralsadex.app.upgrade.service.IUpgradeCallback;
import com.ralsadex.upgrade.sdk.core.InstallWithTaskIdRequest;
import com.ralsadex.upgrade.sdk.core.StatusCode.InstallStateInfo;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;

public abstract class TransmissionInstallWithTaskRequest extends TransmissionRequest<InstallWithTaskIdRequest, IUpgradeCallback.Stub> {
    /**
     * Created with the request, so each request has its own stub, and events for one install reach
     * only this instance's onInstallChanged.
     */
    private IUpgradeCallback.Stub callback = new IUpgradeCallback.Stub() {

        // Loading events are ignored here, so they never lead to an onInstallChanged call.
        @Override
        public void onLoading(long taskId, String packageName, long totalSize, long loadedSize) {

        }

        @Override
        public void onInstallFinished(long taskId, String packageName, int status, String msg) {
            LogUtil.d("TransmissionInstallWithTaskRequest.onInstallFinished  taskId:" + taskId + ", status:"
                    + status + ",errorMsg:" + msg);

            // Install results map as follows: InstallStateInfo.INSTALL_SUCCESS (4) becomes
            // INSTALL_SUCCESS; the uninstall codes 1 to 3 and every code from 5 to 16 become
            // INSTALL_FAILURE; -2 becomes AUTHENTICATION_FAILED and -1 becomes
            // ILLEGAL_REQUEST_PARAM. Any other value, such as 0 or 17, is dropped without a
            // callback.
            switch (status) {
                case InstallStateInfo.INSTALL_SUCCESS:
                    //Success
                    onInstallChanged(INSTALL_SUCCESS, status);
                    break;
                case InstallStateInfo.UNINSTALL_FAILED:
                case InstallStateInfo.UNINSTALL_NOT_EXIST:
                case InstallStateInfo.UNINSTALL_SUCCESS:
                case InstallStateInfo.INSTALL_EXIST:
                case InstallStateInfo.INSTALL_FAILED:
                case InstallStateInfo.INSTALL_FAILED_PARAM:
                case InstallStateInfo.INSTALL_FAILED_SPACE:
                case InstallStateInfo.INSTALL_FAILED_LOAD_TIMES:
                case InstallStateInfo.INSTALL_FAILED_SIGN:
                case InstallStateInfo.INSTALL_FAILED_UPDATE_MODE:
                case InstallStateInfo.INSTALL_FAILED_TIMING:
                case InstallStateInfo.INSTALL_FAILED_FILE:
                case InstallStateInfo.INSTALL_FAILED_COMBINE:
                case InstallStateInfo.INSTALL_FAILED_BOOT:
                case InstallStateInfo.INSTALL_FAILED_INSTALL_COUNT:
                    //direct to install failure
                    onInstallChanged(INSTALL_FAILURE, status);
                    break;

                case InstallStateInfo.INSTALL_FAILED_SDK_PERMISSION:
                    //无权限
                    onInstallChanged(AUTHENTICATION_FAILED, status);
                    break;
                case InstallStateInfo.INSTALL_FAILED_SDK_PARAM:
                    //参数错误
                    onInstallChanged(ILLEGAL_REQUEST_PARAM, status);
                    break;
                default:
                    break;
            }
        }

        // Each state event first calls the inherited report, whatever the status, and then logs
        // and maps it.
        @Override
        public void onStateChanged(long taskId, String packageName, int status) {
            // 上报
            report();

            LogUtil.d("TransmissionInstallWithTaskRequest.onStateChanged  taskId:" + taskId + ", status:" + status);

            // Unlike install results, state events have a catch-all: 5 becomes READY_TO_INSTALL, 6
            // INSTALLING, -1 ILLEGAL_REQUEST_PARAM and -2 AUTHENTICATION_FAILED, while any other
            // status, for example 0, 1 or 2, becomes INSTALL_FAILURE.
            switch (status) {
                case 5:
                    //Ready to install
                    onInstallChanged(READY_TO_INSTALL, status);
                    break;
                case 6:
                    //installing
                    onInstallChanged(INSTALLING, status);
                    break;
                case -1:
                    onInstallChanged(ILLEGAL_REQUEST_PARAM, status);
                    break;
                case -2:
                    onInstallChanged(AUTHENTICATION_FAILED, status);
                    break;
                // The raw status still goes along as the second argument, so subclasses can tell
                // which unmapped state led to the failure.
                default:
                    //direct to install failure
                    onInstallChanged(INSTALL_FAILURE, status);
                    break;
            }
        }
    };

    /**
     * Header and payload are kept by TransmissionRequest; ThirdPartyUpgradeService reads taskId
     * and packageName from the payload for the install call.
     */
    public TransmissionInstallWithTaskRequest(TransmissionRequestHeader header, InstallWithTaskIdRequest request) {
        super(header, request);
    }

    @Override
    public IUpgradeCallback.Stub getTransmissionCallback() {
        return callback;
    }

    /**
     * 当状态变化后触发
     *
     * @param state
     * @param status
     */
    public abstract void onInstallChanged(int state, int status);

}
