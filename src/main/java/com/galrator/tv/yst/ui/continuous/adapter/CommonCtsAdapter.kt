/*
 * Binds continuous-play items into common cards, taking cover and title from AutoPlayDisplay or
 * AutoPlayCard data and storing the item as the view tag for the holder's focus handling.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.AutoPlayListener2
import app.core.LayoutRes2
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.facade.data.AutoPlayDisplay
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.util.AutoPlayUtils

class CommonCtsAdapter(private val listener: AutoPlayListener2) : BaseCtsAdapter() {

    override fun onCreateViewHolder(rv: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = rv.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(LayoutRes2.recycler_item_common_cts, rv, false)
        return BaseCtsVh(view, listener)
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (vh !is BaseCtsVh) {
            return
        }

        val list = items

        // 获取视图所需的数据
        val data = list[position]

        // AutoPlayDisplay is checked first, so it wins for items that are both; items of neither
        // type get an empty cover and an empty title.
        val show = data is AutoPlayDisplay

        // 获取封面图
        val cover = when {
            show -> (data as AutoPlayDisplay).cover
            data is AutoPlayCard -> AutoPlayUtils.getCover(data)
            else -> ""
        }

        // 设置封面图、标题, 存储内容
        TvImageLoader.get()
                .displayImage(ImageUrlHelper.forHorizontalCover(cover), vh.getSvCover())
        vh.getTvTitle().text = if (show) (data as AutoPlayDisplay).title
                else if (data is AutoPlayCard) data.title
                else ""
        // BaseCtsVh.onFocusChange reads this tag to report the focused item.
        vh.itemView.tag = data
    }

}
