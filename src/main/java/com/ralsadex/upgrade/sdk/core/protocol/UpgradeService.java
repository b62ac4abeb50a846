/*
 * Manages a binding to the upgrade service, found by resolving an implicit intent action, and
 * queues requests until the binder is ready. transmit sends at once when the state is
 * TRANSMISSION. Otherwise it queues the request and calls connect, which moves to CONNECTING and
 * calls bindService; onServiceConnected then stores the IUpgradeService proxy and switches to
 * TRANSMISSION, flushing the queue through the abstract transmitInternal. Every request passed to
 * transmit is also recorded until CLOSE, where each gets onTransmissionClose and both lists are
 * emptied. changeState calls itself to chain BIND_ERROR into CLOSE.
 */
package com.ralsadex.upgrade.sdk.core.protocol;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ralsadex.app.upgrade.service.IUpgradeService;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;
import com.ralsadex.upgrade.sdk.core.util.Utils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * [补充说明]:
 * 1、升级服务
 * 2、实现远程服务绑定、断开绑定、状态更新
 */
public abstract class UpgradeService {
    public static final int SUPPORT_VERSION_1 = 1;
    public static final int SUPPORT_VERSION_2 = 2;

    private Context context;
    private Intent serviceIntent;
    private Intent extendIntent;

    private BindingConnection connection;
    private State state = State.IDLE;

    /**
     * Copy-on-write lists let the flush and close loops iterate over a snapshot while entries are
     * removed or added.
     */
    private final CopyOnWriteArrayList<ITransmissionRequest<?, ?>> pendingRequests;
    private final CopyOnWriteArrayList<ITransmissionRequest<?, ?>> sentRequests;//所有发送的请求

    protected IUpgradeService service;

    public UpgradeService(Context context) {
        this.context = context;
        pendingRequests = new CopyOnWriteArrayList<>();
        sentRequests = new CopyOnWriteArrayList<>();
    }

    /**
     * The intent is built once and cached, and support is reported whenever Utils can turn it into
     * an explicit intent.
     */
    protected boolean isExtendSupported() {
        if (extendIntent == null) {
            extendIntent = new Intent("com.ralsadex.app.upgrade.service.support_extend");
        }
        return Utils.createExplicitFromImplicitIntent(context, extendIntent) != null;
    }

    public synchronized void connect() {
        LogUtil.d("connect()");
        if (context == null) return;
        // Returning early while binding or bound keeps repeated transmit calls from binding again;
        // requests queued in the meantime go out once the connection is made.
        if (state == State.CONNECTING || state == State.TRANSMISSION) return;
        // The connection object is created once and reused, so disconnect unbinds the same
        // instance that was bound.
        if (connection == null) {
            connection = new BindingConnection();
        }
        changeState(State.CONNECTING, State.CONNECTING);
    }

    public synchronized void disconnect() {
        LogUtil.d("disconnect()");
        // Errors from unbindService, such as unbinding a connection that was never bound, are
        // printed, and disconnect carries on.
        if (context != null && connection != null) {
            try {
                context.unbindService(connection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        service = null;
        changeState(State.CLOSE, State.CLOSE);
        // With context cleared, any later connect returns at its first check, so this instance
        // cannot bind again.
        context = null;
    }

    public boolean isAvailable() {
        if (serviceIntent == null) {
            serviceIntent = new Intent("com.ralsadex.app.upgrade.service.action");
        }
        return Utils.createExplicitFromImplicitIntent(context, serviceIntent) != null;
    }

    public void transmit(ITransmissionRequest<?, ?> transmissionRequest) {
        LogUtil.d("transmit:" + transmissionRequest);
        if (isConnected()) {
            transmitInternal(transmissionRequest);
        } else {
            pendingRequests.add(transmissionRequest);
            connect();
        }
        // The request is recorded in both cases, so CLOSE can notify it even if it was already
        // sent.
        sentRequests.add(transmissionRequest);
    }

    public abstract void transmitInternal(ITransmissionRequest<?, ?> transmissionRequest);

    protected void changeState(State state, Object detail) {
        LogUtil.d("changeState:" + this.state + "=>" + state);
        synchronized (this) {
            this.state = state;
        }
        switch (state) {
            case CONNECTING:
                LogUtil.d("start bindService");
                try {
                    if (serviceIntent == null) {
                        serviceIntent = new Intent("com.ralsadex.app.upgrade.service.action");
                    }
                    Intent intent = Utils.createExplicitFromImplicitIntent(context, serviceIntent);
                    // If no service resolves, or bindService returns false, the state goes through
                    // BIND_ERROR straight to CLOSE, which notifies and drops every recorded
                    // request.
                    if (intent == null) {
                        changeState(State.BIND_ERROR, "bindService intent is null");
                        break;
                    }
                    boolean result = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                    if (!result) {
                        changeState(State.BIND_ERROR, "the service can not be found");
                    }
                } catch (Exception e) {
                    changeState(State.BIND_ERROR, "bindService exception:" + e.toString());
                }
                break;
            case BIND_ERROR:
                if (detail != null) LogUtil.e(detail.toString());
                changeState(State.CLOSE, State.CLOSE);
                break;
            case CALL_ERROR:
                // CALL_ERROR only logs its detail and leaves both lists and the binding as they
                // are.
                if (detail != null) LogUtil.e("call:" + detail.toString());
                break;
            case TRANSMISSION:
                // The queued requests are taken off the pending list and sent directly; transmit
                // already recorded them in sentRequests.
                for (ITransmissionRequest<?, ?> request : pendingRequests) {
                    pendingRequests.remove(request);
                    transmitInternal(request);
                }
                break;
            case CLOSE:
                for (ITransmissionRequest<?, ?> request : sentRequests) {
                    request.onTransmissionClose();
                }
                sentRequests.clear();
                pendingRequests.clear();
                break;
            case IDLE:
            default:
                break;
        }
    }

    public synchronized boolean isConnected() {
        return state == State.TRANSMISSION;
    }

    protected enum State {
        IDLE, CONNECTING, TRANSMISSION, BIND_ERROR, CALL_ERROR, CLOSE;
    }

    //绑定监听
    private class BindingConnection implements ServiceConnection {
        @Override
        public void onBindingDied(ComponentName name) {
            LogUtil.d("onBindingDied:" + name);
            // Any loss of the binding ends in CLOSE, so recorded requests are told that the
            // transmission closed.
            changeState(State.CLOSE, State.CLOSE);
        }

        @Override
        public void onNullBinding(ComponentName name) {
            LogUtil.d("onNullBinding:" + name);
            changeState(State.CLOSE, State.CLOSE);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.d("onServiceConnected:" + name + ",  IBinder:" + service);
            // asInterface wraps the raw binder so that subclasses can call the service through the
            // protected field.
            UpgradeService.this.service = IUpgradeService.Stub.asInterface(service);
            changeState(State.TRANSMISSION, State.TRANSMISSION);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.d("onServiceDisconnected:" + name);
            changeState(State.CLOSE, State.CLOSE);
        }
    }
}
