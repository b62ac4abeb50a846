/*
 * Binder callback with two argument-free notices: one that the local SDK has finished
 * initialising, one that the engine SDK has. Stub matches the transaction code, checks the
 * interface token, calls the matching method on this object and writes an empty success reply. The
 * shown code imposes no order between the two notices.
 */
package com.obbetia.angel.voice.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVoiceInitCallback extends IInterface {

    void initLocalSdkComplete() throws RemoteException;

    void initEngineSdkComplete() throws RemoteException;

    abstract class Stub extends Binder implements IVoiceInitCallback {

        public Stub() {
            // DESCRIPTOR is a compile-time constant, so it is usable here even though it is
            // declared below.
            this.attachInterface(this, DESCRIPTOR);
        }
        private static final java.lang.String DESCRIPTOR = "com.obbetia.angel.voice.service.IVoiceInitCallback";

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_initLocalSdkComplete: {
                    // The token is the whole payload; no arguments follow it.
                    data.enforceInterface(DESCRIPTOR);
                    this.initLocalSdkComplete();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_initEngineSdkComplete: {
                    data.enforceInterface(DESCRIPTOR);
                    this.initEngineSdkComplete();
                    reply.writeNoException();
                    return true;
                }
            }
            // Any other code goes to Binder's default handling, which returns false for codes it
            // does not recognise.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /**
     * With FIRST_CALL_TRANSACTION equal to 1, initLocalSdkComplete is code 1 and
     * initEngineSdkComplete is code 2; the sender must use the same values.
     */
    int TRANSACTION_initLocalSdkComplete = (IBinder.FIRST_CALL_TRANSACTION + 0);
    int TRANSACTION_initEngineSdkComplete = (IBinder.FIRST_CALL_TRANSACTION + 1);
}
