/*
 * Keeps a listener list and the page that was last shown. The page view callbacks call
 * dispatchVisibility after each report: it notifies every listener in order and then updates a
 * weak reference to the current page. getCurrentPage returns null once no page is visible or once
 * the page has been garbage-collected.
 */
package com.bilibili.pvtracker;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PageStateManager {
    /**
     * Volatile with double-checked locking, so only one instance is created and other threads see
     * it fully built.
     */
    private static volatile PageStateManager sInstance;

    public static PageStateManager getInstance() {
        if (sInstance == null) {
            synchronized (PageStateManager.class) {
                if (sInstance == null) {
                    sInstance = new PageStateManager();
                }
            }
        }
        return sInstance;
    }

    public interface PageVisibleListener {
        default void onPageInVisible(IPage page) {
        }

        void onPageVisible(IPage page);
    }

    /**
     * Copy-on-write lets a listener add or remove listeners during dispatch; the running loop
     * keeps iterating the old snapshot.
     */
    private final List<PageVisibleListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Held weakly so a destroyed activity or fragment is not kept in memory.
     */
    private WeakReference<IPage> mCurrentPage;

    IPage getCurrentPage() {
        WeakReference<IPage> currentPage = mCurrentPage;
        return currentPage != null ? currentPage.get() : null;
    }

    void dispatchVisibility(IPage page, boolean visible) {
        for (PageVisibleListener listener : mListeners) {
            if (visible) {
                listener.onPageVisible(page);
            } else {
                listener.onPageInVisible(page);
            }
        }

        if (visible) {
            mCurrentPage = new WeakReference<>(page);
        } else {
            // Hiding a page clears the current page only if that same object is the current one,
            // so a late pause of an older page does not erase a newer one.
            WeakReference<IPage> currentPage = mCurrentPage;
            if (currentPage != null && page == currentPage.get()) {
                mCurrentPage = null;
            }
        }
    }

    void addListener(PageVisibleListener listener) {
        if (listener != null) {
            // Duplicates are checked with equals, so adding the same listener twice leaves one
            // entry and it is notified once.
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }

    void removeListener(PageVisibleListener listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
    }
}
