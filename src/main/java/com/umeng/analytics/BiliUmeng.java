/*
 * Starts the analytics agent. init sets three AnalyticsConfig flags at once, posts the remaining
 * agent setup to HandlerThreads queue 2, and registers lifecycle callbacks that pass every paused
 * and resumed activity to MobclickAgent. setChannel forwards a channel string to AnalyticsConfig.
 */
package com.umeng.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.bilibili.droid.thread.HandlerThreads;

public final class BiliUmeng {

    /**
     * Read when the posted runnable runs, not when init is called, so a value set before that
     * point still applies.
     */
    public static boolean enabled;

    public static void init(final Context context) {
        AnalyticsConfig.k = false;
        AnalyticsConfig.m = true;
        AnalyticsConfig.j = true;
        HandlerThreads.post(2, new Runnable() {
            @Override
            public void run() {
                MobclickAgent.f(enabled);
                MobclickAgent.g(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
                // This extra call is made only on API 23 and above.
                if (Build.VERSION.SDK_INT >= 23) {
                    MobclickAgent.e(false);
                }
            }
        });

        final Context appContext = context.getApplicationContext();
        // If the application context is not an Application, no lifecycle callbacks are registered
        // and no pause or resume reports are made.
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(new AnalyticsCallback());
        }
    }

    public static void setChannel(String channel) {
        AnalyticsConfig.b(channel);
    }

    static class AnalyticsCallback implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}

        /**
         * Each activity pause is reported, with no filtering by activity type.
         */
        @Override
        public void onActivityPaused(Activity activity) {
            MobclickAgent.c(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            MobclickAgent.d(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override
        public void onActivityStarted(Activity activity) {}

        @Override
        public void onActivityStopped(Activity activity) {}
    }
}
