package com.bilibili.lib.downloader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface (as the aidl tool generates it) of the download process: task control for
 * client processes, and registration of their event callbacks (clientId is the client's pid).
 */
public interface IRemoteDownloadService extends IInterface {
    boolean cancel(String taskId) throws RemoteException;

    boolean pause(String taskId) throws RemoteException;

    void pauseAll() throws RemoteException;

    int queryProgress(String taskId) throws RemoteException;

    void registerCallback(IRemoteEventCallback callback, int clientId) throws RemoteException;

    void unregisterCallback(IRemoteEventCallback callback, int clientId) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteDownloadService {
        private static final String DESCRIPTOR = "com.bilibili.lib.downloader.IRemoteDownloadService";
        static final int TRANSACTION_cancel = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_pause = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_pauseAll = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_queryProgress = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteDownloadService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteDownloadService) {
                return (IRemoteDownloadService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_cancel || code > TRANSACTION_unregisterCallback) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_cancel: {
                    boolean result = cancel(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_pause: {
                    boolean result = pause(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_pauseAll:
                    pauseAll();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_queryProgress: {
                    int result = queryProgress(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_registerCallback:
                    registerCallback(IRemoteEventCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    return true;
                default:
                    unregisterCallback(IRemoteEventCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    return true;
            }
        }

        private static class Proxy implements IRemoteDownloadService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            // Sends one call and returns the reply, still to be read and recycled by the caller.
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private int readInt(Parcel reply) {
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean cancel(String taskId) throws RemoteException {
                Parcel data = start();
                data.writeString(taskId);
                return readInt(call(TRANSACTION_cancel, data)) != 0;
            }

            @Override
            public boolean pause(String taskId) throws RemoteException {
                Parcel data = start();
                data.writeString(taskId);
                return readInt(call(TRANSACTION_pause, data)) != 0;
            }

            @Override
            public void pauseAll() throws RemoteException {
                call(TRANSACTION_pauseAll, start()).recycle();
            }

            @Override
            public int queryProgress(String taskId) throws RemoteException {
                Parcel data = start();
                data.writeString(taskId);
                return readInt(call(TRANSACTION_queryProgress, data));
            }

            @Override
            public void registerCallback(IRemoteEventCallback callback, int clientId) throws RemoteException {
                Parcel data = start();
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                data.writeInt(clientId);
                call(TRANSACTION_registerCallback, data).recycle();
            }

            @Override
            public void unregisterCallback(IRemoteEventCallback callback, int clientId) throws RemoteException {
                Parcel data = start();
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                data.writeInt(clientId);
                call(TRANSACTION_unregisterCallback, data).recycle();
            }
        }
    }
}
