/*
 * Carries an activity result across the one-second delay LoadingActivity posts, then hands it to a
 * ResultDelivery on the UI thread.
 */
package com.ralsadex.auth.util;

import android.content.Intent;

public class ActivityResultTask implements Runnable {
    public final LoadingActivity activity;
    public final int requestCode;
    public final int resultCode;
    public final Intent data; 
    
    public ActivityResultTask(LoadingActivity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
        // If this already runs on the UI thread, runOnUiThread executes ResultDelivery at once
        // instead of queuing it.
        this.activity.runOnUiThread(new ResultDelivery(this)); 
    }
}
