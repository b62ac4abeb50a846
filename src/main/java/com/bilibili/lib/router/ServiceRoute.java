/*
 * Starts and stops an Android Service for a matched Uri. call() builds an Intent for the service
 * class carrying the route's extras and starts it, while close() stops the same class. A Context
 * must be set with with(Context) before either call, or a NullPointerException is thrown. The
 * nested Unsupported variant, built by unsupported(Uri), starts nothing and instead reports the
 * Uri to the OnUnsupported callback or the log.
 */
package com.bilibili.lib.router;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.VisibleForTesting;

/**
 * ServiceRoute 用于启动 Service
 */
public class ServiceRoute extends Route {

    protected final Class<? extends Service> mServiceClass;

    public ServiceRoute(Uri uri, Class<? extends Service> service) {
        super(uri);
        mServiceClass = service;
    }

    @Override
    public ServiceRoute with(Bundle extras) {
        super.with(extras);
        return this;
    }

    @Override
    public <T> T call() {
        if (mContext == null) {
            throw new NullPointerException("The context in ServiceRoute cannot be null while opening");
        }
        Intent intent = new Intent(mContext, mServiceClass);
        // All extras, including ROUTE_URI_ACT and the parsed values, travel to the service in the
        // Intent.
        intent.putExtras(mExtras);
        mContext.startService(intent);
        return null;
    }

    @Override
    public void open() {
        super.open();
    }

    @Override
    String dump() {
        return "ServiceRoute { uri:" + getUri() + ", context:" + mContext + ",extras:" + mExtras + ", target:" + mServiceClass + "}";
    }

    @Override
    public <T> T getTarget() {
        return (T) mServiceClass;
    }

    public void close() {
        if (mContext == null) {
            throw new NullPointerException("The context in ServiceRoute cannot be null while closing Service.");
        }
        Intent intent = new Intent(mContext, mServiceClass);
        // Stopping needs no extras; the Intent only names the class.
        mContext.stopService(intent);
    }

    static ServiceRoute unsupported(Uri uri) {
        return new Unsupported(uri);
    }

    @VisibleForTesting
    static class Unsupported extends ServiceRoute {

        public Unsupported(Uri uri) {
            super(uri, null);
        }

        @Override
        public void open() {
            if (mOnUnsupported != null) {
                mOnUnsupported.unsupported(mContext, getUri(), mExtras);
            } else {
                Logger.w("Unsupported service route for uri " + getUri());
            }
        }

        /**
         * call() forwards to open(), so neither method builds an Intent with the null service
         * class.
         */
        @Override
        public <T> T call() {
            open();
            return null;
        }

        @Override
        public void close() {
            Logger.w("Unsupported service route for uri " + getUri());
        }
    }
}
