/*
 * A started service that stops itself when an ACTION_KILL_SERVICE broadcast arrives. onCreate
 * registers an inner receiver whose onReceive logs, runs the onKill hook and then calls stopSelf,
 * and onDestroy unregisters that receiver. Binding is refused: onBind returns null.
 */
package com.bilibili.droid;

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
    private KillServiceReceiver killReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        if (killReceiver == null) {
            killReceiver = new KillServiceReceiver();
        }
        // The receiver lives exactly as long as the service: registered here, unregistered in
        // onDestroy. An ACTION_KILL_SERVICE broadcast it accepts stops this service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From TIRAMISU on, the receiver is registered as not exported, so only broadcasts
            // sent by this app reach it.
            registerReceiver(killReceiver, new IntentFilter(ACTION_KILL_SERVICE), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(killReceiver, new IntentFilter(ACTION_KILL_SERVICE));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (killReceiver != null) {
            unregisterReceiver(killReceiver);
            // Nulling the field lets a later onCreate build a fresh receiver and keeps a second
            // onDestroy from unregistering twice.
            killReceiver = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Hook run just before stopSelf; subclasses can override it to release their work, and the
     * base does nothing.
     */
    public void onKill() {
        //do nothing
    }

    class KillServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BLog.i("service: " + ExitKillService.this + " stopSelf");
            onKill();
            stopSelf();
        }
    }
}
