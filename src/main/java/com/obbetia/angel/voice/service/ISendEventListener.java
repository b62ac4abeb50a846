/*
 * Callback contract reporting whether a named event was sent, with a code and message on failure.
 */
package com.obbetia.angel.voice.service;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 发送结果回调
 */
public interface ISendEventListener extends IInterface {
    void onFailed(String eventName, int code, String message) throws RemoteException;

    void onSucceed(String eventName) throws RemoteException;
}
