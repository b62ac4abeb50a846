/*
 * Binder callback through which a voice service reports trigger words, speech start and end,
 * partial and final text, results, directives, errors, audio level, speech-synthesis start and
 * end, and cancellation. Stub is the receiving side. Its onTransact matches the transaction code,
 * checks the interface token, reads the arguments in order, calls the matching method on this
 * object and writes an empty success reply. The sender must use the TRANSACTION codes declared at
 * the bottom, and it must write the token and the arguments in the same order the Stub reads them.
 */
package com.obbetia.angel.voice.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVoiceCallback extends IInterface {

    void onTrigger(String key,String text) throws RemoteException;

    void onBeginningOfSpeech() throws RemoteException;

    void onPartialResults(String text) throws RemoteException;

    void onEndOfSpeech() throws RemoteException;

    void onFinalReconnition(String text) throws RemoteException;

    void onResult(String text) throws RemoteException;

    void onHandleDirective(String commands) throws RemoteException;

    void onError(int errorId) throws RemoteException;

    void onRmsChanged(float rmsdB) throws RemoteException;

    void onTtsStart(String utteranceId) throws RemoteException;

    void onTtsDone(String utteranceId) throws RemoteException;

    void onVoiceCanceled(String cause) throws RemoteException;

    /**
     * Implementations extend this and supply the twelve callback methods; asBinder returns the
     * object itself.
     */
    abstract class Stub extends Binder implements IVoiceCallback {
        /**
         * The sender's interface token must equal this string, or enforceInterface throws a
         * SecurityException before any argument is read.
         */
        private static final java.lang.String DESCRIPTOR = "com.obbetia.angel.voice.service.IVoiceCallback";

        public Stub() {
            // Attaching the interface lets queryLocalInterface return this object to same-process
            // callers, so their calls skip marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers interface queries with the descriptor, so the other side can check which
                // interface this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onTrigger: {
                    // The token is read before the arguments; without this call the next reads
                    // would start on the token instead of the key.
                    data.enforceInterface(DESCRIPTOR);
                    String _key = data.readString();
                    // Read second and passed on as the text argument; the sender must write key
                    // then text.
                    String _value = data.readString();
                    this.onTrigger(_key,_value);
                    // Writes the success header the caller reads back; no result follows, since
                    // every method here returns void.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onBeginningOfSpeech: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onBeginningOfSpeech();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPartialResults: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.onPartialResults(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onEndOfSpeech: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onEndOfSpeech();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFinalReconnition: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.onFinalReconnition(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onResult: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.onResult(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onHandleDirective: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.onHandleDirective(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onError(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onRmsChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    float _arg0;
                    // The sender must write this with writeFloat; an int or string at this
                    // position would be misread.
                    _arg0 = data.readFloat();
                    this.onRmsChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTtsStart: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.onTtsStart(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTtsDone: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.onTtsDone(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVoiceCanceled: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.onVoiceCanceled(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not listed here fall through to Binder's default handling, which returns false
            // for codes it does not recognise.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /**
     * Codes are offsets from FIRST_CALL_TRANSACTION, which is 1, so onTrigger is 1,
     * onBeginningOfSpeech is 2 and onError is 1 + 7 = 8. These numbers follow no particular order
     * of declaration, and both sides must use exactly these values.
     */
    int TRANSACTION_onBeginningOfSpeech = (IBinder.FIRST_CALL_TRANSACTION + 1);
    int TRANSACTION_onTrigger = (IBinder.FIRST_CALL_TRANSACTION + 0);
    int TRANSACTION_onPartialResults = (IBinder.FIRST_CALL_TRANSACTION + 2);
    int TRANSACTION_onEndOfSpeech = (IBinder.FIRST_CALL_TRANSACTION + 3);
    int TRANSACTION_onFinalReconnition = (IBinder.FIRST_CALL_TRANSACTION + 4);
    int TRANSACTION_onResult = (IBinder.FIRST_CALL_TRANSACTION + 5);
    int TRANSACTION_onHandleDirective = (IBinder.FIRST_CALL_TRANSACTION + 6);
    int TRANSACTION_onError = (IBinder.FIRST_CALL_TRANSACTION + 7);
    int TRANSACTION_onRmsChanged = (IBinder.FIRST_CALL_TRANSACTION + 8);
    int TRANSACTION_onTtsStart = (IBinder.FIRST_CALL_TRANSACTION + 9);
    int TRANSACTION_onTtsDone = (IBinder.FIRST_CALL_TRANSACTION + 10);
    int TRANSACTION_onVoiceCanceled = (IBinder.FIRST_CALL_TRANSACTION + 11);
}
