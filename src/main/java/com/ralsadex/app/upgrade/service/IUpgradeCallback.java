package com.ralsadex.app.upgrade.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Progress of a download, install or self-update task, sent back by the upgrade service
 * (IUpgradeService.download/install/installWithApkPath/startSelfUpdate). Codes follow the
 * declaration order from FIRST_CALL_TRANSACTION.
 */
public interface IUpgradeCallback extends IInterface {

    void onStateChanged(long taskId, String packageName, int status) throws RemoteException;

    void onLoading(long taskId, String packageName, long totalSize, long loadedSize) throws RemoteException;

    void onInstallFinished(long taskId, String packageName, int status, String msg) throws RemoteException;

    abstract class Stub extends Binder implements IUpgradeCallback {
        private static final String DESCRIPTOR = "com.ralsadex.app.upgrade.service.IUpgradeCallback";
        static final int TRANSACTION_ON_STATE_CHANGED = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_ON_LOADING = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_ON_INSTALL_FINISHED = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object when the callback lives in this process, otherwise a proxy that sends
         * each call over the binder.
         */
        public static IUpgradeCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IUpgradeCallback) {
                return (IUpgradeCallback) local;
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
                case TRANSACTION_ON_STATE_CHANGED:
                    data.enforceInterface(DESCRIPTOR);
                    onStateChanged(data.readLong(), data.readString(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_ON_LOADING:
                    data.enforceInterface(DESCRIPTOR);
                    onLoading(data.readLong(), data.readString(), data.readLong(), data.readLong());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_ON_INSTALL_FINISHED:
                    data.enforceInterface(DESCRIPTOR);
                    onInstallFinished(data.readLong(), data.readString(), data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IUpgradeCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private void send(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onStateChanged(long taskId, String packageName, int status) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeLong(taskId);
                data.writeString(packageName);
                data.writeInt(status);
                send(TRANSACTION_ON_STATE_CHANGED, data);
            }

            @Override
            public void onLoading(long taskId, String packageName, long totalSize, long loadedSize) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeLong(taskId);
                data.writeString(packageName);
                data.writeLong(totalSize);
                data.writeLong(loadedSize);
                send(TRANSACTION_ON_LOADING, data);
            }

            @Override
            public void onInstallFinished(long taskId, String packageName, int status, String msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeLong(taskId);
                data.writeString(packageName);
                data.writeInt(status);
                data.writeString(msg);
                send(TRANSACTION_ON_INSTALL_FINISHED, data);
            }
        }
    }
}
