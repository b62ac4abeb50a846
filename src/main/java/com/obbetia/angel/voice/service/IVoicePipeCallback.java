/*
 * Binder callback that delivers two kinds of message from a voice service: generic key and data
 * string pairs, and numbered voice events carrying an intent string and a data string. Stub checks
 * the interface token, reads the arguments in declaration order, calls the matching method and
 * writes an empty success reply. The sender must write the same token and argument order, and use
 * the two TRANSACTION codes declared at the bottom.
 */
package com.obbetia.angel.voice.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVoicePipeCallback extends IInterface{

    void onPipeCallback(String key, String data) throws RemoteException;

    void onVoiceEvent(int event, String intent, String data) throws RemoteException;

    abstract class Stub extends Binder implements IVoicePipeCallback {

        public Stub() {
            // Attaching the interface lets same-process callers get this object back from
            // queryLocalInterface and call it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        private static final java.lang.String DESCRIPTOR = "com.obbetia.angel.voice.service.IVoicePipeCallback";

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onPipeCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // Key is read before data, so the sender must write them in that order.
                    String _key = data.readString();
                    String _data = data.readString();
                    this.onPipeCallback(_key, _data);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVoiceEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    // Three reads in order, an int followed by two strings; a sender that swaps
                    // intent and data would deliver each in the other's place.
                    int _event = data.readInt();
                    String _intent = data.readString();
                    String _data = data.readString();
                    this.onVoiceEvent(_event, _intent,_data);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unlisted codes go to Binder's default handling, which returns false for codes it
            // does not recognise.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /**
     * onPipeCallback is code 1 (FIRST_CALL_TRANSACTION + 0) and onVoiceEvent is code 2.
     */
    static final int TRANSACTION_onPipeCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onVoiceEvent = (IBinder.FIRST_CALL_TRANSACTION + 1);
}
