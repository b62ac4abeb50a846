/*
 * Process-wide singleton that binds to a remote account service and hands its IAccountController
 * to waiting callbacks. connect stores the connection callback and application context and, when
 * there is no controller and no bind under way, starts bindService; the ServiceConnection then
 * sets or clears the controller, flushes pendingCallbacks and notifies the ConnectionCallback. The
 * connecting flag stops overlapping binds and is cleared by each connection callback and by a
 * failed bind. A WeakHandler on the main looper routes messages: what 99 with an ApiCall releases
 * the call, what 4 unbinds. unbindRemote depends on a prior connect for its context.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.smartisanos.giant.account.IAccountController;

import java.util.concurrent.CopyOnWriteArrayList;

public class SmtServiceConnectManager implements WeakHandler.MessageListener {

    /**
     * On connection each queued callback gets onAccountLoaded with the controller, on a failed
     * bind each gets onFailed with code 798; the list is emptied in both cases. Copy-on-write lets
     * it be iterated while another thread adds to it without ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<AccountCallback> pendingCallbacks;//等待连接中的回调
    private IAccountController accountController;//远程服务
    private ConnectionCallback callback;//状态回调
    /**
     * Volatile because onBindingDied and onNullBinding write it without holding the lock.
     */
    private volatile boolean connecting;//是否正在连接

    /**
     * Volatile so the double-checked locking in getInstance never sees a partly built instance.
     */
    private static volatile SmtServiceConnectManager instance = null;
    /**
     * Bound to the main looper; delivered messages come back through onMessage.
     */
    protected final WeakHandler handler;
    private CallDispatcher dispatcher;
    /**
     * Application context stored by connect and later used by unbindRemote.
     */
    private Context context;

    private SmtServiceConnectManager() {
        handler = new WeakHandler(Looper.getMainLooper(), this);
        pendingCallbacks = new CopyOnWriteArrayList<>();
        dispatcher = new CallDispatcher();
    }

    /**
     * A false result from bindService means no connection callback will follow, so failure is
     * reported here: waiting callbacks get onFailed and are cleared, connecting is reset so a
     * later connect can retry, and the ConnectionCallback gets onConnectFailed. On true the
     * outcome arrives later through serviceConnection.
     */
    private boolean bindRemote(Context context) {
        
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.smartisanos.giant.account", "com.smartisanos.giant.account.service.AccountService"));
        intent.setAction("com.smartisanos.giant.account.service.AccountService");
        // BIND_AUTO_CREATE starts the remote service if it is not already running.
        boolean result = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        if (!result) {
            if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
                for (AccountCallback cb : pendingCallbacks) {
                    cb.onFailed(798, "bindService failed,please check permission or remote");
                }
                pendingCallbacks.clear();
            }
            connecting = false;
            if (callback != null) {
                callback.onConnectFailed("bindService failed");
            }
            AccountLog.e("SmtServiceConnectManager", "---bindService result=false\n---make sure the SmartisanAccountService app was been installed and have auto start permission");
        }
        AccountLog.e("SmtServiceConnectManager", "----connectRemote----result=" + result);
        return result;
    }

    /**
     * Code 99 acts only when obj is an ApiCall; a 99 carrying anything else falls through and, not
     * being 4, is ignored.
     */
    private void handleMessageInternal(Message msg) {
        int what = msg.what;
        if (what == 99) {
            if (msg.obj instanceof ApiCall) {
                ApiCall api = (ApiCall) msg.obj;
                handleDispatch(api);
                return;
            }
        }
        if (what == 4) {
            unbindRemote();
        }
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check, under the lock,
     * stops two threads that both saw null from each creating one.
     */
    public static SmtServiceConnectManager getInstance() {
        if (instance == null) {
            synchronized (SmtServiceConnectManager.class) {
                if (instance == null) {
                    instance = new SmtServiceConnectManager();
                }
            }
        }
        AccountLog.e("SmtServiceConnectManager", "version name:=1.0.2");
        return instance;
    }

    @Override
    public void onMessage(Message msg) {
        AccountLog.d("SmtServiceConnectManager", "message::" + msg);
        if (msg != null) {
            handleMessageInternal(msg);
        }
    }

    //记得释放资源
    private void handleDispatch(ApiCall apiCall) {
        // The success flag is only logged; the call is released whatever its result.
        boolean success = apiCall.isSuccess();
        AccountLog.i("----handleDispatch----apiCall=" + null + ",isSuccess=" + success);
        apiCall.release();
    }

    /**
     * Synchronized like connect and reset, so the controller, flag and callback cannot be changed
     * by them halfway through. Stub.asInterface turns the raw binder into the AIDL controller
     * interface.
     */
    private synchronized void onConnected(ComponentName name, IBinder service) {
        accountController = IAccountController.Stub.asInterface(service);
        if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
            for (AccountCallback callback : pendingCallbacks) {
                callback.onAccountLoaded(accountController);
            }
            pendingCallbacks.clear();
        }
        connecting = false;

        // Reads the callback into a local once so the null check and the call use the same
        // reference.
        ConnectionCallback cb = this.callback;
        if (cb != null) {
            cb.onConnected(name);
        }
    }

    /**
     * Clearing the controller lets the next connect bind again; pending callbacks are left as they
     * are.
     */
    private synchronized void onDisconnected(ComponentName name) {
        this.accountController = null;
        this.connecting = false;

        ConnectionCallback cb = this.callback;
        if (cb != null) {
            cb.onDisconnected(name);
        }
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            SmtServiceConnectManager.this.onConnected(name, service);
            AccountLog.e("SmtServiceConnectManager", "----onServiceConnected---service=" + service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            SmtServiceConnectManager.this.onDisconnected(name);
            AccountLog.e("SmtServiceConnectManager", "----onServiceDisconnected---");
        }

        // Unlike onServiceDisconnected, this and onNullBinding clear the controller and flag
        // without taking the lock and without notifying any callback.
        @Override
        public void onBindingDied(ComponentName name) {
            SmtServiceConnectManager.this.accountController = null;
            SmtServiceConnectManager.this.connecting = false;
            AccountLog.e("SmtServiceConnectManager", "----onBindingDied---");
        }

        @Override
        public void onNullBinding(ComponentName name) {
            SmtServiceConnectManager.this.accountController = null;
            SmtServiceConnectManager.this.connecting = false;
            AccountLog.e("SmtServiceConnectManager", "----onNullBinding---");
        }
    };

    /**
     * Always replaces the stored callback: if a bind is under way the new callback receives its
     * result, and if already connected nothing is sent to it, since onConnected fires only on a
     * new bind. A null context throws RuntimeException.
     */
    public synchronized void connect(Context context, ConnectionCallback callback) {

        if (context == null) {
            throw new RuntimeException("context can't be null when connect");
        }

        this.callback = callback;
        this.context = context.getApplicationContext();

        AccountLog.d("SmtServiceConnectManager", "service IsConnecting or isConnected:" + this.connecting);
        if (this.accountController == null) {
            AccountLog.d("SmtServiceConnectManager", "service is null");
            if (!connecting) {
                AccountLog.d("SmtServiceConnectManager", "Connecting...");
                this.connecting = true;
                bindRemote(this.context);
            }
        }
    }


    /**
     * Clears all connection state without unbinding; unbindRemote calls it after unbinding.
     */
    public synchronized void reset() {
        this.connecting = false;
        this.accountController = null;
        this.callback = null;
        this.pendingCallbacks.clear();
        AccountLog.d("SmtServiceConnectManager", "reset");
    }

    /**
     * Without a prior connect the context is null and this only logs. unbindService throws
     * IllegalArgumentException for a connection that is not bound; state is reset in either case.
     */
    public void unbindRemote() {
        if (context == null) {
            AccountLog.e("SmtServiceConnectManager", "------error client----context=null");
            return;
        }
        if (serviceConnection == null) {
            AccountLog.e("SmtServiceConnectManager", "------no need unBindService----ServiceConnection=null");
            return;
        }
        try {
            context.unbindService(serviceConnection);
            reset();
            AccountLog.d("SmtServiceConnectManager", "have already unbindService and clear service");
        } catch (IllegalArgumentException e) {
            reset();
            AccountLog.d("SmtServiceConnectManager", "have you bind Service? ----Exception：" + e.toString());
        }
    }

}
