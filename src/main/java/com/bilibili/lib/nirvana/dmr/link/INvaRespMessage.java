package com.bilibili.lib.nirvana.dmr.link;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The answer to a request sent on an NVA link session (binder interface, may cross processes):
 * the request's sequence number, the answer's attributes and body.
 */
public interface INvaRespMessage extends IInterface {
    int getSeq() throws RemoteException;

    String getAttribute(String name) throws RemoteException;

    byte[] getBody() throws RemoteException;

    abstract class Stub extends Binder implements INvaRespMessage {
        private static final String DESCRIPTOR = "com.bilibili.lib.nirvana.dmr.link.INvaRespMessage";
        static final int TRANSACTION_getSeq = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getAttribute = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getBody = FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INvaRespMessage asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof INvaRespMessage) {
                return (INvaRespMessage) iin;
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
                case TRANSACTION_getSeq:
                    data.enforceInterface(DESCRIPTOR);
                    int seq = getSeq();
                    reply.writeNoException();
                    reply.writeInt(seq);
                    return true;
                case TRANSACTION_getAttribute:
                    data.enforceInterface(DESCRIPTOR);
                    String value = getAttribute(data.readString());
                    reply.writeNoException();
                    reply.writeString(value);
                    return true;
                case TRANSACTION_getBody:
                    data.enforceInterface(DESCRIPTOR);
                    byte[] body = getBody();
                    reply.writeNoException();
                    reply.writeByteArray(body);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements INvaRespMessage {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code, String arg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (code == TRANSACTION_getAttribute) {
                        data.writeString(arg);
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
            public int getSeq() throws RemoteException {
                Parcel reply = call(TRANSACTION_getSeq, null);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getAttribute(String name) throws RemoteException {
                Parcel reply = call(TRANSACTION_getAttribute, name);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public byte[] getBody() throws RemoteException {
                Parcel reply = call(TRANSACTION_getBody, null);
                try {
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
