/*
 * Base holder for top bar items: a BaseViewHolder over a ViewBinding type that also carries a
 * settable ViewHolderAnimator, null until assigned.
 */
package com.galrator.tv.yst.topbar.view.ui.delegate

import android.view.View
import androidx.viewbinding.ViewBinding
import app.core.ViewHolderAnimator
import com.galrator.tv.yst.widget.BaseViewHolder

open class BaseTopBarHolder<T: ViewBinding>(itemView: View, vc: Class<T>?) : BaseViewHolder<T>(itemView, vc) {
    var item: ViewHolderAnimator? = null
}
