/*
 * Watches focus changes across a view tree and, on the all_tv search tab, shows or hides the host
 * fragment's cover and operate views. The choice depends on whether the newly focused list item
 * lies in the leading rows, as decided by shouldShowHeader. The child fragment is held weakly, so
 * a listener that outlives it returns without doing anything.
 */
package com.galrator.tv.yst.ui.search.my

import com.galrator.tv.yst.ui.main.search.my.SearchResultHostFragment
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference

class SearchResultFocusListener(private val fragmentRef: WeakReference<SearchResultChildFragment>) : ViewTreeObserver.OnGlobalFocusChangeListener {
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        val fragment = fragmentRef.get()
        if (fragment == null || fragmentRef.get() == null) {
            return
        }
        val hostFragment = fragment.getParentFragment() as? SearchResultHostFragment
        if (hostFragment == null) {
            return
        }
        // The listener only acts when the host has a keyword or an operate value.
        if (!TextUtils.isEmpty(hostFragment.keyword) || hostFragment.operate != null) {
            if (newFocus != null && fragment.searchType == "all_tv") {
                // Focus landing outside the child's list rows leaves both views as they are.
                if (fragment.recyclerView?.findContainingViewHolder(newFocus) != null) {
                    val pos = fragment.recyclerView?.findContainingViewHolder(newFocus)?.layoutPosition ?: -1
                    val show: Boolean = SearchResultLayoutHelper.Companion.shouldShowHeader(pos, fragment.layoutManager, fragment.recyclerView, hostFragment.results)
                    hostFragment.setCoverVisibility(if (show) View.VISIBLE else View.GONE)
                    hostFragment.setOperateVisibility(if (show) View.VISIBLE else View.GONE)
                    return
                }
            }
            return
        }
    }
}
