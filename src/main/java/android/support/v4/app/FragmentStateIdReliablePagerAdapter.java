/*
 * Keeps one fragment per stable item id for a ViewPager, so pages follow their items when the data
 * is reordered. instantiateItem creates or reuses a fragment for the id that getItemId gives a
 * position. destroyItem saves that fragment's instance state under its id and removes it.
 * finishUpdate commits the one transaction both methods share. getItemPosition maps a live
 * fragment back through its id with positionOfItemId, and saveState and restoreState carry both
 * the saved states and the live fragments across recreation, keyed by id.
 */
package android.support.v4.app;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentStateIdReliablePagerAdapter extends PagerAdapter {
    private static final boolean DBG = false;
    private static final String TAG = "ReliablePagerAdapter";
    /**
     * Live fragments keyed by item id; an entry exists from instantiateItem until destroyItem
     * removes it.
     */
    private SparseArray<Fragment> mFragments = new SparseArray();
    /**
     * Instance states of destroyed fragments, keyed by item id, handed back when the same id is
     * instantiated again.
     */
    private SparseArray<Fragment.SavedState> mSavedState = new SparseArray();
    /**
     * Shared by instantiateItem and destroyItem until finishUpdate commits it; null while nothing
     * is pending.
     */
    private FragmentTransaction mCurTransaction = null;
    private Fragment mCurrentPrimaryItem = null;
    private final FragmentManager mFragmentManager;

    protected abstract Fragment getItem(int i);

    protected abstract int getItemId(int i);

    /**
     * Maps an item id back to its current position; getItemPosition returns the result as is, so
     * it must follow PagerAdapter's position values.
     */
    protected abstract int positionOfItemId(int i);

    public FragmentStateIdReliablePagerAdapter(FragmentManager fm) {
        this.mFragmentManager = fm;
    }

    public void startUpdate(ViewGroup container) {
    }

    public Object instantiateItem(ViewGroup container, int position) {
        int id = getItemId(position);
        // Reuse goes by id, not position: a fragment still live for this id is returned without
        // being added to the transaction again.
        Fragment fragment = (Fragment) this.mFragments.get(id);
        if (fragment != null) {
            return fragment;
        }
        if (this.mCurTransaction == null) {
            this.mCurTransaction = this.mFragmentManager.beginTransaction();
        }
        fragment = getItem(position);
        Fragment.SavedState fss = (Fragment.SavedState) this.mSavedState.get(id);
        if (fss != null) {
            // The Bundle inside the saved state needs the fragment's class loader before it is
            // read, or custom Parcelable values in it cannot be unmarshalled.
            if (fss.mState != null) {
                fss.mState.setClassLoader(fragment.getClass().getClassLoader());
            }
            fragment.setInitialSavedState(fss);
        }
        // New pages start hidden; setPrimaryItem turns the menu and the user-visible hint on for
        // the page that becomes current.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        this.mFragments.put(id, fragment);
        this.mCurTransaction.add(container.getId(), fragment);
        return fragment;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (this.mCurTransaction == null) {
            this.mCurTransaction = this.mFragmentManager.beginTransaction();
        }
        // The id comes from where the fragment was stored rather than from getItemId, because
        // after a data change the position may map to another id; the position is used only when
        // the fragment is not found.
        int index = this.mFragments.indexOfValue(fragment);
        int id = index >= 0 ? this.mFragments.keyAt(index) : getItemId(position);
        // Saving before removal lets a later instantiateItem for the same id restore the page's
        // state.
        this.mSavedState.put(id, this.mFragmentManager.saveFragmentInstanceState(fragment));
        this.mFragments.remove(id);
        this.mCurTransaction.remove(fragment);
    }

    public void finishUpdate(ViewGroup container) {
        if (this.mCurTransaction != null) {
            // commitAllowingStateLoss lets paging proceed after the host saved its state, and
            // executePendingTransactions applies the adds and removes at once instead of later on
            // the main loop.
            this.mCurTransaction.commitAllowingStateLoss();
            this.mCurTransaction = null;
            this.mFragmentManager.executePendingTransactions();
        }
    }

    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    /**
     * Returns null when nothing is saved and no fragment is live. Otherwise saved states go under
     * "states", and each live fragment is stored by the manager under "i" plus its id, for example
     * "i42" for id 42.
     */
    public Parcelable saveState() {
        Bundle state = null;
        if (this.mSavedState.size() > 0) {
            state = new Bundle();
            state.putSparseParcelableArray("states", this.mSavedState);
        }
        for (int i = 0; i < this.mFragments.size(); i++) {
            Fragment f = (Fragment) this.mFragments.valueAt(i);
            if (state == null) {
                state = new Bundle();
            }
            this.mFragmentManager.putFragment(state, "i" + this.mFragments.keyAt(i), f);
        }
        return state;
    }

    public int getItemPosition(Object object) {
        int index = this.mFragments.indexOfValue((Fragment) object);
        if (index >= 0) {
            return positionOfItemId(this.mFragments.keyAt(index));
        }
        // -2 is PagerAdapter.POSITION_NONE, so the pager drops a fragment this adapter no longer
        // holds.
        return -2;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            // Both maps are cleared first so entries from before recreation do not mix with the
            // restored ones.
            this.mSavedState.clear();
            this.mFragments.clear();
            SparseArray<Fragment.SavedState> states = bundle.getSparseParcelableArray("states");
            if (states != null) {
                for (int i = 0; i < states.size(); i++) {
                    this.mSavedState.put(states.keyAt(i), states.valueAt(i));
                }
            }
            for (String key : bundle.keySet()) {
                // The prefix test skips the "states" key; each "i" key is parsed back to its id,
                // so "i42" restores under id 42.
                if (key.startsWith("i")) {
                    int id = Integer.parseInt(key.substring(1));
                    Fragment f = this.mFragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        f.setMenuVisibility(false);
                        this.mFragments.put(id, f);
                    } else {
                        Log.w(TAG, "Bad fragment at key " + key);
                    }
                }
            }
        }
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // The flags change only when the primary fragment changes: the old one loses menu and
        // visible hint, the new one gains them, and a null object just clears the old one.
        if (fragment != this.mCurrentPrimaryItem) {
            if (this.mCurrentPrimaryItem != null) {
                this.mCurrentPrimaryItem.setMenuVisibility(false);
                this.mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            this.mCurrentPrimaryItem = fragment;
        }
    }
}
