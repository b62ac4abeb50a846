/*
 * Starts WebView preloading when the service gets a start command. It takes a config from the
 * Intent, keeps it in a field and hands it to PreloadManager. If
 * WebViewPreloadHelper.shouldPreload agrees, it preloads the Intent's URL list and then calls
 * preloadAll. The config field outlives each command, so a later Intent without a config reuses
 * the earlier one. Binding is not offered.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.preload;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;

import bl.PreloadWebViewProvider;

import com.bilibili.lib.tribe.core.internal.Hooks;
import com.bilibili.opd.app.bizcommon.context.WebViewPreloadConfig;
import com.bilibili.opd.app.bizcommon.hybridruntime.utils.WebViewPreloadHelper;

import java.util.ArrayList;

public class WebViewPreloadServiceV2 extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both returns use 0, which is Service.START_STICKY_COMPATIBILITY; a null Intent does no
        // work.
        if (intent == null)
            return 0;

        Bundle extras = intent.getExtras();
        // The stored config changes only when the key is present; a present key holding null sets
        // the field to null, and the next check turns that into DEFAULT.
        if (extras != null && extras.containsKey("extra_key_preload_config")) {
            preloadConfig = extras.getParcelable("extra_key_preload_config");//preloadConfig maybe null
        }
        if (preloadConfig == null) {
            preloadConfig = WebViewPreloadConfig.DEFAULT;//if preloadConfig == null , use default
        }

        PreloadManager.getInstance().setConfig(preloadConfig);

        // URL preloading runs before preloadAll, and both depend on this one check.
        if (WebViewPreloadHelper.shouldPreload(preloadConfig, this)) {
            preloadUrls(intent);
            WebViewPreloadHelper.preloadAll(preloadConfig);
        }
        return 0;
    }

    /**
     * preload the page list carried by the intent
     *
     * @param intent which include the page list
     */
    private void preloadUrls(Intent intent) {
        Bundle extras = intent.getExtras();
        // Without the url-list key nothing is preloaded here, though preloadAll still runs
        // afterwards.
        if (extras != null && extras.containsKey("extra_key_url_list")) {
            ArrayList urlList = extras.getParcelableArrayList("extra_key_url_list");
            PreloadManager.getInstance().preload(urlList, new PreloadWebViewProvider(getApplicationContext()));
        }
    }

    @Nullable
    private WebViewPreloadConfig preloadConfig = null;


    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void superAttachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is first passed through Hooks.hookAttachContext, and the result is what
        // reaches the superclass.
        superAttachBaseContext(Hooks.hookAttachContext(this, newBase));
    }
}
