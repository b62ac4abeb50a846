/*
 * Combines the auth and client-auth callbacks with SDK lifecycle notifications for init failure,
 * init completion and release.
 */
package com.ralsadex.auth.listener;

import app.core.ClientAuthCallback;
import app.core.AuthListener;

public interface SdkListener extends AuthListener, ClientAuthCallback {

  void onSdkInitError(int code, String errorMsg);

  void onSdkInitCompleted();

  void onSdkReleased();
}
