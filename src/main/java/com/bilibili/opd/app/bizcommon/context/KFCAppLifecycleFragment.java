/*
 * Passes the fragment's attach, detach, pause and resume callbacks to the lifecycle delegate from
 * getLifecycleDelegate(), along with the host activity.
 */
package com.bilibili.opd.app.bizcommon.context;

import android.app.Activity;

public abstract class KFCAppLifecycleFragment extends KFCFragment implements AppLifecycleListener, PageLifecycleAware {
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attach reaches the delegate after super has run. Detach, pause and resume reach it
        // before super runs.
        getLifecycleDelegate().dispatchAttach(activity);
    }

    @Override
    public void onDetach() {
        getLifecycleDelegate().dispatchDetach(getActivity());
        super.onDetach();
    }

    @Override
    public void onPause() {
        getLifecycleDelegate().dispatchPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        getLifecycleDelegate().dispatchResume(getActivity());
        super.onResume();
    }
}
