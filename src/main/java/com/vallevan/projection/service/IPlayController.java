/*
 * Defines a Binder contract for driving playback (pause, resume, seek, stop, duration, current
 * position, an info query, a quality switch) and the client side that calls it across processes.
 * asInterface turns an IBinder into an IPlayController: it returns the local object when one is
 * attached in this process, and otherwise wraps the binder in a proxy. Each proxy method writes
 * the interface token and then its arguments into a pooled Parcel, and makes a synchronous
 * transact under a fixed code. It then rethrows any exception the far side wrote and reads the
 * return value. If transact reports the code as unhandled and a static fallback is set, the call
 * goes to that fallback instead.
 */
package com.vallevan.projection.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPlayController extends IInterface {
    void pause() throws RemoteException;
    void resume() throws RemoteException;
    void seek(int position) throws RemoteException;
    void stop() throws RemoteException;
    int getDuration() throws RemoteException;
    int getCurrentPosition() throws RemoteException;
    String getPlayInfo(String type) throws RemoteException;
    void switchQuality(int qn) throws RemoteException;


    /**
     * Holds the factory, the fallback accessor and the transaction codes that the proxy sends.
     */
    abstract class PlayControllerStub extends Binder implements IPlayController {

        /**
         * A null binder gives null. queryLocalInterface yields an object only if one was attached
         * under this exact descriptor in this process, and the instanceof check rejects any other
         * type attached under it. Otherwise a new proxy is built on each call, so two calls with
         * the same remote binder return two distinct proxies that share one binder.
         */
        public static IPlayController asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface("com.vallevan.projection.service.IPlayController");
            if (((iin != null) && (iin instanceof IPlayController))) {
                return ((IPlayController) iin);
            }
            return new IPlayController.PlayControllerStub.PlayControllerProxy(obj);
        }
        /**
         * Returns the process-wide fallback that every proxy consults when transact returns false;
         * it stays null until PlayControllerProxy.defaultImpl is assigned.
         */
        public static IPlayController getDefaultImpl() {
            return IPlayController.PlayControllerStub.PlayControllerProxy.defaultImpl;
        }

        /**
         * Forwards each interface method over the remote binder; its only state is that binder.
         */
        private static class PlayControllerProxy implements IPlayController {
            private IBinder remote;
            PlayControllerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void pause() throws RemoteException {
                // Both Parcels come from a shared pool and go back in finally on every path,
                // including the fallback return, so neither may be touched after the method ends.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must come first, so a receiver that calls enforceInterface (as
                    // IProjectionInterface's stub does) can reject a call meant for another
                    // interface before it reads any argument.
                    _data.writeInterfaceToken("com.vallevan.projection.service.IPlayController");
                    // Flags 0 make the call blocking: transact returns only after the far side has
                    // filled _reply. A false result means the far side did not handle this code.
                    boolean _status = remote.transact(PlayControllerStub.TRANSACTION_pause, _data, _reply, 0);
                    // The call is rerouted only when both conditions hold. With no fallback set, a
                    // false status falls through to readException on whatever the reply holds.
                    if (!_status && IPlayController.PlayControllerStub.getDefaultImpl() != null) {
                        IPlayController.PlayControllerStub.getDefaultImpl().pause();
                        return;
                    }
                    // Rethrows an exception written by the remote implementation; void methods
                    // read nothing more.
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void resume() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vallevan.projection.service.IPlayController");
                    boolean _status = remote.transact(PlayControllerStub.TRANSACTION_resume, _data, _reply, 0);
                    if (!_status && IPlayController.PlayControllerStub.getDefaultImpl() != null) {
                        IPlayController.PlayControllerStub.getDefaultImpl().resume();
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void seek(int position) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vallevan.projection.service.IPlayController");
                    // Arguments follow the token in declaration order, and the receiver must read
                    // them in that same order. For example, seek(30000) sends the token and then
                    // the int 30000.
                    _data.writeInt(position);
                    boolean _status = remote.transact(PlayControllerStub.TRANSACTION_seek, _data, _reply, 0);
                    if (!_status && IPlayController.PlayControllerStub.getDefaultImpl() != null) {
                        IPlayController.PlayControllerStub.getDefaultImpl().seek(position);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vallevan.projection.service.IPlayController");
                    boolean _status = remote.transact(PlayControllerStub.TRANSACTION_stop, _data, _reply, 0);
                    if (!_status && IPlayController.PlayControllerStub.getDefaultImpl() != null) {
                        IPlayController.PlayControllerStub.getDefaultImpl().stop();
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getDuration() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vallevan.projection.service.IPlayController");
                    boolean _status = remote.transact(PlayControllerStub.TRANSACTION_getDuration, _data, _reply, 0);
                    if (!_status && IPlayController.PlayControllerStub.getDefaultImpl() != null) {
                        // The fallback's value is returned directly, and the finally block still
                        // recycles both Parcels.
                        return IPlayController.PlayControllerStub.getDefaultImpl().getDuration();
                    }
                    _reply.readException();
                    // The result is read only after the exception header, which matches a reply
                    // laid out as header first and value second.
                    return _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getCurrentPosition() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vallevan.projection.service.IPlayController");
                    boolean _status = remote.transact(PlayControllerStub.TRANSACTION_getCurrentPosition, _data, _reply, 0);
                    if (!_status && IPlayController.PlayControllerStub.getDefaultImpl() != null) {
                        return IPlayController.PlayControllerStub.getDefaultImpl().getCurrentPosition();
                    }
                    _reply.readException();
                    return _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getPlayInfo(String type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vallevan.projection.service.IPlayController");
                    // Parcel.writeString accepts null, so a null type reaches the far side as null
                    // rather than failing here.
                    _data.writeString(type);
                    boolean _status = remote.transact(PlayControllerStub.TRANSACTION_getPlayInfo, _data, _reply, 0);
                    if (!_status && IPlayController.PlayControllerStub.getDefaultImpl() != null) {
                        return IPlayController.PlayControllerStub.getDefaultImpl().getPlayInfo(type);
                    }
                    _reply.readException();
                    // May be null if the remote side wrote a null string.
                    return _reply.readString();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void switchQuality(int qn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vallevan.projection.service.IPlayController");
                    // The quality value travels as a plain int after the token.
                    _data.writeInt(qn);
                    boolean _status = remote.transact(PlayControllerStub.TRANSACTION_switchQuality, _data, _reply, 0);
                    if (!_status && IPlayController.PlayControllerStub.getDefaultImpl() != null) {
                        IPlayController.PlayControllerStub.getDefaultImpl().switchQuality(qn);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Public, static and unsynchronized, this one fallback is shared by every proxy in the
             * process and is read again on each unhandled call.
             */
            public static IPlayController defaultImpl;
        }

        /**
         * Codes do not follow declaration order: pause 1, stop 2, resume 3, seek 4. The receiving
         * object must dispatch on these same numbers, and renumbering one side only would run a
         * different method.
         */
        static final int TRANSACTION_pause = 1;
        static final int TRANSACTION_resume = 3;
        static final int TRANSACTION_seek = 4;
        static final int TRANSACTION_stop = 2;

        /**
         * getCurrentPosition is 5 and getDuration is 6, the reverse of their declaration order;
         * switchQuality is 7 and getPlayInfo is 8.
         */
        static final int TRANSACTION_getDuration = 6;
        static final int TRANSACTION_getCurrentPosition = 5;
        static final int TRANSACTION_getPlayInfo = 8;
        static final int TRANSACTION_switchQuality = 7;
    }
}
