/*
 * Defines a Binder IPC contract for querying, downloading, installing and self-updating packages,
 * where results come back through callback binders rather than return values. A client turns an
 * IBinder into this interface with Stub.asInterface, which returns the local object in the same
 * process or a Proxy otherwise. Each Proxy method writes the interface token and its arguments
 * into a Parcel and sends a numbered transaction. On the service side, Stub.onTransact checks the
 * token, reads the arguments in the same order and calls the concrete implementation. When
 * transact reports false, Proxy falls back to one process-wide default registered through
 * Stub.setDefaultImpl, and Default offers such an object whose methods do nothing.
 */
package com.ralsadex.app.upgrade.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * upgrade service 接口
 */
public interface IUpgradeService extends IInterface {
    /**
     * All eight operations return void and report outcomes only through the callback argument, so
     * a caller learns results from the callback rather than from the call itself.
     */
    void query(String packageName, List<String> packages, IQueryCallback callback);

    void download(String position, long appKey, String category, IUpgradeCallback callback);

    void install(String position, long appKey, String category, IUpgradeCallback callback);

    void installWithApkPath(String position, String appKey, String apkPath, String category, IUpgradeCallback callback);

    void querySelfUpdatePlan(String position, String category, IQueryCallback callback);

    void startSelfUpdate(String position, long appKey, IUpgradeCallback callback);

    void queryExSelfUpdatePlan(String position, String category, IQueryExCallback callback);

    void getTaskStatus(String position, long appKey, IQueryExCallback callback);

    /**
     * Server-side base class: a concrete service extends Stub and implements the eight methods,
     * and the framework routes incoming transactions to onTransact.
     */
    public static abstract class Stub extends Binder implements IUpgradeService {

        /**
         * Interface token written first in every request and checked by enforceInterface; client
         * and service must use the identical string, or enforceInterface throws and the call is
         * rejected.
         */
        private static final String DESCRIPTOR = "com.ralsadex.app.upgrade.service.IUpgradeService";

        /**
         * Transaction codes 1 to 8 select the method in onTransact; Proxy and Stub must agree on
         * each number, so renumbering one changes the wire contract with clients built against the
         * old values.
         */
        static final int TRANSACTION_DOWNLOAD = 2;

        static final int TRANSACTION_INSTALLWAPKPATH = 4;

        static final int TRANSACTION_GETTASKSTATUS = 8;

        static final int TRANSACTION_INSTALL = 3;

        static final int TRANSACTION_QUERY = 1;

        static final int TRANSACTION_QUERYSELFUPDATEPLAN = 5;

        static final int TRANSACTION_QUERYSELFEXUPDATEPLAN = 7;

        static final int TRANSACTION_STARTSELFUPDATE = 6;

        public Stub() {
            // Registers this object as the local implementation for DESCRIPTOR, which is what lets
            // asInterface find it through queryLocalInterface in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IUpgradeService asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy, so callers must null-check the
            // result.
            if (obj == null) {
                return null;
            }
            // Non-null only when the binder lives in this process and was attached with this
            // descriptor; calls then go straight to the object with no Parcel marshalling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IUpgradeService) {
                return (IUpgradeService) iin;
            }
            // Remote binder: each call is marshalled through the Proxy below.
            return new Proxy(obj);
        }

