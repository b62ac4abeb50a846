/*
 * Receives update events from the upgrade requests; only checkUpdate must be implemented, and the
 * other methods default to doing nothing.
 */
package com.galrator.tv.yst.ui.upgrade.tcl;

import com.ralsadex.upgrade.sdk.core.QueryResult;

public interface TCLUpdateCallback {
    /**
     * TV端检测到更新信息时回调
     * @param hasNewVersion
     */
    void checkUpdate(boolean hasNewVersion);
    /**
     * Receives the raw SDK status code, for example 4 for install transmission failures, together
     * with StatusCode's message for it.
     */
    default void checkUpdateError(int code,String msg) {}
    default void checkUpdateSuccess() {}
    default void downloadSuccess(QueryResult.UpdateInfo updateInfo) {}
    default void onUpdateShow(QueryResult.UpdateInfo updateInfo) {}
}
