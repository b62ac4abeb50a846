/*
 * Binder interface with a single one-way call, send, that carries an int result code and an
 * optional Bundle between processes. A caller holding an IBinder gets an IResultReceiver through
 * asInterface: the Proxy2 side writes the arguments into a Parcel and transacts, and the Stub side
 * reads them back in the same order in onTransact and calls the local send. The write order in
 * Proxy2.send and the read order in onTransact must stay identical or the Bundle is read from the
 * wrong position.
 */
package com.bilibili.comm.bbc.service;

public interface IResultReceiver extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public abstract static class Stub extends android.os.Binder implements com.bilibili.comm.bbc.service.IResultReceiver {
        /**
         * Written as the interface token by the proxy and checked by enforceInterface on the
         * receiving side, so both ends must use this exact string.
         */
        private static final java.lang.String DESCRIPTOR = "com.bilibili.comm.bbc.service.IResultReceiver";
        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.bilibili.comm.bbc.service.IResultReceiver interface,
         * generating a proxy if needed.
         */
        public static com.bilibili.comm.bbc.service.IResultReceiver asInterface(android.os.IBinder obj) {
            // A null binder maps to a null receiver rather than to a proxy.
            if ((obj==null)) {
                return null;
            }
            // When the binder lives in this process, queryLocalInterface returns the Stub itself,
            // so calls go straight to send without any parceling; otherwise a Proxy2 is built
            // around the remote binder.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof com.bilibili.comm.bbc.service.IResultReceiver))) {
                return ((com.bilibili.comm.bbc.service.IResultReceiver)iin);
            }
            return new com.bilibili.comm.bbc.service.IResultReceiver.Stub.Proxy2(obj);
        }

        @Override public android.os.IBinder asBinder() {
            return this;
        }

        @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the framework's descriptor query by writing the interface name into the
                // reply.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_send: {
                    // Throws SecurityException if the token written by the caller does not match
                    // DESCRIPTOR, so a mismatched interface never reaches send.
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    android.os.Bundle _arg1;
                    // The proxy writes 1 before a Bundle and 0 for null; reading that flag first
                    // tells whether a Bundle follows, so a null Bundle arrives here as null.
                    if ((0!=data.readInt())) {
                        _arg1 = android.os.Bundle.CREATOR.createFromParcel(data);
                    }
                    else {
                        _arg1 = null;
                    }
                    this.send(_arg0, _arg1);
                    return true;
                }
                default: {
                    // Any unknown transaction code falls through to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy2 implements com.bilibili.comm.bbc.service.IResultReceiver {
            private android.os.IBinder remote;
            Proxy2(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override public android.os.IBinder asBinder() {
                return remote;
            }

            @Override public void send(int resultCode, android.os.Bundle resultData) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(resultCode);
                    if ((resultData!=null)) {
                        _data.writeInt(1);
                        resultData.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY with a null reply means the caller does not wait for the remote
                    // send to run, and nothing it throws comes back to this side.
                    boolean _status = remote.transact(Stub.TRANSACTION_send, _data, null, android.os.IBinder.FLAG_ONEWAY);
                    // If the transaction was not delivered and a default implementation has been
                    // set in sDefaultImpl, the call is handed to it instead; with no default the
                    // call is simply dropped.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().send(resultCode, resultData);
                        return;
                    }
                }
                finally {
                    _data.recycle();
                }
            }

            /**
             * Process-wide fallback read by getDefaultImpl; null unless some code assigns it.
             */
            public static com.bilibili.comm.bbc.service.IResultReceiver sDefaultImpl;
        }

        /**
         * The only call code for this interface, the first one available to application
         * transactions.
         */
        static final int TRANSACTION_send = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public static com.bilibili.comm.bbc.service.IResultReceiver getDefaultImpl() {
            return com.bilibili.comm.bbc.service.IResultReceiver.Stub.Proxy2.sDefaultImpl;
        }
    }

    public void send(int resultCode, android.os.Bundle resultData) throws android.os.RemoteException;
}
