/*
 * Reuses OGVGuessYouLikeBinder for the child region's guess-you-like module. Creating and binding
 * views is handed to it, and the title's bottom margin is then changed.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import android.content.Context
import android.view.ViewGroup

import app.core.DimenRes3

import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter.OGVGuessYouLikeBinder
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.tab.databinding.TabItemOgvSubzoneBinderBinding

class ChildRegionGuessYouLikeBinder : ItemViewDelegate<MainRecommendV3, BaseViewHolder<TabItemOgvSubzoneBinderBinding>>() {
    private val delegate = OGVGuessYouLikeBinder()

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
    ): BaseViewHolder<TabItemOgvSubzoneBinderBinding> = delegate.onCreateViewHolder(context, parent)

    override fun onBindViewHolder(
        holder: BaseViewHolder<TabItemOgvSubzoneBinderBinding>,
        item: MainRecommendV3,
    ) {
        // The delegate binds first so that the margin set next overrides its value. px_22 is
        // converted to pixels, and reassigning layoutParams makes the view lay out again with the
        // new margin.
        delegate.onBindViewHolder(holder, item)
        (holder.binding as? TabItemOgvSubzoneBinderBinding)?.tvTitle?.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = TvUtils.getDimensionPixelSize(DimenRes3.px_22)
            layoutParams = params
        }
    }
}
