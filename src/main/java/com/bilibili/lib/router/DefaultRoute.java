/*
 * A Route that simply hands back the mapped object: call and getTarget both return it, and open
 * does nothing. The Unsupported variant holds null, so its call returns null, while its open
 * reports through the unsupported handler or the log.
 */
package com.bilibili.lib.router;

import android.net.Uri;
import android.support.annotation.VisibleForTesting;

class DefaultRoute extends Route {
    protected final Object mObject;

    public DefaultRoute(Uri uri, Object o) {
        super(uri);
        mObject = o;
    }

    @Override
    public <T> T call() {
        // The cast is unchecked, so a type mismatch surfaces as a ClassCastException at the
        // caller.
        return (T) mObject;
    }

    @Override
    String dump() {
        return "DefaultRoute { uri:" + getUri() + ", context:" + mContext + ",extras:" + mExtras + ", target:" + mObject + "}";
    }

    @Override
    public <T> T getTarget() {
        return (T) mObject;
    }

    @Deprecated
    @Override
    public void open() {
        //Not supported
    }

    static DefaultRoute unsupported(Uri uri) {
        return new Unsupported(uri);
    }

    @VisibleForTesting
    static class Unsupported extends DefaultRoute {

        public Unsupported(Uri uri) {
            super(uri, null);
        }

        @Override
        public void open() {
            if (mOnUnsupported != null) {
                mOnUnsupported.unsupported(mContext, getUri(), mExtras);
            } else {
                Logger.w("Unsupported default route for uri " + getUri());
            }
        }
    }
}
