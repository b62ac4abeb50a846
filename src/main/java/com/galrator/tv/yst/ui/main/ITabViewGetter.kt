/*
 * Exposes a tab's title container and content views, either of which may be null.
 */
package com.galrator.tv.yst.ui.main

import android.view.View

interface ITabViewGetter {
    fun getTitleContainer(): View?
    fun getContent(): View?
}
