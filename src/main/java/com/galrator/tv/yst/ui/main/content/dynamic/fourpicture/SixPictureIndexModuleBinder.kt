/*
 * Binds a six-picture index card: a cover and an overlay image, each loaded at a fixed pixel size,
 * with the item model stored as a tag on the views. Page-level report parameters are stored
 * through setPageParams and read back through the overridden scmid, regionPage and
 * regionSceneModule properties. The two event ids are constant. Because the parameters live on the
 * binder, one setPageParams call covers every card it binds from then on.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.fourpicture

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.DimenRes
import app.core.ItemIds
import app.core.LayoutIds
import app.core.ViewIds
import com.bilibili.lib.image.TvImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.dynamic.BaseItemViewBinder
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel

/**
 * Six-picture index adapter
 */
class SixPictureIndexModuleBinder : BaseItemViewBinder<ChoicenessCardItemModel, SixPictureIndexModuleBinder.SixPictureIndexViewHolder>() {
    /**
     * These fields are shared by all holders this binder creates. Until setPageParams runs, they
     * keep their initial values.
     */
    private var scmidPage: String? = ""
    private var scenePage: String? = ""
    private var sceneModule: String? = ""
    private var meta: CategoryMeta? = null
    /**
     * Sizes are resolved once, when the binder is built. The cover is requested at px_260 by
     * px_134 and the overlay at px_260 by px_174.
     */
    private val px260 = TvUtils.getDimensionPixelSize(DimenRes.px_260)
    private val px134 = TvUtils.getDimensionPixelSize(DimenRes.px_134)
    private val px174 = TvUtils.getDimensionPixelSize(DimenRes.px_174)

    fun setPageParams(scmidPage: String?, scenePage: String?, sceneModule: String?, meta: CategoryMeta?) {
        this.scmidPage = scmidPage
        this.scenePage = scenePage
        this.sceneModule = sceneModule
        this.meta = meta
    }

    override fun onBindViewHolder(holder: SixPictureIndexViewHolder, item: ChoicenessCardItemModel) {
        super.onBindViewHolder(holder, item)
        item.raw?.let { raw ->
            holder.itemView.setTag(ItemIds.item_data, item)
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forCustom(raw.cover, px260, px134),
                holder.indexCover
            )
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forCustom(raw.overImg, px260, px174),
                holder.indexOverlay
            )
            // The cover gets the item as well, under the ViewIds key, while itemView uses the
            // ItemIds key. Code that reads the tag must look up the key that matches the view it
            // holds.
            holder.indexCover.setTag(ViewIds.item_data, item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SixPictureIndexViewHolder {
        // The holder receives this binder as its binder argument, which is passed on to
        // BaseItemViewHolder.
        return SixPictureIndexViewHolder(
            inflater.inflate(LayoutIds.item_index_six, parent, false),
            this
        )
    }

    class SixPictureIndexViewHolder(
        itemView: View,
        binder: BaseItemViewBinder<*, *>? = null
    ) : BaseItemViewBinder.BaseItemViewHolder(itemView, binder) {
        val indexCover: SimpleDraweeView = itemView.findViewById(ViewIds.index_cover)
        val indexOverlay: SimpleDraweeView = itemView.findViewById(ViewIds.index_overlay)
    }

    /**
     * A null passed to setPageParams is mapped here by the elvis operator, so these non-null
     * properties never return null.
     */
    override val scmid: String
        get() = scmidPage ?: ""

    override val regionPage: String
        get() = scenePage ?: ""

    /**
     * The show and click event ids are fixed strings, the same for every card this binder shows.
     */
    override val cardShowEventId: String
        get() = "ott-platform.ott-region.card.all.show"

    override val cardClickEventId: String
        get() = "ott-platform.ott-region.card.all.click"

    override val regionSceneModule: String
        get() = sceneModule ?: ""
}
