package com.ralsadex.upgrade.sdk.updateself.callback;

/**
 * <pre>
 *     Description      : TaskStatusCallback
 * </pre>
 */
public interface StatusCallback {
    /**
     * Return task status
     * @param status int
     */
    void onStatus(int status);
}
