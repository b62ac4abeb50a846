package com.ralsadex.app.upgrade.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Answer of the upgrade service to queryExSelfUpdatePlan and getTaskStatus: a result code and the
 * answer as JSON (the app with an update, or the task state).
 */
public interface IQueryExCallback extends IInterface {

    void onResponse(int code, String result) throws RemoteException;

    abstract class Stub extends Binder implements IQueryExCallback {
        private static final String DESCRIPTOR = "com.ralsadex.app.upgrade.service.IQueryExCallback";
        static final int TRANSACTION_ON_RESPONSE = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IQueryExCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IQueryExCallback) {
                return (IQueryExCallback) local;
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
                    onResponse(result, data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IQueryExCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onResponse(int code, String result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(code);
                    data.writeString(result);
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
