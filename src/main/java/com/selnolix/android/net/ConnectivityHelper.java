/*
 * A broadcast receiver whose constructor and onReceive both throw RuntimeException, so no instance
 * can be created or run.
 */
package com.selnolix.android.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectivityHelper extends BroadcastReceiver {
    public ConnectivityHelper (Context context) { throw new RuntimeException("stub"); }
    @Override
    public void onReceive (Context context, Intent intent) { throw new RuntimeException("stub"); }
}
