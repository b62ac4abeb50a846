/*
 * Starts an Activity class through a fluent builder. The with, add, options, forResult and
 * overrideTransition methods collect the settings, then call() builds an explicit Intent and
 * launches it. The launcher is chosen in this order: the fragment if one is set, otherwise the
 * context when it is an Activity (using startActivityForResult), otherwise a plain startActivity
 * on the context. The Unsupported variant never builds an intent and only reports through the
 * unsupported handler or the log.
 */
package com.bilibili.lib.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;

public class ActivityRoute extends Route {
    protected final Class<? extends Activity> mActivityClass;
    @Nullable
    protected Fragment mFragment;
    protected Uri mData;
    protected int mFlags;
    protected Bundle mOptions = null;
    /**
     * -1 means no result is requested; Android treats a negative request code in
     * startActivityForResult like a plain start.
     */
    protected int mRequestCode = -1;
    /**
     * -1 means no override for that direction; the transition override runs when either value has
     * been set.
     */
    protected int mEnterAnim = -1;
    protected int mOutAnim = -1;

    public ActivityRoute(Uri uri, Class<? extends Activity> clazz) {
        super(uri);
        mActivityClass = clazz;
    }

    @Override
    public <T> T call() {
        // Without a context, the fragment's activity is used and stored in mContext. An NPE is
        // thrown if there is no fragment either, or if the fragment is not attached and
        // getActivity returns null.
        if (mContext == null) {
            if (mFragment == null) {
                throw new NullPointerException("Cannot open activity without context and fragment.");
            }
            else {
                mContext = mFragment.getActivity();
                if (mContext == null) {
                    throw new NullPointerException("Context is null.");
                }
            }
        }
        final Intent intent = new Intent(mContext, mActivityClass);
        if (mData != null) {
            intent.setData(mData);
        }
        // Flags are the OR of every add() call; zero adds nothing.
        intent.addFlags(mFlags);
        intent.putExtras(mExtras);
        if (mFragment != null) {
            // The fragment wins even when an Activity context was also given, so the result is
            // delivered to the fragment rather than the activity.
            mFragment.startActivityForResult(intent, mRequestCode, mOptions);
            if (mEnterAnim != -1 || mOutAnim != -1) {
                mFragment.getActivity().overridePendingTransition(mEnterAnim, mOutAnim);
            }
        } else {
            if (mContext instanceof Activity) {
                // The options overload is used only above API level 16; at or below that level,
                // mOptions is dropped.
                if (Build.VERSION.SDK_INT > 16) {
                    ((Activity) mContext).startActivityForResult(intent, mRequestCode, mOptions);
                } else {
                    ((Activity) mContext).startActivityForResult(intent, mRequestCode);
                }
                if (mEnterAnim != -1 || mOutAnim != -1) {
                    ((Activity) mContext).overridePendingTransition(mEnterAnim, mOutAnim);
                }
            } else {
                // From a context that is not an Activity, the request code, options and transition
                // are all ignored. Android generally requires FLAG_ACTIVITY_NEW_TASK in this case,
                // and only add() can supply it.
                mContext.startActivity(intent);
            }
        }
        // Nothing is returned from a launch, so every caller gets null.
        return null;
    }

    @Override
    public void open() {
        super.open();
    }

    @Override
    String dump() {
        return "ActivityRoute { uri:" + getUri() + ", context:" + mContext + ",extras:" + mExtras + ", target:" + mActivityClass + "}";
    }

    @Override
    public <T> T getTarget() {
        return (T) mActivityClass;
    }

    public ActivityRoute with(Fragment fragment) {
        mFragment = fragment;
        return this;
    }

    public ActivityRoute with(Activity activity) {
        // The activity becomes the route context; no fragment is set by this call.
        super.with(activity);
        return this;
    }

    public ActivityRoute with(Uri data) {
        mData = data;
        return this;
    }

    public ActivityRoute add(int intentFlag) {
        // Flags accumulate: add(0x1).add(0x4) leaves mFlags at 0x5.
        mFlags |= intentFlag;
        return this;
    }

    @Override
    public ActivityRoute with(Bundle extras) {
        super.with(extras);
        return this;
    }

    public ActivityRoute options(Bundle options) {
        mOptions = options;
        return this;
    }

    public ActivityRoute forResult(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public ActivityRoute overrideTransition(int enterResId, int exitResId) {
        mEnterAnim = enterResId;
        mOutAnim = exitResId;
        return this;
    }

    static ActivityRoute unsupported(Uri uri) {
        return new Unsupported(uri);
    }

    @VisibleForTesting
    static class Unsupported extends ActivityRoute {

        public Unsupported(Uri uri) {
            // The activity class is null, which is harmless because both call and open are
            // overridden and never build an Intent.
            super(uri, null);
        }

        @Override
        public void open() {
            if (mOnUnsupported != null) {
                mOnUnsupported.unsupported(mContext, getUri(), mExtras);
            } else {
                Logger.w("Unsupported activity route for uri " + getUri());
            }
        }

        @Override
        public <T> T call() {
            open();
            return null;
        }

        @Override
        String dump() {
            return "UnsupportedActivityRoute { uri:" + getUri() + ", context:" + mContext + ",extras:" + mExtras + "}";
        }
    }
}
