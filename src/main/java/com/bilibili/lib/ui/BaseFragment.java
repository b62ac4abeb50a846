/*
 * Base fragment that turns the paging hint and the hide/show events into one setUserVisibleCompat
 * hook, and fans activity results out to registered callbacks. A hint that arrives before an
 * activity is attached is stored and replayed in onActivityCreated. Permission results are handed
 * to PermissionsChecker so that pending grant tasks can complete.
 */
package com.bilibili.lib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class BaseFragment extends Fragment {
    /**
     * Set when setUserVisibleHint runs with no activity; mLastUserVisibileHint then holds the
     * value to replay.
     */
    private boolean mNeedPendingUserVisibileHint = false;
    private boolean mLastUserVisibileHint = false;
    private boolean mCurrentHiddenStatus = false;

    /**
     * The concurrent queue lets a callback unregister itself during dispatch without a
     * ConcurrentModificationException. Duplicates are kept, so a callback registered twice runs
     * twice.
     */
    private ConcurrentLinkedQueue<IActivityResultCallback> mActivityResultCallbacks = new ConcurrentLinkedQueue<IActivityResultCallback>();
    @Nullable
    private Context mApplicationContext;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Seeds the hidden state so that onHiddenChanged reports only real changes.
        mCurrentHiddenStatus = isHidden();
        if(mNeedPendingUserVisibileHint) {
            setUserVisibleCompat(mLastUserVisibileHint);
            mNeedPendingUserVisibileHint = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each callback sees every result, whatever its request code; filtering is left to the
        // callback.
        for (IActivityResultCallback callback : mActivityResultCallbacks) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Stays null until the fragment is attached.
        mApplicationContext = activity.getApplicationContext();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // A repeated hidden value is ignored, so the hook fires once per change; for example,
        // hidden=true turns into setUserVisibleCompat(false).
        if (mCurrentHiddenStatus != hidden) {
            setUserVisibleCompat(!hidden);
            mCurrentHiddenStatus = hidden;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getActivity() == null) {
            mNeedPendingUserVisibileHint = true;
            mLastUserVisibileHint = isVisibleToUser;
        } else {
            setUserVisibleCompat(isVisibleToUser);
        }
    }

    /**
     * 判断Activity是否可用
     */
    protected boolean activityDie() {
        return getActivity() == null || getActivity().isFinishing() || getFragmentManager().isDestroyed();
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }

    /**
     * Empty by default; subclasses override it to react to visibility from either source.
     */
    protected void setUserVisibleCompat(boolean isVisibleToUser) {
        // do nothing
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super is not called; the result goes only to PermissionsChecker, which completes any
        // pending grant task for this code.
        PermissionsChecker.onPermissionResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 不通过{{@link #startActivityForResult(Intent, int)}}和{{@link #onActivityResult(int, int, Intent)}}的直接获取ActivityResult结果
     */
    public void registerActivityResultCallback(@NonNull IActivityResultCallback callback) {
        mActivityResultCallbacks.add(callback);
    }

    public void unregisterActivityResultCallback(IActivityResultCallback callback) {
        // Removes one occurrence; a callback added twice needs two calls.
        mActivityResultCallbacks.remove(callback);
    }

    public interface IActivityResultCallback {
        /**
         * @see BaseFragment#registerActivityResultCallback(IActivityResultCallback)
         */
        void onActivityResult(int requestCode, int resultCode, @Nullable final Intent data);
    }
}
