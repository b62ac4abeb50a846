package com.ralsadex.app.upgrade.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Answer of the upgrade service to query/querySelfUpdatePlan: a result code and the apps that have
 * an update.
 */
public interface IQueryCallback extends IInterface {

    void onResponse(int code, List<AppUpgradeInfo> result) throws RemoteException;

    abstract class Stub extends Binder implements IQueryCallback {
        private static final String DESCRIPTOR = "com.ralsadex.app.upgrade.service.IQueryCallback";
        static final int TRANSACTION_ON_RESPONSE = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IQueryCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IQueryCallback) {
                return (IQueryCallback) local;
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
                case TRANSACTION_ON_RESPONSE:
                    data.enforceInterface(DESCRIPTOR);
                    int result = data.readInt();
                    onResponse(result, data.createTypedArrayList(AppUpgradeInfo.CREATOR));
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IQueryCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onResponse(int code, List<AppUpgradeInfo> result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(code);
                    data.writeTypedList(result);
                    mRemote.transact(TRANSACTION_ON_RESPONSE, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
