package com.bilibili.lib.nirvana.dmr.link;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * One NVA link session between the renderer and a controlling device (binder interface, may cross
 * processes): who it is, its state, listeners of its events, and sending/replying messages
 * (attributes such as "Command" plus a body).
 */
public interface INvaSession extends IInterface {
    /** Returns the key that {@link #removeINvaLinkListener} takes, null for a null listener. */
    String addINvaLinkListener(INvaSessionListener listener) throws RemoteException;

    void removeINvaLinkListener(String key) throws RemoteException;

    void close() throws RemoteException;

    String getEndPoint() throws RemoteException;

    String getName() throws RemoteException;

    String getSessionId() throws RemoteException;

    int getSessionStatus() throws RemoteException;

    String getUUID() throws RemoteException;

    boolean isClient() throws RemoteException;

    void reply(int seq, Map attributes, byte[] body) throws RemoteException;

    void send(Map attributes, byte[] body) throws RemoteException;

    abstract class Stub extends Binder implements INvaSession {
        private static final String DESCRIPTOR = "com.bilibili.lib.nirvana.dmr.link.INvaSession";
        static final int TRANSACTION_addINvaLinkListener = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_removeINvaLinkListener = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_close = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getEndPoint = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getName = FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getSessionId = FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getSessionStatus = FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getUUID = FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_isClient = FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_reply = FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_send = FIRST_CALL_TRANSACTION + 10;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INvaSession asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof INvaSession) {
                return (INvaSession) iin;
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
            if (code < FIRST_CALL_TRANSACTION || code > TRANSACTION_send) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_addINvaLinkListener: {
                    String key = addINvaLinkListener(INvaSessionListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeString(key);
                    return true;
                }
                case TRANSACTION_removeINvaLinkListener:
                    removeINvaLinkListener(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_close:
                    close();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getEndPoint:
                    return answer(reply, getEndPoint());
                case TRANSACTION_getName:
                    return answer(reply, getName());
                case TRANSACTION_getSessionId:
                    return answer(reply, getSessionId());
                case TRANSACTION_getSessionStatus: {
                    int status = getSessionStatus();
                    reply.writeNoException();
                    reply.writeInt(status);
                    return true;
                }
                case TRANSACTION_getUUID:
                    return answer(reply, getUUID());
                case TRANSACTION_isClient: {
                    boolean client = isClient();
                    reply.writeNoException();
                    reply.writeInt(client ? 1 : 0);
                    return true;
                }
                case TRANSACTION_reply: {
                    int seq = data.readInt();
                    Map attributes = data.readHashMap(getClass().getClassLoader());
                    reply(seq, attributes, data.createByteArray());
                    reply.writeNoException();
                    return true;
                }
                default: {
                    Map attributes = data.readHashMap(getClass().getClassLoader());
                    send(attributes, data.createByteArray());
                    reply.writeNoException();
                    return true;
                }
            }
        }

        private static boolean answer(Parcel reply, String value) {
            reply.writeNoException();
            reply.writeString(value);
            return true;
        }

        private static class Proxy implements INvaSession {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel obtainCall() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /** Sends the call; the caller reads the answer from the returned parcel and recycles it. */
            private Parcel transact(int code, Parcel data) throws RemoteException {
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

            private String readString(int code) throws RemoteException {
                Parcel reply = transact(code, obtainCall());
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            private int readInt(int code) throws RemoteException {
                Parcel reply = transact(code, obtainCall());
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String addINvaLinkListener(INvaSessionListener listener) throws RemoteException {
                Parcel data = obtainCall();
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                Parcel reply = transact(TRANSACTION_addINvaLinkListener, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void removeINvaLinkListener(String key) throws RemoteException {
                Parcel data = obtainCall();
                data.writeString(key);
                transact(TRANSACTION_removeINvaLinkListener, data).recycle();
            }

            @Override
            public void close() throws RemoteException {
                transact(TRANSACTION_close, obtainCall()).recycle();
            }

            @Override
            public String getEndPoint() throws RemoteException {
                return readString(TRANSACTION_getEndPoint);
            }

            @Override
            public String getName() throws RemoteException {
                return readString(TRANSACTION_getName);
            }

            @Override
            public String getSessionId() throws RemoteException {
                return readString(TRANSACTION_getSessionId);
            }

            @Override
            public int getSessionStatus() throws RemoteException {
                return readInt(TRANSACTION_getSessionStatus);
            }

            @Override
            public String getUUID() throws RemoteException {
                return readString(TRANSACTION_getUUID);
            }

            @Override
            public boolean isClient() throws RemoteException {
                return readInt(TRANSACTION_isClient) != 0;
            }

            @Override
            public void reply(int seq, Map attributes, byte[] body) throws RemoteException {
                Parcel data = obtainCall();
                data.writeInt(seq);
                data.writeMap(attributes);
                data.writeByteArray(body);
                transact(TRANSACTION_reply, data).recycle();
            }

            @Override
            public void send(Map attributes, byte[] body) throws RemoteException {
                Parcel data = obtainCall();
                data.writeMap(attributes);
                data.writeByteArray(body);
                transact(TRANSACTION_send, data).recycle();
            }
        }
    }
}
