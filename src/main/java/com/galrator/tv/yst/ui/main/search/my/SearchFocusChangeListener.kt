package com.galrator.tv.yst.ui.main.search.my

import android.view.View
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference

/**
 * Forwards global focus changes to a result tab. The tab is held weakly, so a listener left
 * registered on the view tree does not keep it alive.
 */
class SearchFocusChangeListener(
    private val fragmentRef: WeakReference<SearchResultChildFragment>
) : ViewTreeObserver.OnGlobalFocusChangeListener {
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        fragmentRef.get()?.onGlobalFocusChanged(oldFocus, newFocus)
    }
}
