/*
 * Holds a subzone module item's views through its generated binding, plus a nullable exposure
 * helper that callers attach to each holder.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter

import android.view.View

import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.tab.databinding.TabItemOgvSubzoneBinderBinding

class OGVSubZoneModuleViewHolder(itemView: View) :
    BaseViewHolder<TabItemOgvSubzoneBinderBinding>(itemView, TabItemOgvSubzoneBinderBinding::class.java) {
    /** 曝光帮助类 */
    var exposeHelper: RecyclerViewItemExposeHelper? = null
}
