/*
 * Tracks a download started through the upgrade SDK and relays its progress to the callback held
 * by the owning TCLUpdateManage. The SDK reports each state change to onDownloadChanged. That
 * method only logs progress (201) and the failure states 2 and 3. It reports completion (203) as
 * downloadSuccess, followed by onUpdateShow when isInstall is set, and reports state 202 as
 * checkUpdateError. Both the callback and updateInfo are read from the shared manager when the
 * event arrives, so they must already be set by then.
 */
package com.galrator.tv.yst.ui.upgrade.tcl;

import com.ralsadex.upgrade.sdk.core.DownloadRequest;
import com.ralsadex.upgrade.sdk.core.StatusCode;
import com.ralsadex.upgrade.sdk.core.protocol.TransmissionDownloadRequest;
import com.ralsadex.upgrade.sdk.core.protocol.TransmissionRequestHeader;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;

import tv.danmaku.android.log.BLog;

public class TCLDownload extends TransmissionDownloadRequest {

    /**
     * When true, a finished download also asks the callback to show the update, right after
     * downloadSuccess.
     */
    public boolean isInstall;
    public TCLUpdateManage tclUpdate;

    public TCLDownload(TCLUpdateManage tclUpdate, boolean isInstall,TransmissionRequestHeader header, DownloadRequest request) {
        super(header,request);
        this.tclUpdate = tclUpdate;
        this.isInstall = isInstall;
    }


    @Override
    public void onReport() {
    }

    @Override
    public void onTransmissionClose() {
        LogUtil.d("onTransmissionClose");

    }

    @Override
    public void onTransmissionError() {
        LogUtil.d("onTransmissionError");
    }

    @Override
    public void onDownloadChanged(int state, long extra, long current, long total) {
        BLog.d("upgrade onDownloadChanged, state:"+state);
        switch(state) {
            case 201://下载中
                LogUtil.d("upgrade onDownloadChanged, onDownloading:"+current+" total:"+total);
                break;
            case 203://下载结束
                LogUtil.d("upgrade onDownloadChanged, onDownloadFinish");
                // All three are required; if updateInfo is still null when the download ends, no
                // success callback is made.
                if(tclUpdate!=null && tclUpdate.tclCallback!=null && tclUpdate.updateInfo!=null) {
                    tclUpdate.tclCallback.downloadSuccess(tclUpdate.updateInfo);
                    if (isInstall) {
                        tclUpdate.tclCallback.onUpdateShow(tclUpdate.updateInfo);
                    }
                }
                break;
            // States 2 and 3 are only logged and never reach the callback.
            case 3:
            case 2://下载出错
                LogUtil.d("upgrade download fail for some reasons, see versionUpdateApp log");
                break;
            case 202:
                LogUtil.d("upgrade onDownloadChanged, onError,"+state+",var2"+extra+",var4:"+current+",var6:"+total);
                if(tclUpdate!=null){
                    if(tclUpdate.tclCallback!=null){
                        // Forwards 202 as the error code, with the message that StatusCode gives
                        // for 202.
                        tclUpdate.tclCallback.checkUpdateError(202,StatusCode.getInfo(202));
                    }
                }
                break;
            default:
                break;
        }

    }
}
