package com.ralsadex.upgrade.sdk.updateself;

import android.content.Context;

import com.ralsadex.upgrade.sdk.updateself.callback.UpdateCallback;
import com.ralsadex.upgrade.sdk.updateself.internal.UpgradeSelfApiImpl;

/**
 * <pre>
 *      Description      : SelfUpdateApi
 * </pre>
 */
public interface UpgradeSelfApi {
  /**
   * Init sdk
   *
   * @param context Context, an Application context is not allowed
   * @param appId AppId
   */
  void init(Context context, String appId);

  /**
   * Whether the upgrade service is available.
   *
   * @return boolean
   */
  boolean isAvailable();

  /** Release all resources. */
  void release();

  /**
   * Set debug mode for dev
   *
   * @param mode mode
   */
  void setDebugMode(boolean mode);

  /**
   * Whether to continue with install after download
   *
   * @param value value
   */
  void setDownloadWithInstall(boolean value);

  /**
   * Whether to show a dialog while installing
   *
   * @param show show
   */
  void setShowInstallUI(boolean show);

  /** Start install dialog */
  void startInstall();

  /**
   * Start update and show dialog
   */
  void startUpdate();

  /**
   * Set dialog config.
   * @param dialogConfig DialogConfig
   */
  void setDialogConfig(DialogConfig dialogConfig);

  /**
   * Whether show ignore checkbox.
   * @param value boolean
   */
  void setShowOrHideIgnoreCheck(boolean value);

  /**
   * Whether show toasts.
   * @param value boolean
   */
  void setShowOrHideToast(boolean value);

  /**
   * Set the callback.
   * @param updateCallback UpdateCallback
   */
  void setUpdateCallback(UpdateCallback updateCallback);

  /** Factory for UpgradeSelfApi. */
  class Factory {
    /**
     * Create UpgradeSelfApi.
     *
     * @return UpgradeSelfApi
     */
    public static UpgradeSelfApi create() {
      // Each call returns a new, uninitialised instance. Until init runs on it, isAvailable is
      // false, so startUpdate and startInstall report error 4.
      return new UpgradeSelfApiImpl();
    }
  }
}
