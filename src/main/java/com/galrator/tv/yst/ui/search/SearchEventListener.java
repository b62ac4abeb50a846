package com.galrator.tv.yst.ui.search;

import android.view.KeyEvent;
import android.view.View;

/**
 * 搜索控制事件监听
 * */
public interface SearchEventListener {

    void hideKeyboard();

    Boolean dispatchKeyEvent(KeyEvent event, View lastFocus);

    void onSearchStart();

    /**
     * Called when the page has scrolled into view and key handling resumes; nothing by default.
     */
    default void onScrollSettled() {
    }

    /**
     * 搜索类
     * */
    interface SearchController{
        /**
         * 是否允许搜索
         * */
        boolean setCanSearch(boolean canSearch);

        void search(String keyword, String mSearchType, String mCurOrderName, int delay,
                    ActionCallback actionCallback);

        boolean hasResults();

        void requestRefresh();
    }

    /**
     * Single-method callback that a search reports completion through.
     */
    interface ActionCallback{
        void onComplete();
    }
}
