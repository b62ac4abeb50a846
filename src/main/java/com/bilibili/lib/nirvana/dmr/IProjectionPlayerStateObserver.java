/*
 * Defines the callback contract that carries player state and position updates to an observer,
 * together with its Binder stub and proxy. The observing side extends StateObserverStub. Whoever
 * holds the observer's binder reaches it through StateObserverProxy, which sends code 1 with an
 * int state or code 2 with position and then duration.
 */
package com.bilibili.lib.nirvana.dmr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IProjectionPlayerStateObserver extends IInterface {
    void onPlayerStateChanged(int playerState) throws RemoteException;
    void onPositionChanged(long position, long duration) throws RemoteException;

    /**
     * Base class the observing side extends; incoming transactions land in onTransact, which calls
     * the two abstract callbacks.
     */
    abstract class StateObserverStub extends Binder implements IProjectionPlayerStateObserver {
        public StateObserverStub() {
            attachInterface(this, "com.bilibili.lib.nirvana.dmr.IProjectionPlayerStateObserver");
        }
        public static IProjectionPlayerStateObserver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // An observer in the same process is returned directly, so its callbacks run as plain
            // method calls.
            IInterface iin = obj.queryLocalInterface("com.bilibili.lib.nirvana.dmr.IProjectionPlayerStateObserver");
            if (iin != null && iin instanceof IProjectionPlayerStateObserver) {
                return (IProjectionPlayerStateObserver) iin;
            }
            return new StateObserverProxy(obj);
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.bilibili.lib.nirvana.dmr.IProjectionPlayerStateObserver");
                    // The state arrives as a raw int, and its meaning is left to the
                    // implementation.
                    int state = data.readInt();
                    onPlayerStateChanged(state);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.bilibili.lib.nirvana.dmr.IProjectionPlayerStateObserver");
                    // Position is read before duration to match the proxy's writes; swapping
                    // either side would exchange the two values.
                    long position = data.readLong();
                    long duration = data.readLong();
                    onPositionChanged(position, duration);
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.bilibili.lib.nirvana.dmr.IProjectionPlayerStateObserver");
                    return true;
            }
            // Codes other than 1, 2 and the descriptor query go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
        @Override
        public IBinder asBinder() {
            return this;
        }
        private static class StateObserverProxy implements IProjectionPlayerStateObserver {
            private IBinder remote;
            StateObserverProxy(IBinder proxy) {
                remote = proxy;
            }
            @Override
            public void onPlayerStateChanged(int playerState) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bilibili.lib.nirvana.dmr.IProjectionPlayerStateObserver");
                    data.writeInt(playerState);
                    // Flags 0 makes each callback synchronous, so the sender waits for the
                    // observer's handler to return.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public void onPositionChanged(long position, long duration) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bilibili.lib.nirvana.dmr.IProjectionPlayerStateObserver");
                    data.writeLong(position);
                    data.writeLong(duration);
                    remote.transact(2, data, reply, 0);
                    // Rethrows an exception recorded on the observer's side, so the sender sees a
                    // failing callback.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public IBinder asBinder() {
                // Returns the wrapped binder, so the observer can be passed on to another process
                // unchanged.
                return remote;
            }
        }
    }
}
