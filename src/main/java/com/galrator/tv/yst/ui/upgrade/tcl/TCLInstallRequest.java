/*
 * Sends an install-by-task request through the upgrade SDK and turns its failures into calls on
 * the callback held by TCLUpdateManage. A closed or failed transmission is reported as error code
 * 4, with StatusCode's text for 4. During install, the states 2, 3 and 303 are passed on with the
 * state itself as the code. Other states, success among them, produce only the log line. The
 * callback is read from the manager when each event arrives, and nothing is called if either
 * reference is null.
 */
package com.galrator.tv.yst.ui.upgrade.tcl;

import com.ralsadex.upgrade.sdk.core.InstallWithTaskIdRequest;
import com.ralsadex.upgrade.sdk.core.StatusCode;
import com.ralsadex.upgrade.sdk.core.protocol.TransmissionInstallWithTaskRequest;
import com.ralsadex.upgrade.sdk.core.protocol.TransmissionRequestHeader;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;

import tv.danmaku.android.log.BLog;

/**
 * 安装请求
 */
public class TCLInstallRequest extends TransmissionInstallWithTaskRequest {
    public TCLUpdateManage tclUpdateManage;
    public TCLInstallRequest(TCLUpdateManage tclUpdateManage, TransmissionRequestHeader header, InstallWithTaskIdRequest request) {
        super(header,request);
        this.tclUpdateManage = tclUpdateManage;
    }

    @Override
    public void onReport() {

    }

    @Override
    public void onTransmissionClose() {
        BLog.e("TCLUpgrade", "onTransmissionClose");
        if(tclUpdateManage!=null){
            if(tclUpdateManage.tclCallback!=null){
                // Closing is treated like a transmission error, so both report the same code 4.
                tclUpdateManage.tclCallback.checkUpdateError(4,StatusCode.getInfo(4));
            }
        }

    }

    @Override
    public void onTransmissionError() {
        BLog.e("TCLUpgrade", "onTransmissionError");
        if(tclUpdateManage!=null){
            if(tclUpdateManage.tclCallback!=null){
                tclUpdateManage.tclCallback.checkUpdateError(4,StatusCode.getInfo(4));
            }
        }
    }

    @Override
    public void onInstallChanged(int state, int extra) {
        LogUtil.d("upgrade onInstallChanged var1:"+state+" var2:"+extra);
        // There is no default branch, so states outside 2, 3 and 303 fall through silently after
        // logging.
        switch (state){
            case 2:
            case 3:
            case 303:
                LogUtil.d("upgrade install fail for some reasons, see versionUpdateApp log");
                if(tclUpdateManage!=null){
                    if(tclUpdateManage.tclCallback!=null){
                        // The state value doubles as the error code, so callers receive 2, 3 or
                        // 303.
                        tclUpdateManage.tclCallback.checkUpdateError(state,StatusCode.getInfo(state));
                    }
                }
                break;

        }
    }
}
