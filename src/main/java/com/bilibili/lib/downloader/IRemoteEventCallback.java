package com.bilibili.lib.downloader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface (as the aidl tool generates it) through which the download process reports
 * task events to a client process and asks it to verify a downloaded file.
 */
public interface IRemoteEventCallback extends IInterface {
    /** One task event; event is the state code, args its extra values. */
    void onEvent(String taskId, int event, String[] args) throws RemoteException;

    /** Verifies a finished file in the client; 0 when it passes, else the error code. */
    int verify(String taskId, String filePath, long downloadLength) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteEventCallback {
        private static final String DESCRIPTOR = "com.bilibili.lib.downloader.IRemoteEventCallback";
        static final int TRANSACTION_onEvent = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_verify = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteEventCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteEventCallback) {
                return (IRemoteEventCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onEvent:
                    data.enforceInterface(DESCRIPTOR);
                    onEvent(data.readString(), data.readInt(), data.createStringArray());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_verify:
                    data.enforceInterface(DESCRIPTOR);
                    int result = verify(data.readString(), data.readString(), data.readLong());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRemoteEventCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onEvent(String taskId, int event, String[] args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(taskId);
                    data.writeInt(event);
                    data.writeStringArray(args);
                    remote.transact(TRANSACTION_onEvent, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int verify(String taskId, String filePath, long downloadLength) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(taskId);
                    data.writeString(filePath);
                    data.writeLong(downloadLength);
                    remote.transact(TRANSACTION_verify, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
