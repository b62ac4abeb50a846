/*
 * Tracks page views for fragments from two sources: fragment resume and pause events, and page
 * changes in attached ViewPagers. Both feed reportFragment, which starts or ends a view with
 * PageViewTracker and then dispatches visibility to PageStateManager. Counts are kept per instance
 * under event id plus hashCode: 0 before the first view and 1 after it. Pager switches report with
 * a forced count of 0. While mIgnoringLifecycle is set, resume and pause events are skipped so
 * that a caller can drive reports through reportCurrentPage instead.
 */
package com.bilibili.pvtracker;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

class FragmentPvCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

    /**
     * Same key scheme and meaning as the activity counts, but reportFragment writes 1 when a view
     * starts, not when it ends.
     */
    private Map<String, Integer> mPvCounts = new HashMap<>();

    /**
     * Key of the fragment whose view was started last; it is cleared whenever any fragment view
     * ends.
     */
    private String mCurrentEventKey = "";
    private boolean mIgnoringLifecycle = false;
    /**
     * Set by the first attachPager call and never cleared here; it is passed to every fragment
     * view start that follows.
     */
    private boolean mPagerAttached = false;

    /**
     * Weak keys let a discarded pager drop out of the map. The listener is held weakly too,
     * because the pager's own listener list already keeps it alive.
     */
    private Map<ViewPager, WeakReference<ViewPager.OnPageChangeListener>> mPagerListeners = new WeakHashMap<>();

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        super.onFragmentCreated(fm, f, savedInstanceState);
        if (f instanceof IPvTracker) {
            String eventId = getFragmentEventId(f);
            if (!TextUtils.isEmpty(eventId) && mPvCounts != null) {
                mPvCounts.put(eventId + f.hashCode(), 0);
            }
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        super.onFragmentDestroyed(fm, f);
        if (f instanceof IPvTracker) {
            if (mPvCounts != null) {
                String eventId = getFragmentEventId(f);
                if (TextUtils.isEmpty(eventId)) return;
                mPvCounts.remove(eventId + f.hashCode());
            }
        }
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        super.onFragmentPaused(fm, f);
        if (mIgnoringLifecycle) return;
        // Only the fragment that its pager marks as visible, and that is not hidden itself or
        // through any ancestor, produces a lifecycle report.
        if (f.getUserVisibleHint() && !isFragmentInvisible(f)) {
            String eventId = getFragmentEventId(f);
            if (!TextUtils.isEmpty(eventId)) {
                reportFragment(f, false, false);
            }
        }
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        super.onFragmentResumed(fm, f);
        if (mIgnoringLifecycle) return;
        if (f.getUserVisibleHint() && !isFragmentInvisible(f)) {
            String eventId = getFragmentEventId(f);
            if (!TextUtils.isEmpty(eventId)) {
                reportFragment(f, true, false);
            }
        }
    }

    private String getFragmentEventId(Fragment fragment) {
        String eventId = "";
        if (fragment instanceof IPvTracker) {
            eventId = ((IPvTracker) fragment).getPvEventId();
        }
        return eventId;
    }

    @Nullable
    private Fragment getFragmentAt(PagerAdapter adapter, int position) {
        Fragment ret = null;
        if (position >= 0 && position < adapter.getCount()) {
            if (adapter instanceof FragmentPagerAdapter) {
                ret = ((FragmentPagerAdapter) adapter).getItem(position);
            } else if (adapter instanceof FragmentStatePagerAdapter) {
                ret = ((FragmentStatePagerAdapter) adapter).getItem(position);
            }
        }
        return ret;
    }

    /**
     * Treats null as invisible, and a fragment as invisible when it or any parent up the chain is
     * hidden.
     */
    private boolean isFragmentInvisible(Fragment f) {
        if (f == null) {
            return true;
        }
        Fragment parent = f.getParentFragment();
        if (parent != null) {
            return f.isHidden() || isFragmentInvisible(parent);
        }
        return f.isHidden();
    }

    /**
     * Reports the pager's current item with a forced count of 0; with no matching fragment,
     * reportFragment returns at once.
     */
    public void reportCurrentPage(ViewPager pager, boolean visible) {
        if (pager == null) return;
        PagerAdapter adapter = pager.getAdapter();
        int position = pager.getCurrentItem();
        Fragment fragment = getFragmentAt(adapter, position);
        reportFragment(fragment, visible, true);
    }

    public void attachPager(final ViewPager pager) {
        if (pager == null) return;
        mPagerAttached = true;
        // Removing the listener from an earlier attach keeps the same pager from reporting each
        // page change more than once.
        WeakReference<ViewPager.OnPageChangeListener> weakRef = mPagerListeners.get(pager);
        if (weakRef != null) {
            ViewPager.OnPageChangeListener listener = weakRef.get();
            if (listener != null) {
                pager.removeOnPageChangeListener(listener);
            }
        }
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            // Starts from the page showing at attach time, so the first selection can end the view
            // of that page.
            int lastPosition = pager.getCurrentItem();

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                Fragment selected = getFragmentAt(pager.getAdapter(), position);
                Fragment lastSelected = getFragmentAt(pager.getAdapter(), lastPosition);
                if (lastSelected != null) {
                    // Ends the view of the page being left and resets its count to 0, so coming
                    // back to it later reports it as a fresh view.
                    reportFragment(lastSelected, false, true);
                    String eventId = getFragmentEventId(lastSelected);
                    if (!TextUtils.isEmpty(eventId)) {
                        String key = eventId + lastSelected.hashCode();
                        mPvCounts.put(key, 0);
                    }
                }
                // The new page is only reported when neither it nor any parent fragment is hidden.
                if (selected != null && !isFragmentInvisible(selected)) {
                    reportFragment(selected, true, true);
                }
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mPagerListeners.put(pager, new WeakReference<>(listener));
        pager.addOnPageChangeListener(listener);
    }

    //resetCount : 为 true 时以 0 作为 count 上报
    public void reportFragment(@Nullable Fragment f, boolean visible, boolean resetCount) {
        if (f == null) return;
        if (f instanceof IPvTracker) {
            IPvTracker pvTracker = (IPvTracker) f;
            if (!pvTracker.shouldReport()) return;
            String eventId = pvTracker.getPvEventId();
            Bundle extras = pvTracker.getPvExtra();
            if (!TextUtils.isEmpty(eventId) && mPvCounts != null) {
                // For example an event id of "feed" and hashCode 42 give the key "feed42", which
                // every method here must build the same way.
                String key = eventId + f.hashCode();
                int pvCount = 0;
                if (mPvCounts.get(key) != null) {
                    pvCount = mPvCounts.get(key);
                }
                if (visible) {
                    mCurrentEventKey = key;
                    if (resetCount) {
                        PageViewTracker.getInstance().startFragmentPv(key, eventId, extras, 0, mPagerAttached);
                    } else {
                        PageViewTracker.getInstance().startFragmentPv(key, eventId, extras, pvCount, mPagerAttached);
                    }
                    // Any visible report leaves the count at 1, so a later lifecycle resume
                    // without a reset reports 1.
                    if (pvCount != 1) {
                        mPvCounts.put(key, 1);
                    }
                } else {
                    PageViewTracker.getInstance().endPv(key);
                    mCurrentEventKey = "";
                }
                // 进行 PageState 分发
                PageStateManager.getInstance().dispatchVisibility((IPage) f, visible);
            }
        } else {
            // 未实现 IPvTracker 的 fragment
            FragmentActivity activity = f.getActivity();
            // For a fragment that does not implement IPvTracker, visibility is dispatched for its
            // hosting activity instead, but only when that activity implements IPvTracker.
            if(activity instanceof IPvTracker) {
                // activity状态分发
                PageStateManager.getInstance().dispatchVisibility((IPage) activity, visible);
            }
        }
    }

    /**
     * Resets the tracker's current key to 0 only when this map holds it; the next lifecycle resume
     * of that fragment then reports 0.
     */
    public void resetCurrentPv() {
        String key = PageViewTracker.getInstance().getCurrentPvKey();
        if (TextUtils.isEmpty(key)) return;
        if (mPvCounts.containsKey(key)) {
            mPvCounts.put(key, 0);
        }
    }

    public boolean isIgnoringLifecycle() {
        return mIgnoringLifecycle;
    }

    /**
     * While true, resume and pause events produce no reports; page changes in attached pagers and
     * direct calls still report.
     */
    public void setIgnoringLifecycle(boolean ignoringLifecycle) {
        mIgnoringLifecycle = ignoringLifecycle;
    }

    public void setCurrentEventKey(String eventKey) {
        mCurrentEventKey = eventKey;
    }

    public String getCurrentEventKey() {
        return mCurrentEventKey;
    }
}
