/*
 * Sticky service that the system restarts after killing it. It gives every bind request a new,
 * empty LocalBinder, and on destroy it releases its public EndpointSession.
 */
package com.bilibili.bmmcarnival.api;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import bl.EndpointSession;

public class EndpointService extends Service {

    public EndpointSession session;

    public boolean running = false;

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onDestroy() {
        releaseSession();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    public class LocalBinder extends Binder {
    }

    /**
     * Returns at once unless running is set. Otherwise it releases the session's surface, drops
     * both listeners and the session, then clears running, so repeated calls do nothing. Because
     * it is synchronized, two concurrent callers cannot both pass the running check.
     */
    private synchronized void releaseSession() {
        if (!running) {
            return;
        }
        if (session != null) {
            if (session.surface != null) {
                session.surface.release();
                session.surface = null;
            }
            session.playerListener = null;
            session.stateListener = null;
            session = null;
        }
        running = false;
    }


}
