/*
 * Contract for reporting voiceprint results, errors with a code and message, and the start and end
 * of recording; no Stub is declared, so implementers must provide asBinder themselves.
 */
package com.obbetia.angel.voice.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface IVoicePrintApi extends IInterface {

    void onResult(String text) throws RemoteException;

    void onError(int errorId,String errorMsg) throws RemoteException;

    void onRecordingStart() throws RemoteException;

    void onRecordingEnd() throws RemoteException;
}
