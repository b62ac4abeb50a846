package com.ralsadex.upgrade.sdk.updateself.callback;

/**
 * <pre>
 *     Description      : ClickProxy
 * </pre>
 */
public interface ClickProxy {
    /**
     * Dialog cancelled.
     */
    void onCancel(boolean isIgnore);

    /**
     * Dialog confirmed.
     */
    void onConfirm(long taskId, String pkgName, String versionName);
}
