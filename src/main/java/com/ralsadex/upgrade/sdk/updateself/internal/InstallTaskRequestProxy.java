/*
 * Passes install and connection events from the transmission layer to the user callback held by
 * the UpgradeSelfApiImpl given at construction. Install states matching the failure codes, a
 * closed transmission and a failed transmission each reach the callback's onError with a code and
 * its StatusCode info; other install states and reports are dropped.
 */
package com.ralsadex.upgrade.sdk.updateself.internal;

import com.ralsadex.upgrade.sdk.core.InstallWithTaskIdRequest;
import com.ralsadex.upgrade.sdk.core.StatusCode;
import com.ralsadex.upgrade.sdk.core.protocol.TransmissionInstallWithTaskRequest;
import com.ralsadex.upgrade.sdk.core.protocol.TransmissionRequestHeader;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;

class InstallTaskRequestProxy extends TransmissionInstallWithTaskRequest {

    /**
     * Read on each event, so the callback currently set on the API object is used; it may be null,
     * and every handler checks it first.
     */
    final UpgradeSelfApiImpl upgradeImpl;

    InstallTaskRequestProxy(UpgradeSelfApiImpl apiImpl, TransmissionRequestHeader header, InstallWithTaskIdRequest request) {
        super(header, request);
        this.upgradeImpl = apiImpl;
    }

    @Override
    public void onInstallChanged(int state, int progress) {
        // 2、3、303 为安装失败状态
        if(state == 2
                || state == 3
                || state == 303){
            LogUtil.d("install fail for some reasons, see versionUpdateApp log");
            if (upgradeImpl.updateCallback != null) {
                upgradeImpl.updateCallback.onError(state, StatusCode.getInfo(state));
            }
        }
    }

    @Override
    public void onTransmissionClose() {
        // 交互意外断开时通知回调异常状态
        if (upgradeImpl.updateCallback != null) {
            // Close and error both send code 4, so the callback cannot tell them apart.
            upgradeImpl.updateCallback.onError(4,
                    StatusCode.getInfo(4));
        }
    }

    @Override
    public void onTransmissionError() {
        // 交互失败时通知回调异常状态
        if (upgradeImpl.updateCallback != null) {
            upgradeImpl.updateCallback.onError(4,
                    StatusCode.getInfo(4));
        }
    }

    @Override
    public void onReport() {
    }
}
