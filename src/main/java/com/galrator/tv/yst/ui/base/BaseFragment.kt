package com.galrator.tv.yst.ui.base

/**
 * Base of the app's fragments: the visibility replay (setUserVisibleCompat), activity-result
 * callbacks and permission results come from the library fragment it extends.
 */
abstract class BaseFragment : com.bilibili.lib.ui.BaseFragment()
