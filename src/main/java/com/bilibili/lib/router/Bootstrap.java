package com.bilibili.lib.router;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.annotation.WorkerThread;

import bl.ub;

/**
 * Bootstrap defines callbacks for initialization lifecycle.
 */
@Deprecated
public abstract class Bootstrap extends ub{

    /**
     * Adapts the launch callbacks of this class to a {@link ub.a}.
     */
    @Deprecated
    public static abstract class Launch extends Bootstrap {

        /**
         * A new adapter is created on each call. Each method forwards its arguments unchanged to
         * this instance.
         */
        ub.a compat() {
            return new ub.a() {
                @Override
                public void bootInProcess(@NonNull Context context, @Nullable String processName) {
                    Launch.this.bootInProcess(context, processName);
                }

                @Override
                public void launchWithUI(@NonNull Context context, @Nullable String processName) {
                    // Forwarding does not switch threads, so whoever invokes the adapter must keep
                    // the UI and worker thread contracts declared below.
                    Launch.this.launchWithUI(context, processName);
                }

                @Override
                public void launchWithWorker(@NonNull Context context, @Nullable String processName) {
                    Launch.this.launchWithWorker(context, processName);
                }
            };
        }

        /**
         * Initialization done on the UI thread.
         *
         * @param context     Context
         * @param processName Process name
         */
        @UiThread
        public abstract void launchWithUI(@NonNull Context context, @Nullable String
                processName);

        /**
         * Initialization done on a worker thread.
         *
         * @param context     Context
         * @param processName Process name
         */
        @WorkerThread
        public abstract void launchWithWorker(@NonNull Context context, @Nullable String
                processName);
    }


}
