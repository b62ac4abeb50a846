package com.ralsadex.upgrade.sdk.updateself.callback;

import com.ralsadex.upgrade.sdk.core.QueryResult;

/**
 * <pre>
 *     Description      : UpdateCallback
 * </pre>
 */
public interface UpdateCallback {
    /**
     * Request success.
     *
     * @param info UpdateInfo
     */
    void onRequestSuccess(QueryResult.UpdateInfo info);

    /**
     * Request success but ignore.
     */
    void onPlanIgnore(QueryResult.UpdateInfo updateInfo);

    /**
     * Show download dialog.
     */
    void showDownloadDialog();

    /**
     * Show install dialog.
     */
    void showInstallDialog();

    /**
     * Download cancel.
     *
     * @param isIgnore boolean
     */
    void onDownloadCancel(boolean isIgnore);

    /**
     * Download start.
     */
    void onDownloadStart();

    /**
     * Download finish.
     */
    void onDownloadFinish();

    /**
     * Download progress.
     *
     * @param loaded long
     * @param total  long
     */
    void onDownloading(long loaded, long total);

    /**
     * Install cancel.
     */
    void onInstallCancel();

    /**
     * Install start.
     */
    void onInstallStart();

    /**
     * Install finish.
     */
    void onInstallFinish();

    /**
     * Error.
     *
     * @param errorCode int
     */
    void onError(int errorCode, String msg);
}
