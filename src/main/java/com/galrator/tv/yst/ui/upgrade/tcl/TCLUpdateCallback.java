package com.galrator.tv.yst.ui.upgrade.tcl;

import com.ralsadex.upgrade.sdk.core.QueryResult;

public interface TCLUpdateCallback {
    /**
     * TV端检测到更新信息时回调
     * @param hasNewVersion
     */
    void checkUpdate(boolean hasNewVersion);
    /**
     * code is 202 after a download, 4 on a dropped install transmission, or the install state.
     */
    void checkUpdateError(int code,String msg);
    void checkUpdateSuccess();
    void downloadSuccess(QueryResult.UpdateInfo updateInfo);
    void onUpdateShow(QueryResult.UpdateInfo updateInfo);
}