        /**
         * Returning itself makes the Stub its own binder, so a same-process asInterface lookup
         * gets back this exact object.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches by code. Each case verifies the token, reads arguments in exactly the order
         * the matching Proxy method wrote them, invokes the implementation, and writes an empty
         * success header so that the client's readException returns normally.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Standard descriptor query from the framework, answered without enforceInterface
                // because the caller may not yet know the token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_QUERY:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads a string, a string list, then the callback binder, mirroring
                    // Proxy.query; the binder is wrapped back into an IQueryCallback before the
                    // call.
                    this.query(data.readString(), data.createStringArrayList(), com.ralsadex.app.upgrade.service.IQueryCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_DOWNLOAD:
                    data.enforceInterface(DESCRIPTOR);
                    // Worked order for download: a client call download("p", 42L, "c", cb) writes
                    // the token, "p", 42, "c" and cb's binder, and these reads consume them in
                    // that sequence; reading the long before the first string would misalign every
                    // later value.
                    this.download(data.readString(), data.readLong(), data.readString(), com.ralsadex.app.upgrade.service.IUpgradeCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_INSTALL:
                    data.enforceInterface(DESCRIPTOR);
                    this.install(data.readString(), data.readLong(), data.readString(), com.ralsadex.app.upgrade.service.IUpgradeCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_INSTALLWAPKPATH:
                    data.enforceInterface(DESCRIPTOR);
                    // Four strings and then the binder; here the second argument is a String,
                    // unlike the long appKey read for download and install.
                    this.installWithApkPath(data.readString(), data.readString(), data.readString(), data.readString(), com.ralsadex.app.upgrade.service.IUpgradeCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_QUERYSELFUPDATEPLAN:
                    data.enforceInterface(DESCRIPTOR);
                    this.querySelfUpdatePlan(data.readString(), data.readString(), com.ralsadex.app.upgrade.service.IQueryCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_STARTSELFUPDATE:
                    data.enforceInterface(DESCRIPTOR);
                    this.startSelfUpdate(data.readString(), data.readLong(), com.ralsadex.app.upgrade.service.IUpgradeCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_QUERYSELFEXUPDATEPLAN:
                    data.enforceInterface(DESCRIPTOR);
                    this.queryExSelfUpdatePlan(data.readString(), data.readString(), com.ralsadex.app.upgrade.service.IQueryExCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_GETTASKSTATUS:
                    data.enforceInterface(DESCRIPTOR);
                    this.getTaskStatus(data.readString(), data.readLong(), com.ralsadex.app.upgrade.service.IQueryExCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
            }
            // Other codes go to Binder's default handling, which returns false for an unrecognised
            // code; the client sees this as transact returning false.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IUpgradeService {
            /**
             * Process-wide fallback consulted when transact returns false; it can be set at most
             * once, through Stub.setDefaultImpl.
             */
            public static IUpgradeService sDefaultImpl;

