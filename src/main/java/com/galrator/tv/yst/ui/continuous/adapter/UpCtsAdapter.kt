/*
 * Binds auto-play cards from BaseCtsAdapter's items into UpCtsVh cells. Each cell shows the card's
 * horizontal cover and title, and the card itself is stored in the item view's tag so it can be
 * read back from the view.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.AutoPlayListener2
import app.core.LayoutRes
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.main.MainHot
import com.galrator.tv.yst.player.facade.data.AutoPlayDisplay
import com.galrator.tv.yst.support.ImageUrlHelper

class UpCtsAdapter(private val listener: AutoPlayListener2) : BaseCtsAdapter() {

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        // Items that are not AutoPlayDisplay are skipped, so a recycled cell keeps whatever cover
        // and title it showed before.
        if (items[position] !is AutoPlayDisplay) {
            return
        }
        if (vh is UpCtsVh) {
            val data: AutoPlayDisplay = items[position] as AutoPlayDisplay
            TvImageLoader.get().displayImage(ImageUrlHelper.forHorizontalCover(data.cover), vh.getSvCover())

            var info: MainHot? = data.hot
            if (info != null) {
                TextUtils.isEmpty(info.archive_view)
                TextUtils.isEmpty(info.pub_data)
            }
            vh.getTvTitle().text = data.title
            vh.itemView.tag = data
        }
    }

    override fun onCreateViewHolder(rv: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = LayoutInflater.from(rv.context).inflate(LayoutRes.recycler_item_up_cts, rv, false)
        return UpCtsVh(view, listener)
    }
}
