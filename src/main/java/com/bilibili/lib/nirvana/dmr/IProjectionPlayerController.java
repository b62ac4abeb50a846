/*
 * Defines a cross-process player control contract over the Android Binder framework, together with
 * both ends of its transport. A caller gets an implementation through Stub.asInterface. In the
 * same process that is the Stub subclass itself; otherwise it is a ControllerProxy, which flattens
 * each call into a Parcel under a fixed transaction code. The receiving Stub.onTransact switches
 * on that code, reads the arguments back in the same order, calls the matching abstract method and
 * writes any result. Proxy and stub must agree on three things: the descriptor string, each
 * method's code and the field order in each Parcel.
 */
package com.bilibili.lib.nirvana.dmr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method may throw RemoteException, which the proxy raises when the transaction fails or
 * when readException finds an exception recorded by the remote side.
 */
public interface IProjectionPlayerController extends IInterface {
    /**
     * Sent as transaction 14 with a string, three ints and two strings, in declaration order.
     * Reordering the parameters needs the same change in both the proxy's writes and the stub's
     * reads.
     */
    void appendDanmaku(String danmaku, int dmpmode, int textColorited, int danmakuTextSize, String danmakuTextShadow, String danmakuStyleDrawableId) throws RemoteException;
    long getDuration() throws RemoteException;
    String getPlayInfo(String param) throws RemoteException;
    long getPosition() throws RemoteException;
    void next() throws RemoteException;
    /**
     * The observer crosses as a Binder object, so the receiving side can call back into the
     * caller's process later. A null observer is sent as a null binder and arrives as null.
     */
    void observePlayerState(IProjectionPlayerStateObserver observer) throws RemoteException;
    void pause() throws RemoteException;
    void play() throws RemoteException;
    void previous() throws RemoteException;
    void seek(long position) throws RemoteException;
    void setPlayRate(float rate) throws RemoteException;
    void stop() throws RemoteException;
    void switchDanmaku(boolean open) throws RemoteException;
    void switchQuality(int qn) throws RemoteException;

