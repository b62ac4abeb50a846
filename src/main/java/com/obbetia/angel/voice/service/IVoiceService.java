package com.obbetia.angel.voice.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The remote voice service: TTS, listening, data to the assistant, and registration of this app's
 * callbacks and control interface. Codes follow the declaration order from FIRST_CALL_TRANSACTION.
 */
public interface IVoiceService extends IInterface {

    void startTtsWithParams(String text, String paramJson, String extra, String packageName) throws RemoteException;

    String getRemoteStackInfo(String packageName) throws RemoteException;

    void registControlInterface(String name) throws RemoteException;

    void unRegistControlInterface(String name) throws RemoteException;

    void sendDataToVoice(String data, String packageName) throws RemoteException;

    void startAutoListening(String paramJson, String packageName) throws RemoteException;

    void registVoiceCallback(IVoiceCallback callback) throws RemoteException;

    void unRegistVoiceCallback(IVoiceCallback callback) throws RemoteException;

    void registVoicePipeCallback(IVoicePipeCallback callback) throws RemoteException;

    void unRegistVoicePipeCallback(IVoicePipeCallback callback) throws RemoteException;

    void registVoiceInitCallback(IVoiceInitCallback callback) throws RemoteException;

    void unRegistVoiceInitCallback(IVoiceInitCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IVoiceService {
        private static final java.lang.String DESCRIPTOR = "com.obbetia.angel.voice.service.IVoiceService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object when the service lives in this process, otherwise a proxy that sends
         * each call over the binder.
         */
        public static IVoiceService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IVoiceService) {
                return (IVoiceService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IVoiceService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /** Writes the token and the strings in order, sends code and checks the reply. */
            private Parcel call(int code, String... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    for (String arg : args) {
                        data.writeString(arg);
                    }
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private void callBinder(int code, IInterface callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startTtsWithParams(String text, String paramJson, String extra, String packageName) throws RemoteException {
                call(TRANSACTION_startTtsWithParams, text, paramJson, extra, packageName).recycle();
            }

            @Override
            public String getRemoteStackInfo(String packageName) throws RemoteException {
                Parcel reply = call(TRANSACTION_getRemoteStackInfo, packageName);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void registControlInterface(String name) throws RemoteException {
                call(TRANSACTION_registControlInterface, name).recycle();
            }

            @Override
            public void unRegistControlInterface(String name) throws RemoteException {
                call(TRANSACTION_unRegistControlInterface, name).recycle();
            }

            @Override
            public void sendDataToVoice(String data, String packageName) throws RemoteException {
                call(TRANSACTION_sendDataToVoice, data, packageName).recycle();
            }

            @Override
            public void startAutoListening(String paramJson, String packageName) throws RemoteException {
                call(TRANSACTION_startAutoListening, paramJson, packageName).recycle();
            }

            @Override
            public void registVoiceCallback(IVoiceCallback callback) throws RemoteException {
                callBinder(TRANSACTION_registVoiceCallback, callback);
            }

            @Override
            public void unRegistVoiceCallback(IVoiceCallback callback) throws RemoteException {
                callBinder(TRANSACTION_unRegistVoiceCallback, callback);
            }

            @Override
            public void registVoicePipeCallback(IVoicePipeCallback callback) throws RemoteException {
                callBinder(TRANSACTION_registVoicePipeCallback, callback);
            }

            @Override
            public void unRegistVoicePipeCallback(IVoicePipeCallback callback) throws RemoteException {
                callBinder(TRANSACTION_unRegistVoicePipeCallback, callback);
            }

            @Override
            public void registVoiceInitCallback(IVoiceInitCallback callback) throws RemoteException {
                callBinder(TRANSACTION_registVoiceInitCallback, callback);
            }

            @Override
            public void unRegistVoiceInitCallback(IVoiceInitCallback callback) throws RemoteException {
                callBinder(TRANSACTION_unRegistVoiceInitCallback, callback);
            }
        }
    }

    int TRANSACTION_startTtsWithParams = (IBinder.FIRST_CALL_TRANSACTION + 0);
    int TRANSACTION_getRemoteStackInfo = (IBinder.FIRST_CALL_TRANSACTION + 1);
    int TRANSACTION_registControlInterface = (IBinder.FIRST_CALL_TRANSACTION + 2);
    int TRANSACTION_unRegistControlInterface = (IBinder.FIRST_CALL_TRANSACTION + 3);
    int TRANSACTION_sendDataToVoice = (IBinder.FIRST_CALL_TRANSACTION + 4);
    int TRANSACTION_startAutoListening = (IBinder.FIRST_CALL_TRANSACTION + 5);
    int TRANSACTION_registVoiceCallback = (IBinder.FIRST_CALL_TRANSACTION + 6);
    int TRANSACTION_unRegistVoiceCallback = (IBinder.FIRST_CALL_TRANSACTION + 7);
    int TRANSACTION_registVoicePipeCallback = (IBinder.FIRST_CALL_TRANSACTION + 8);
    int TRANSACTION_unRegistVoicePipeCallback = (IBinder.FIRST_CALL_TRANSACTION + 9);
    int TRANSACTION_registVoiceInitCallback = (IBinder.FIRST_CALL_TRANSACTION + 10);
    int TRANSACTION_unRegistVoiceInitCallback = (IBinder.FIRST_CALL_TRANSACTION + 11);
}
