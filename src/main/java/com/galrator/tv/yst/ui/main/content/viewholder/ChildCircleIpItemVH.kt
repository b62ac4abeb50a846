/*
 * Shows a circular IP item: a title and a portrait image drawn over a coloured oval background.
 * bindData first resets the portrait to a fixed height, then rescales it to the loaded image's
 * aspect ratio. Image callbacks and clicks read itemView.tag, which this class never sets, so
 * callers must set the tag to the bound data. A click jumps to the tagged item. It then either
 * runs the supplied callback or reports a click event built from the data.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.ColorRes2
import app.core.DimenRes5
import app.core.IdRes6
import app.core.LayoutIds

import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.ImageInfo
import com.bilibili.lib.image2.bean.ImageLoadingListener
import com.bilibili.lib.image2.bean.ScaleType
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.event.toEvent
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.widget.CircleImageView
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.getTAG

import kotlin.math.roundToInt

import tv.danmaku.android.log.BLog

class ChildCircleIpItemVH(itemView: View, private val mListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null) : RecyclerView.ViewHolder(itemView) {

    var mTitle: TextView = itemView.findViewById(IdRes6.tv_name)
    var mIpPic: BiliImageView = itemView.findViewById(IdRes6.bv_portrait)
    var mBg: CircleImageView = itemView.findViewById(IdRes6.bv_bg)
    var mContainer: ViewGroup = itemView.findViewById(IdRes6.pic_container)

    init {
        // 通过padding bottom 修改原圆形按钮样式
        val params = mIpPic.layoutParams as ViewGroup.MarginLayoutParams
        // Raises the portrait's bottom edge by the background's bottom padding, so it sits inside
        // the padded circle rather than at the view's edge.
        params.bottomMargin = mBg.paddingBottom
        mIpPic.layoutParams = params
    }

    fun bindData(holder: ChildCircleIpItemVH, data: MainRecommendV3.Data?, recommend: MainRecommendV3?, meta: CategoryMeta?, function: (() -> Unit)? = null) {
        mTitle.text = data?.title
        val params = mIpPic.layoutParams as ViewGroup.MarginLayoutParams
        // The height is reset on every bind because a recycled holder may still carry the height
        // computed for its previous image.
        params.height = TvUtils.getDimensionPixelSize(DimenRes5.px_250)
        mIpPic.layoutParams = params
        BiliImageLoader.with(mIpPic.context).url(data?.cover).useOrigin().actualImageScaleType(ScaleType.FIT_CENTER).imageLoadingListener(object : ImageLoadingListener {
            override fun onImageSet(imageInfo: ImageInfo?) {
                // The identity check drops results for data this recycled holder no longer shows;
                // the positive-size check avoids dividing by zero.
                if (holder.itemView.tag === data && imageInfo != null && imageInfo.width > 0 && imageInfo.height > 0) {
                    val params = mIpPic.layoutParams as ViewGroup.MarginLayoutParams
                    // Keeps the width and scales the height to the image ratio, for example width
                    // 300 with a 600×400 image gives 300*400/600 = 200.
                    params.height = (params.width.toFloat() * imageInfo.height / imageInfo.width).roundToInt()
                    mIpPic.layoutParams = params
                }
            }
        }).into(mIpPic)
        // A 1px transparent border, so no visible ring is drawn around the background.
        mBg.setBorder(TvUtils.getColor(ColorRes2.transparent), TvUtils.getDimensionPixelSize(DimenRes5.px_1))
        // A colour string that Color.parseColor cannot parse falls back to #212121.
        val hexColor = data?.color ?: "#212121"
        // A null colour also uses #212121; the oval becomes the background's image.
        mBg.setImageDrawable(GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(try { Color.parseColor(hexColor) } catch (e: Exception) { Color.parseColor("#212121") })
        })

        // The jump uses the tag read at click time, while the logging and reporting below use the
        // data captured at bind time.
        holder.itemView.setOnClickListener {
            BLog.d(getTAG(), "child ip clicked ")
            val tag = holder.itemView.tag
            val activity = TvUtils.getWrapperActivity(holder.itemView.context)
            if (tag is MainRecommendV3.Data) {
                // Without a category meta, the jump gets tid 0 and an empty spmid.
                tag.jump(activity, meta?.tid
                        ?: 0, meta?.spmid ?: "")
            }
            BLog.d(getTAG(), "click event = ${data?.event}")
            // A supplied callback replaces the click report entirely, though the jump above still
            // happens.
            if (function != null) {
                function.invoke()
            } else {
                data?.event?.toEvent("ott-platform.ott-region.card.all.click")?.let { event ->
                    if (meta?.isChildKnowledge() == true) {
                        // Map addition lets these keys override existing ones, and both partition
                        // fields take the meta name, or an empty string when it is null.
                        event.params = event.params + mapOf("mode" to "kid", "partition_id" to (meta.name ?: ""), "partition_name" to (meta.name ?: ""))
                    }
                    NeuronReportHelper.reportClick(event)
                }
            }
        }
    }

    companion object {

        fun create(parent: ViewGroup, listener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null) = ChildCircleIpItemVH(LayoutInflater.from(parent.context).inflate(LayoutIds.item_child_circle_ip, parent, false), listener)
    }
}
