/*
 * ViewHolder base that implements FocusSearchListener with neutral answers. It never intercepts,
 * offers no next focus, is not multi-focus, and returns the hit view itself as its default focus.
 * RecyclerViewFocusSearcher therefore treats it like a plain item until a subclass overrides
 * these.
 */
package com.vallevan.lib.key.focus.rv

import android.view.View
import androidx.viewbinding.ViewBinding
import app.core.FocusSearchListener
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.key.focus.search.FocusSearchArgs

open class FocusSearchViewHolder<T : ViewBinding>(itemView: View, viewBindingClass: Class<T>?) :
    BaseViewHolder<T>(itemView, viewBindingClass), FocusSearchListener {

    override fun onInterceptFocusSearch(
        currentFocusView: View?,
        direction: Int,
        args: FocusSearchArgs
    ): Boolean {
        return false
    }

    override fun getDefaultFocusView(view: View?, direction: Int, args: FocusSearchArgs): View? {
        return view
    }

    override fun isMultipleFocus(): Boolean {
        return false
    }

    override fun onFocusSearch(view: View?, direction: Int, args: FocusSearchArgs): View? {
        return null
    }

}
