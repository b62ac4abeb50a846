package com.bilibili.lib.nirvana.dmr.link;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Events of one NVA link session (binder interface, may cross processes). onRecvReqMessage
 * answers whether the listener handled (and replied to) the request.
 */
public interface INvaSessionListener extends IInterface {
    boolean onRecvReqMessage(INvaReqMessage msg) throws RemoteException;

    void onRecvRespMessage(INvaReqMessage req, INvaRespMessage resp) throws RemoteException;

    void onServeReqFailed(INvaReqMessage msg, int errCode) throws RemoteException;

    void onSendReqFailed(INvaReqMessage req, int errCode) throws RemoteException;

    void onStatusChanged(int status) throws RemoteException;

    abstract class Stub extends Binder implements INvaSessionListener {
        private static final String DESCRIPTOR = "com.bilibili.lib.nirvana.dmr.link.INvaSessionListener";
        static final int TRANSACTION_onRecvReqMessage = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onRecvRespMessage = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onServeReqFailed = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onSendReqFailed = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onStatusChanged = FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INvaSessionListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof INvaSessionListener) {
                return (INvaSessionListener) iin;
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
                case TRANSACTION_onRecvReqMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean handled = onRecvReqMessage(INvaReqMessage.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(handled ? 1 : 0);
                    return true;
                }
                case TRANSACTION_onRecvRespMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    INvaReqMessage req = INvaReqMessage.Stub.asInterface(data.readStrongBinder());
                    onRecvRespMessage(req, INvaRespMessage.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onServeReqFailed: {
                    data.enforceInterface(DESCRIPTOR);
                    INvaReqMessage msg = INvaReqMessage.Stub.asInterface(data.readStrongBinder());
                    onServeReqFailed(msg, data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSendReqFailed: {
                    data.enforceInterface(DESCRIPTOR);
                    INvaReqMessage req = INvaReqMessage.Stub.asInterface(data.readStrongBinder());
                    onSendReqFailed(req, data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStatusChanged:
                    data.enforceInterface(DESCRIPTOR);
                    onStatusChanged(data.readInt());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements INvaSessionListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private static IBinder binderOf(IInterface i) {
                return i != null ? i.asBinder() : null;
            }

            /** Sends one call; the caller reads the answer from the returned parcel and recycles it. */
            private Parcel call(int code, IInterface first, IInterface second, Integer number) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (code != TRANSACTION_onStatusChanged) {
                        data.writeStrongBinder(binderOf(first));
                    }
                    if (code == TRANSACTION_onRecvRespMessage) {
                        data.writeStrongBinder(binderOf(second));
                    }
                    if (number != null) {
                        data.writeInt(number);
                    }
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

            @Override
            public boolean onRecvReqMessage(INvaReqMessage msg) throws RemoteException {
                Parcel reply = call(TRANSACTION_onRecvReqMessage, msg, null, null);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void onRecvRespMessage(INvaReqMessage req, INvaRespMessage resp) throws RemoteException {
                call(TRANSACTION_onRecvRespMessage, req, resp, null).recycle();
            }

            @Override
            public void onServeReqFailed(INvaReqMessage msg, int errCode) throws RemoteException {
                call(TRANSACTION_onServeReqFailed, msg, null, errCode).recycle();
            }

            @Override
            public void onSendReqFailed(INvaReqMessage req, int errCode) throws RemoteException {
                call(TRANSACTION_onSendReqFailed, req, null, errCode).recycle();
            }

            @Override
            public void onStatusChanged(int status) throws RemoteException {
                call(TRANSACTION_onStatusChanged, null, null, status).recycle();
            }
        }
    }
}
