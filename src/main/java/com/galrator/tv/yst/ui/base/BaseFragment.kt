package com.galrator.tv.yst.ui.base

import tv.danmaku.android.log.BLog

/**
 * Base of the app's fragments: the visibility replay (setUserVisibleCompat), activity-result
 * callbacks and permission results come from the library fragment it extends.
 */
abstract class BaseFragment : com.bilibili.lib.ui.BaseFragment() {
    /**
     * The host activity's periodic refresh (BaseActivity.timerRefresh) handed on to its page;
     * force refreshes even what the page keeps cached.
     */
    open fun timerRefresh(force: Boolean) {
        BLog.i(javaClass.simpleName, "timerRefresh force:$force")
    }
}
