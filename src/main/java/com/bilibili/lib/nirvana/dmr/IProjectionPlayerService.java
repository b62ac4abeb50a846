/*
 * Declares a service contract for passing a player controller and a session listener across
 * processes, plus a string query and a release call. It uses the same Binder plumbing as the
 * controller contract. asInterface picks the local Stub implementation or a StubProxy. The proxy
 * writes a descriptor token, the arguments and a transaction code, and Stub.onTransact reads them
 * in that order and dispatches to the abstract method. Codes 1 to 4 and the descriptor must match
 * on both sides.
 */
package com.bilibili.lib.nirvana.dmr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bilibili.lib.nirvana.dmr.link.INvaNewSessionListener;

/**
 * bindController and setNewSessionListener pass Binder objects, so the service side can call back
 * into the caller's process afterwards.
 */
public interface IProjectionPlayerService extends IInterface {
    void bindController(IProjectionPlayerController controller) throws RemoteException;
    String getNvaLinkAddress(String param) throws RemoteException;
    void releaseAll() throws RemoteException;
    void setNewSessionListener(INvaNewSessionListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IProjectionPlayerService {
        public Stub() {
            // asInterface depends on this registration to find an implementation in the same
            // process.
            attachInterface(this, "com.bilibili.lib.nirvana.dmr.IProjectionPlayerService");
        }

        public static IProjectionPlayerService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.bilibili.lib.nirvana.dmr.IProjectionPlayerService");
            if (iin != null && iin instanceof IProjectionPlayerService) {
                return (IProjectionPlayerService) iin;
            }
            // Reached for any binder without this local interface, such as one living in another
            // process.
            return new StubProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.bilibili.lib.nirvana.dmr.IProjectionPlayerService");
                    // The controller binder is wrapped by
                    // IProjectionPlayerController.Stub.asInterface, so the service gets the
                    // caller's own object in-process or a ControllerProxy otherwise; a null binder
                    // becomes null.
                    IProjectionPlayerController controller = IProjectionPlayerController.Stub.asInterface(data.readStrongBinder());
                    this.bindController(controller);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.bilibili.lib.nirvana.dmr.IProjectionPlayerService");
                    this.releaseAll();
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.bilibili.lib.nirvana.dmr.IProjectionPlayerService");
                    // Both the parameter and the result are nullable strings. The result follows
                    // the no-exception marker because the proxy reads them in that order.
                    String nvaUri = this.getNvaLinkAddress(data.readString());
                    reply.writeNoException();
                    reply.writeString(nvaUri);
                    return true;
                case 4:
                    data.enforceInterface("com.bilibili.lib.nirvana.dmr.IProjectionPlayerService");
                    // The listener binder is wrapped the same way, through
                    // INvaNewSessionListener.Stub.asInterface.
                    INvaNewSessionListener listener = INvaNewSessionListener.Stub.asInterface(data.readStrongBinder());
                    this.setNewSessionListener(listener);
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.bilibili.lib.nirvana.dmr.IProjectionPlayerService");
                    return true;
            }
            // Other codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class StubProxy implements IProjectionPlayerService {
            private IBinder remote;
            StubProxy(IBinder binder){
                remote = binder;
            }

            @Override
            public void bindController(IProjectionPlayerController controller) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bilibili.lib.nirvana.dmr.IProjectionPlayerService");
                    // A null controller is written as a null binder, so the stub's
                    // readStrongBinder still finds a value at this position.
                    data.writeStrongBinder(controller != null ? controller.asBinder() : null);
                    // Blocking call: flags 0 waits until the service's onTransact returns and
                    // fills reply.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void releaseAll() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bilibili.lib.nirvana.dmr.IProjectionPlayerService");
                    remote.transact(2, data, reply, 0);
                    // Rethrows an exception recorded by the service side, so failures of
                    // releaseAll reach this caller.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getNvaLinkAddress(String param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bilibili.lib.nirvana.dmr.IProjectionPlayerService");
                    data.writeString(param);
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    // Read after readException, matching the write order in case 3.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setNewSessionListener(INvaNewSessionListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bilibili.lib.nirvana.dmr.IProjectionPlayerService");
                    // Same null handling as bindController, read back by case 4.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returning the remote binder lets this proxy be handed to another call unchanged.
                return remote;
            }
        }
    }
}