    /**
     * Server-side base: an implementation extends Stub and supplies the player methods, and
     * incoming calls for this binder are delivered to onTransact.
     */
    abstract class Stub extends Binder implements IProjectionPlayerController {
        public Stub() {
            // Registering the descriptor lets queryLocalInterface on this same object return it,
            // which asInterface relies on to skip the proxy.
            attachInterface(this, "com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
        }
        public static IProjectionPlayerController asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null result means obj is a Binder in this process that attached this
            // descriptor, so it can be called directly with no marshaling.
            IInterface iin = obj.queryLocalInterface("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
            if (iin != null && iin instanceof IProjectionPlayerController) {
                return (IProjectionPlayerController) iin;
            }
            // Any binder without that local interface, such as one in another process, is wrapped
            // so that every call goes through transact.
            return new ControllerProxy(obj);
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    this.play();
                    // The no-exception marker is written only after the method returns, so the
                    // proxy's readException passes only once the call has completed.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    this.pause();
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    this.stop();
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    // The float is the only argument of code 4. It is passed on unchecked, so any
                    // range rule belongs to the implementation.
                    this.setPlayRate(data.readFloat());
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    this.seek(data.readLong());
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    this.next();
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    this.previous();
                    reply.writeNoException();
                    return true;
                case 8:
                    data.enforceInterface("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    // The result is written after the no-exception marker because the proxy reads
                    // the marker first and then the long.
                    long position = this.getPosition();
                    reply.writeNoException();
                    reply.writeLong(position);
                    return true;
                case 9:
                    data.enforceInterface("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    long duration = this.getDuration();
                    reply.writeNoException();
                    reply.writeLong(duration);
                    return true;
                case 10:
                    data.enforceInterface("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    // readStrongBinder may give null, in which case asInterface returns null and
                    // the implementation receives a null observer. A binder from another process
                    // becomes a StateObserverProxy.
                    IProjectionPlayerStateObserver observer = IProjectionPlayerStateObserver.StateObserverStub.asInterface(data.readStrongBinder());
                    this.observePlayerState(observer);
                    reply.writeNoException();
                    return true;
                case 11:
                    data.enforceInterface("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    // Any non-zero int counts as true: the proxy's 1 gives true and its 0 gives
                    // false.
                    boolean switchBool = 0 != data.readInt();
                    this.switchDanmaku(switchBool);
                    reply.writeNoException();
                    return true;
                case 12:
                    data.enforceInterface("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    // qn is forwarded as a raw int, with no range check here.
                    this.switchQuality(data.readInt());
                    reply.writeNoException();
                    return true;
                case 13:
                    data.enforceInterface("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    // The returned String may be null; writeString encodes null, so the proxy's
                    // readString also yields null.
                    String param = this.getPlayInfo(data.readString());
                    reply.writeNoException();
                    reply.writeString(param);
                    return true;
                case 14:
                    data.enforceInterface("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    // Java evaluates arguments left to right, so the six reads happen in the
                    // proxy's write order: string, int, int, int, string, string.
                    this.appendDanmaku(data.readString(), data.readInt(), data.readInt(), data.readInt(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                // Answers a descriptor query from the Binder runtime. This branch does not check a
                // token and only writes the descriptor back.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    return true;
            }
            // Unknown codes fall through to Binder's default handling, which covers the
            // framework's own codes and returns false for the rest.
            return super.onTransact(code, data, reply, flags);
        }
        @Override
        public IBinder asBinder() {
            return this;
        }
        /**
         * Client side for a binder in another process. Each method marshals its arguments, makes a
         * blocking transact with flags 0 and unmarshals the reply.
         */
        private static class ControllerProxy implements IProjectionPlayerController {
            /**
             * The only state is this binder; the proxy caches no player data, so every call is a
             * round trip.
             */
            private IBinder remote;
            ControllerProxy(IBinder proxy){
                remote = proxy;
            }
            @Override
            public void play() throws RemoteException {
                // Both parcels come from the Parcel pool and are recycled in finally, even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    // Flags 0 makes the call two-way: this thread blocks until the remote
                    // onTransact finishes filling reply.
                    remote.transact(1, data, reply, 0);
                    // Rethrows an exception the remote side recorded in place of writeNoException.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public void pause() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public void stop() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public void setPlayRate(float rate) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    // The float follows the token and is read back by case 4 with readFloat.
                    data.writeFloat(rate);
                    remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public void seek(long position) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    data.writeLong(position);
                    remote.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public void next() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    remote.transact(6, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public void previous() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    remote.transact(7, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public long getPosition() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    remote.transact(8, data, reply, 0);
                    reply.readException();
                    // readLong must come after readException because the stub writes the marker
                    // before the position.
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public long getDuration() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    remote.transact(9, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public void observePlayerState(IProjectionPlayerStateObserver observer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    // A null observer is written as a null binder rather than skipped, which keeps
                    // the parcel layout fixed for case 10.
                    data.writeStrongBinder(observer !=null?observer.asBinder():null);
                    remote.transact(10, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public void switchDanmaku(boolean open) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    // Booleans travel as 1 or 0 and are decoded by case 11 as non-zero.
                    data.writeInt(open?1:0);
                    remote.transact(11, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public void switchQuality(int qn) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    data.writeInt(qn);
                    remote.transact(12, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public String getPlayInfo(String param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    data.writeString(param);
                    remote.transact(13, data, reply, 0);
                    reply.readException();
                    // Can return null when the remote implementation returned null.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public void appendDanmaku(String danmaku, int dmpool, int textColorited, int danmakuTextSize, String danmakuTextShadow, String danmakuStyleDrawableId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // These writes mirror case 14's reads one for one; a missing or extra write
                    // would shift every later field.
                    _data.writeInterfaceToken("com.bilibili.lib.nirvana.dmr.IProjectionPlayerController");
                    _data.writeString(danmaku);
                    _data.writeInt(dmpool);
                    _data.writeInt(textColorited);
                    _data.writeInt(danmakuTextSize);
                    _data.writeString(danmakuTextShadow);
                    _data.writeString(danmakuStyleDrawableId);
                    remote.transact(14, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, so passing this proxy into another call sends
                // the original remote object.
                return remote;
            }
        }
    }

}
