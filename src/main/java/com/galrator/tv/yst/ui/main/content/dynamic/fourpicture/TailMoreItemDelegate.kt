/*
 * Binds the tail "more" card of a recycler list. onCreateViewHolder inflates the layout into a
 * TailViewHolder, which looks up its icon, title and subtitle once. Each bind stores the item as
 * the view's tag, loads the optional overlay image, fills the text, sets the icon tint and its
 * focus behaviour, and sends clicks to the callback. setPageParams keeps page-level values, which
 * the overridden properties return as given, or as an empty string when null.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.fourpicture

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.ColorRes
import app.core.IdRes
import app.core.LayoutIds
import app.core.ViewIds
import com.bilibili.lib.image.TvImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.ui.main.content.dynamic.BaseItemViewBinder
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.util.parseColor
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.setTopMargin
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.YsttabChoicenessItemTailMoreBinding

class TailMoreItemDelegate(private val cardCallback: ChoicenessCardItemCallback?) : BaseItemViewBinder<TailMoreViewData, TailMoreItemDelegate.TailViewHolder>() {

    /**
     * Read only through the overrides below, which turn null into an empty string.
     */
    private var scmidPage: String? = ""
    private var scenePage: String? = ""
    private var sceneModule: String? = ""
    override var categoryMeta: CategoryMeta? = null

    override val scmid: String get() {
        return scmidPage ?: ""
    }

    override val regionPage: String get() {
        return scenePage ?: ""
    }

    override val regionSceneModule: String get() {
        return sceneModule ?: ""
    }

    override val cardShowEventId: String get() {
        return "ott-platform.ott-region.card.all.show"
    }

    override val cardClickEventId: String get() {
        return "ott-platform.ott-region.card.all.click"
    }

    override fun onBindViewHolder(holder: TailViewHolder, item: TailMoreViewData) {
        super.onBindViewHolder(holder, item)
        holder.itemView.setTag(IdRes.item_data, item)
        // With no raw data the tag is still set, but text, listeners and top margin are left
        // unchanged.
        val recommend = item.raw ?: return

        // Only a non-empty URL is loaded; otherwise the icon is not touched.
        if (!recommend.overImg.isNullOrEmpty()) {
            TvImageLoader.get().displayImage(recommend.overImg, holder.ivIcon)
        }

        setupItemView(holder, item)
        holder.binding?.flViewMoreFocusState?.setTopMargin(item.topMargin ?: 0)
    }

    private fun setupItemView(holder: TailViewHolder, data: TailMoreViewData?){
        // The parameter is nullable, so both null checks are repeated here.
        data ?: return
        val recommend = data.raw ?: return
        holder.tvTitle?.text = recommend.title ?: ""
        with(holder.tvSubtitle) {
            // A blank subtitle such as "  " hides the view instead of showing empty space.
            if (recommend.subTitle.isNullOrBlank()) {
                setVisible(false)
            } else {
                setVisible(true)
                text = recommend.subTitle
            }
        }

        // This starts with the unfocused tint so the icon matches the listener's unfocused state
        // before focus ever changes.
        holder.binding?.ivIcon?.setColorFilter(parseColor("#B1B1B1"))
        // Each bind replaces the previous listeners, so they always act on the latest bound item.
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            holder.binding?.ivIcon?.setColorFilter(
                if (hasFocus) res2Color(ColorRes.grey_white) else parseColor("#B1B1B1"))
        }
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not when the item is bound, so it
            // follows later moves; after removal it can be RecyclerView.NO_POSITION.
            cardCallback?.onItemClick(data, holder.bindingAdapterPosition)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TailViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        val view = inflater.inflate(LayoutIds.ysttab_choiceness_item_tail_more, parent, false)
        return TailViewHolder(view, this)
    }

    fun setPageParams(
        scmidPage: String?,
        scenePage: String?,
        sceneModule: String?,
        categoryMeta: CategoryMeta?
    ) {
        this.scmidPage = scmidPage
        this.scenePage = scenePage
        this.sceneModule = sceneModule
        this.categoryMeta = categoryMeta
    }

    class TailViewHolder(itemView: View, binder: BaseItemViewBinder<*, *>? = null) : BaseItemViewBinder.BaseItemViewHolder(itemView,binder) {
        val ivIcon: SimpleDraweeView = itemView.findViewById(ViewIds.iv_icon)
        val tvTitle: TextView = itemView.findViewById(ViewIds.tv_title)
        val tvSubtitle: TextView = itemView.findViewById(ViewIds.tv_subtitle)
        // binds against the holder's item view
        val binding: YsttabChoicenessItemTailMoreBinding? by ViewBindingBinder(YsttabChoicenessItemTailMoreBinding::class.java) { itemView }
    }
}
