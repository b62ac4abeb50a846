/*
 * Receives projection callbacks over Binder: playback events (seek, pause, resume, stop, progress)
 * and the registering or unregistering of a playback controller. The stub attaches itself under
 * its descriptor. onTransact checks each call's interface token, reads the arguments in the order
 * the caller wrote them, invokes the abstract method a subclass supplies, and writes a
 * no-exception header into the reply. A registered controller arrives as a raw binder and is
 * turned into an IPlayController through that interface's asInterface.
 */
package com.vallevan.projection.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IProjectionInterface extends IInterface {
    void onSeek(int progress) throws RemoteException;
    void onPause() throws RemoteException;
    void onResume() throws RemoteException;
    void onStop() throws RemoteException;
    void onPlayProgress(int progress) throws RemoteException;
    void register(IPlayController controller) throws RemoteException;
    void unregister() throws RemoteException;

    abstract class ProjectionInterfaceStub extends Binder implements IProjectionInterface {
        public ProjectionInterfaceStub() {
            // Attaching makes queryLocalInterface with this descriptor return this object, so
            // callers in the same process can use it without a proxy.
            this.attachInterface(this, "com.vallevan.projection.service.IProjectionInterface");
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The shared verbs use the same numbers as IPlayController (pause 1, stop 2, resume 3,
            // seek 4). Progress, register and unregister take 5, 6 and 7, and callers must send
            // exactly these codes.
            switch (code){
                case ProjectionInterfaceStub.TRANSACTION_pause:{
                    // enforceInterface throws a SecurityException if the token differs from this
                    // descriptor, so the callback does not run for a mismatched caller.
                    data.enforceInterface("com.vallevan.projection.service.IProjectionInterface");
                    onPause();
                    reply.writeNoException();
                    return true;
                }
                case ProjectionInterfaceStub.TRANSACTION_resume:{
                    data.enforceInterface("com.vallevan.projection.service.IProjectionInterface");
                    onResume();
                    reply.writeNoException();
                    return true;
                }
                case ProjectionInterfaceStub.TRANSACTION_seek:{
                    data.enforceInterface("com.vallevan.projection.service.IProjectionInterface");
                    int _position = data.readInt();
                    onSeek(_position);
                    reply.writeNoException();
                    return true;
                }
                case ProjectionInterfaceStub.TRANSACTION_stop:{
                    data.enforceInterface("com.vallevan.projection.service.IProjectionInterface");
                    onStop();
                    reply.writeNoException();
                    return true;
                }
                case ProjectionInterfaceStub.TRANSACTION_onPlayProgress:{
                    data.enforceInterface("com.vallevan.projection.service.IProjectionInterface");
                    int _progress = data.readInt();
                    onPlayProgress(_progress);
                    reply.writeNoException();
                    return true;
                }
                case ProjectionInterfaceStub.TRANSACTION_register:{
                    data.enforceInterface("com.vallevan.projection.service.IProjectionInterface");
                    // A null binder yields a null controller. A binder from this process comes
                    // back as its local object, and any other binder comes back wrapped in a new
                    // proxy.
                    IPlayController _controller = IPlayController.PlayControllerStub.asInterface(data.readStrongBinder());
                    register(_controller);
                    reply.writeNoException();
                    return true;
                }
                case ProjectionInterfaceStub.TRANSACTION_unregister:{
                    data.enforceInterface("com.vallevan.projection.service.IProjectionInterface");
                    unregister();
                    reply.writeNoException();
                    return true;
                }
                // This code reads no token; it only writes the descriptor, which answers a query
                // about which interface this binder implements.
                case 1598968902:{
                    reply.writeString("com.vallevan.projection.service.IProjectionInterface");
                    return true;
                }


            }
            // Any code not listed above goes to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        static final int TRANSACTION_pause = 1;
        static final int TRANSACTION_resume = 3;
        static final int TRANSACTION_seek = 4;
        static final int TRANSACTION_stop = 2;
        static final int TRANSACTION_onPlayProgress = 5;
        static final int TRANSACTION_register = 6;
        static final int TRANSACTION_unregister = 7;
    }

}
