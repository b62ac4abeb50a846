/*
 * Wraps an Action as a route, so opening a URI runs code instead of starting a screen. call()
 * builds a RouteParams from the context, URI and extras inherited from Route and returns the
 * action's result. open() runs call() and passes the result to the optional callback. The nested
 * Unsupported variant has no action: opening it goes to the inherited unsupported handler if one
 * is set, otherwise it logs a warning.
 */
package com.bilibili.lib.router;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

public class ActionRoute<Result> extends Route {
    protected final Action<Result> mAction;
    @Nullable
    protected Action.Callback<Result> mCallback;

    public ActionRoute(Uri uri, Action<Result> action) {
        super(uri);
        mAction = action;
    }

    /**
     * Only open() uses the callback; call() returns the result directly. A later call replaces the
     * earlier callback, and passing null clears it.
     */
    public ActionRoute with(Action.Callback<Result> callback) {
        mCallback = callback;
        return this;
    }

    @Override
    public ActionRoute with(Bundle extras) {
        super.with(extras);
        return this;
    }

    @Override
    public Result call() {
        // A fresh RouteParams is built on each invocation, so the action sees the context and
        // extras held at that moment.
        return mAction.act(new RouteParams(mContext, getUri(), mExtras));
    }

    @Override
    public void open() {
        Result result = call();
        if (mCallback != null) {
            mCallback.onActionDone(result);
        }
    }

    @Override
    String dump() {
        return "ActionRoute { uri:" + getUri() + ", context:" + mContext + ",extras:" + mExtras + ", target:" + mAction + ", callback:" + mCallback + "}";
    }

    @Override
    public <T> T getTarget() {
        // Routes made by ActionRouteFactory hold an ActionWrapper, so it is unwrapped here. The
        // caller gets back the registered Action instance, or the Action class when the target was
        // registered by class.
        if (mAction instanceof ActionRouteFactory.ActionWrapper) {
            ActionRouteFactory.ActionWrapper wrapper = (ActionRouteFactory.ActionWrapper) mAction;
            return wrapper.mAction != null ? (T) wrapper.mAction : (T) wrapper.mActionClass;
        }
        // The cast to T is unchecked, so a mismatched type shows up as a ClassCastException where
        // the caller assigns the result.
        return (T) mAction;
    }

    static ActionRoute unsupported(Uri uri) {
        return new Unsupported(uri);
    }

    @VisibleForTesting
    static class Unsupported extends ActionRoute<Object> {

        public Unsupported(Uri uri) {
            super(uri, null);
        }

        @Override
        public void open() {
            if (mOnUnsupported != null) {
                mOnUnsupported.unsupported(mContext, getUri(), mExtras);
            } else {
                Logger.w("Unsupported action route for uri " + getUri());
            }
        }

        @Override
        public Object call() {
            // Delegates to open() so both entry points report the unsupported URI the same way,
            // and returns null rather than throwing.
            open();
            return null;
        }
    }
}
