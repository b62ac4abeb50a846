/*
 * A started service that stops itself when a broadcast with ACTION_KILL_SERVICE arrives. onCreate
 * registers an inner receiver for that action. The receiver calls the onKill hook and then
 * stopSelf, and onDestroy unregisters it. onBind returns null, so the service cannot be bound.
 */
package com.bilibili.base;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import tv.danmaku.android.log.BLog;

public class ExitKillService extends Service {
    public static final String ACTION_KILL_SERVICE = "action.kill.service";
    private KillServiceReceiver killServiceReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        if (killServiceReceiver == null) {
            killServiceReceiver = new KillServiceReceiver();
        }
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps do
        // not reach it; older versions get no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(killServiceReceiver, new IntentFilter(ACTION_KILL_SERVICE), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(killServiceReceiver, new IntentFilter(ACTION_KILL_SERVICE));
        }
    }


    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (killServiceReceiver != null) {
            this.unregisterReceiver(killServiceReceiver);
            killServiceReceiver = null;
        }
    }

    class KillServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BLog.i("service: " + ExitKillService.this + " stopSelf");
            // onKill runs before stopSelf, so a subclass can do its cleanup while the service is
            // still running.
            onKill();
            stopSelf();
        }
    }

    public void onKill() {
        // override
    }
}
