/*
 * Gives the listener callbacks empty bodies, so a subclass overrides only the events it needs and
 * the rest are silently ignored.
 */
package com.ralsadex.auth.listener;

import app.core.ClientAuthCallback;
import app.core.AuthListener;

/**
 * Declared abstract, so a subclass is needed before an instance can be handed to
 * SdkInitManager.registerSdkListener.
 */
public abstract class SdkListenerImpl implements AuthListener, ClientAuthCallback, SdkListener {

    @Override
    public void onAuthFailed(String requestKey, int code, String errorMsg) {

    }

    @Override
    public void onAuthSucceed(String requestKey, int code, String errorMsg, String json) {

    }

    @Override
    public void supportClientAuthType(int code, String supportType) {

    }

    @Override
    public void userInfo(int code, String json) {

    }

    @Override
    public void onSdkInitError(int code, String errorMsg) {

    }

    @Override
    public void onSdkInitCompleted() {

    }

    @Override
    public void onSdkReleased() {

    }

    /**
     * checkLoginAndPhone calls this with LOGOUT when the user is not logged in.
     */
    @Override
    public void onCheckResult(int code, String errorMsg) {

    }

}
