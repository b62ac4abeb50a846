// Stand-in for a vendor account service's AIDL interface: the binder handle of the device's account service.
package com.smartisanos.giant.account;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IAccountController extends IInterface {
    abstract class Stub extends Binder implements IAccountController {
        private static final String DESCRIPTOR = "com.smartisanos.giant.account.IAccountController";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service in this process when it is local, otherwise a proxy to the remote binder. */
        public static IAccountController asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAccountController) {
                return (IAccountController) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static final class Proxy implements IAccountController {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