            /**
             * Remote binder also returned by asBinder, so passing this proxy on passes the
             * original binder rather than a wrapper.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void query(String position, List<String> packages, IQueryCallback callback) {
                // Both parcels come from the framework pool and are returned in the finally block
                // whether the call succeeds, falls back or throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Token goes first so the service's enforceInterface can validate it before
                    // any argument is read.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(position);
                    _data.writeStringList(packages);
                    // A null callback is written as a null binder instead of failing here.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flags 0 makes this a blocking two-way call: the thread waits until the
                    // service's onTransact returns and the reply is filled.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_QUERY, _data, _reply, 0);
                    // False means the service did not handle the code; with a default registered,
                    // the same arguments go to it and the reply is ignored, otherwise execution
                    // continues to readException.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().query(position, packages, callback);
                        return;
                    }
                    // Rethrows an exception that the service wrote into the reply; after
                    // writeNoException it returns with no effect.
                    _reply.readException();
                } catch (RemoteException e) {
                    // A RemoteException, such as one for a dead service process, is propagated
                    // unchecked through rethrow because the interface methods declare no throws
                    // clause.
                    throw rethrow(e);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void download(String position, long appKey, String category, IUpgradeCallback callback) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(position);
                    // Written as string, long, string, binder; this order must match the
                    // TRANSACTION_DOWNLOAD case in onTransact.
                    _data.writeLong(appKey);
                    _data.writeString(category);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = mRemote.transact(TRANSACTION_DOWNLOAD, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().download(position, appKey, category, callback);
                        return;
                    }
                    _reply.readException();
                } catch (RemoteException e) {
                    throw rethrow(e);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void install(String position, long appKey, String category, IUpgradeCallback callback) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(position);
                    _data.writeLong(appKey);
                    _data.writeString(category);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // install sends the same argument shape as download and only the code differs,
                    // so swapping the two codes would run the other operation without any error.
                    boolean _status = mRemote.transact(TRANSACTION_INSTALL, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().install(position, appKey, category, callback);
                        return;
                    }
                    _reply.readException();
                } catch (RemoteException e) {
                    throw rethrow(e);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void installWithApkPath(String position, String appKey, String apkPath, String category, IUpgradeCallback callback) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(position);
                    _data.writeString(appKey);
                    _data.writeString(apkPath);
                    _data.writeString(category);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = mRemote.transact(TRANSACTION_INSTALLWAPKPATH, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().installWithApkPath(position, appKey, apkPath, category, callback);
                        return;
                    }
                    _reply.readException();
                } catch (RemoteException e) {
                    throw rethrow(e);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void querySelfUpdatePlan(String position, String category, IQueryCallback callback) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(position);
                    _data.writeString(category);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = mRemote.transact(TRANSACTION_QUERYSELFUPDATEPLAN, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().querySelfUpdatePlan(position, category, callback);
                        return;
                    }
                    _reply.readException();
                } catch (RemoteException e) {
                    throw rethrow(e);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startSelfUpdate(String position, long appKey, IUpgradeCallback callback) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(position);
                    _data.writeLong(appKey);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = mRemote.transact(TRANSACTION_STARTSELFUPDATE, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().startSelfUpdate(position, appKey, callback);
                        return;
                    }
                    _reply.readException();
                } catch (RemoteException e) {
                    throw rethrow(e);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void queryExSelfUpdatePlan(String position, String category, IQueryExCallback callback) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(position);
                    _data.writeString(category);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // queryExSelfUpdatePlan and querySelfUpdatePlan send identical parcels; only
                    // the transaction code and the callback type tell them apart.
                    boolean _status = mRemote.transact(TRANSACTION_QUERYSELFEXUPDATEPLAN, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().queryExSelfUpdatePlan(position, category, callback);
                        return;
                    }
                    _reply.readException();
                } catch (RemoteException e) {
                    throw rethrow(e);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The first string and the long fill the same slots that the service reads as position
             * and appKey for getTaskStatus.
             */
            @Override
            public void getTaskStatus(String category, long taskId, IQueryExCallback callback) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(category);
                    _data.writeLong(taskId);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = mRemote.transact(TRANSACTION_GETTASKSTATUS, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().getTaskStatus(category, taskId, callback);
                        return;
                    }
                    _reply.readException();
                } catch (RemoteException e) {
                    throw rethrow(e);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // Rethrows a checked exception without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The unchecked cast to T is erased at run time, so the original exception object
                // is thrown unchanged; the RuntimeException return type only lets callers write
                // throw rethrow(e) to satisfy flow analysis.
                throw (T) thrown;
            }
        }

        /**
         * Registers the fallback Proxy uses; a call made after a non-null one was set throws
         * IllegalStateException, and a null argument leaves the slot empty and returns false.
         */
        public static boolean setDefaultImpl(IUpgradeService impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns the registered fallback, or null when none was set; Proxy consults it only after
         * transact returns false.
         */
        public static IUpgradeService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: every method returns without touching its callback, so it can serve as
     * the fallback passed to setDefaultImpl.
     */
    class Default implements IUpgradeService{
        @Override
        public void query(String position, List<String> packages, IQueryCallback callback)  {

        }

        @Override
        public void download(String position, long appKey, String category, IUpgradeCallback callback)  {

        }

        @Override
        public void install(String position, long appKey, String category, IUpgradeCallback callback)  {

        }

        @Override
        public void querySelfUpdatePlan(String position, String category, IQueryCallback callback)  {

        }

        @Override
        public void startSelfUpdate(String position, long appKey, IUpgradeCallback callback)  {

        }

        @Override
        public void installWithApkPath(String position, String appKey, String apkPath, String category, IUpgradeCallback callback)  {

        }

        @Override
        public void queryExSelfUpdatePlan(String position, String category, IQueryExCallback callback)  {

        }

        @Override
        public void getTaskStatus(String position, long appKey, IQueryExCallback callback) {

        }

        @Override
        public IBinder asBinder() {
            // Returns null because no Binder backs this object; it works only as an in-process
            // object, not as something sent through a Parcel.
            return null;
        }
    }
}
