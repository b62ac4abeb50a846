/*
 * Renders one ranking card in a multi-type list: it inflates the card layout, fills in the title,
 * subtitle and up to three cover images, and paints the top and bottom containers grey. Only the
 * first cover's load runs CardTintTransformation, which works out a dominant color in the
 * background and repaints both containers with it. The item stored in the top container's tag lets
 * late color results be dropped once the holder has been rebound. A click notifies the optional
 * listener, may route to a topic page, and sends a click report.
 */
package com.galrator.tv.yst.ui.search.unistrand.view.rank

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.core.Colors
import app.core.DimenRes
import app.core.Drawables
import app.core.Layouts
import app.core.ExperimentGate
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.BitmapTransformation
import com.bilibili.lib.image2.bean.RoundingParams
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.rank.RankOgvItem
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.search.SearchRouteHelper
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.setVisible
import com.vallevan.secondary.databinding.SecondarySearchMoreRankCardBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The listener is optional; when it is null, a click still routes and reports.
 */
class OgvRankCardDelegate(
    private val itemClickListener: ItemActionListener<RankOgvItem>?,
) : ItemViewDelegate<RankOgvItem, BaseViewHolder<SecondarySearchMoreRankCardBinding>>() {
    override fun onBindViewHolder(
        holder: BaseViewHolder<SecondarySearchMoreRankCardBinding>,
        item: RankOgvItem
    ) {
        // If the holder has no binding, nothing is bound.
        val binding = holder.binding ?: return
        //创建默认drawable
        val defaultBackground = ContextCompat.getDrawable(holder.itemView.context,Drawables.secondary_shape_rectangle_with_8cornor_color_212121)
        // API 21+ tints the drawable; older versions get the same color through an SRC_IN color
        // filter.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            defaultBackground?.setTint(ContextCompat.getColor(holder.itemView.context, Colors.black_grey_100))
        }else{
            defaultBackground?.setColorFilter(ContextCompat.getColor(holder.itemView.context, Colors.black_grey_100),PorterDuff.Mode.SRC_IN)
        }
        // Both containers are reset to this one grey drawable on every bind, so a recycled holder
        // does not keep the previous item's dominant-color backgrounds while the new cover loads.
        binding.flTopContainer.background = defaultBackground
        binding.flBottomContainer.background = defaultBackground
        // This must run before CardTintTransformation is built below, because the transformation
        // captures the tag when it is created; otherwise it would capture the previous item and
        // its color would never pass the identity check.
        binding.flTopContainer.tag = item


        binding.tvTitle.text = item.title
        binding.tvSubtitle.text = item.subtitle

        // A null collection or null covers becomes an empty list, which hides all three cover
        // views.
        val covers = item.ogvCollection?.covers.orEmpty()

        if(covers.isNotEmpty()){
            setVisible(binding.ivBook1, true)
            // The first two corner radii are px_12 and the last two are zero; only this cover
            // drives the container tint.
            BiliImageLoader.with(binding.ivBook1.context)
                .url(covers.get(0))
                .roundingParams(RoundingParams.fromCornersRadii(TvUtils.getDimensionPixelSize(DimenRes.px_12).toFloat(), TvUtils.getDimensionPixelSize(DimenRes.px_12).toFloat(), 0F,0F))
                .bitmapTransformation(CardTintTransformation(binding,holder))
                .into(binding.ivBook1)
        }else{
            setVisible(binding.ivBook1, false)
        }


        // covers is never null here, so this block always runs. For example, with two covers
        // ivBook2 is shown and ivBook3 is hidden.
        covers?.let {
            if(it.size >= 2){
                setVisible(binding.ivBook2, true)
                BiliImageLoader.with(binding.ivBook2.context)
                    .url(it.get(1))
                    .roundingParams(RoundingParams.fromCornersRadii(TvUtils.getDimensionPixelSize(DimenRes.px_12).toFloat(), TvUtils.getDimensionPixelSize(DimenRes.px_12).toFloat(), 0F,0F))
                    .into(binding.ivBook2)
            }else{
                setVisible(binding.ivBook2, false)
            }
            if(it.size >= 3){
                setVisible(binding.ivBook3, true)
                BiliImageLoader.with(binding.ivBook3.context)
                    .url(it.get(2))
                    .roundingParams(RoundingParams.fromCornersRadii(TvUtils.getDimensionPixelSize(DimenRes.px_12).toFloat(), TvUtils.getDimensionPixelSize(DimenRes.px_12).toFloat(), 0F,0F))
                    .into(binding.ivBook3)
            }else{
                setVisible(binding.ivBook3, false)
            }
        }

        BiliImageLoader.with(binding.ivOgvTopicIcon.context)
            .url(SearchRouteHelper.currentSearchParams)
            .into(binding.ivOgvTopicIcon)



        // Steps run as listener, routing, then report; any Throwable is caught and ignored, and a
        // throw in one step skips the steps after it.
        holder.itemView.setOnClickListener {
            try {
                // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) if the holder is no
                // longer bound.
                itemClickListener?.onItemClick(item, holder.bindingAdapterPosition)
                item.jumps?.let {
                    if(it.isNotEmpty()) {
                        // Only the first jump entry is used; only jumpType 1 routes here, and
                        // other types do no navigation.
                        val jumpInfo = it[0]
                        //如果是专题跳转类型则走专题逻辑
                        if(jumpInfo.jumpType == 1){
                            BLRouter.routeTo(
                                RouteRequest.Builder(schemeUri("/bangumi/topic"))
                                    .extras {
                                        // A null jumpId is sent as an empty id string.
                                        put("bundle_topic_id", jumpInfo.jumpId?.toString()?:"")
                                        put("from_spmid", "ott-platform.ott-search.0.0")
                                    }.build()
                            )
                        }
                    }
                }
                // The event id comes from ExperimentGate.withEventId, applied to item.event and
                // the fixed click event name.
                NeuronReportHelper.reportClick(
                    ExperimentGate.withEventId(
                        item.event,
                        "ott-platform.ott-search.searchlist.all.click",
                    )
                ) { with(it) {
                    setParam("card_type", true)
                    setParam("searchid", true)
                    setParam("location_detail", true)
                    setParam("text", true)
                    setParam("modular_id", true)
                } }
            }catch (e: Throwable){

            }
        }
        // API 26+: focusing the card does not ask its parent to scroll it into view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            holder.itemView.setRevealOnFocusHint(false)
        }
    }


    /**
     * The layout is inflated with attachToRoot false because the list adds the view itself.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<SecondarySearchMoreRankCardBinding> {
        val view = LayoutInflater.from(context)
            .inflate(Layouts.secondary_search_more_rank_card,parent,false)
        return BaseViewHolder(view,SecondarySearchMoreRankCardBinding::class.java)
    }

    /**
     * Runs inside the first cover's image load and recolors the card's containers from that
     * bitmap.
     */
    class CardTintTransformation(private val binding: SecondarySearchMoreRankCardBinding,private val holder: BaseViewHolder<SecondarySearchMoreRankCardBinding>) : BitmapTransformation {
        /**
         * Holds the item that was bound when the load was set up, for the stale-result check
         * below.
         */
        private val boundItem: Any? = binding.flTopContainer.tag

        override fun getCacheKey(): String? {
            return null
        }

        /**
         * Returns at once; the color work is launched in the view tree's lifecycle scope on IO. If
         * no lifecycle owner is found, nothing is launched and the default grey stays.
         */
        override fun transform(destBitmap: Bitmap?) {
            binding.flTopContainer.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
                val dominantColor = SearchRouteHelper.getDominantColor(destBitmap)
                // If no dominant color is found, the default backgrounds are kept.
                dominantColor?.let {
                    val topDrawable = ContextCompat.getDrawable(binding.flTopContainer.context, Drawables.secondary_shape_rectangle_color_grey70)
                    val bottomDrawable = ContextCompat.getDrawable(binding.flTopContainer.context, Drawables.secondary_shape_rectangle_color_grey)
                    // Only API 21+ uses the dominant color; below that, fixed black_grey_100 and
                    // black_grey_70 filters are applied.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        topDrawable?.setTint(dominantColor)
                        bottomDrawable?.setTint(dominantColor)
                    }else{
                        topDrawable?.setColorFilter(ContextCompat.getColor(holder.itemView.context, Colors.black_grey_100),PorterDuff.Mode.SRC_IN)
                        bottomDrawable?.setColorFilter(ContextCompat.getColor(holder.itemView.context, Colors.black_grey_70),PorterDuff.Mode.SRC_IN)
                    }
                    // View changes happen on Main. The identity check drops stale colors: if the
                    // holder showed item A and was rebound to B before A's color arrived, the tag
                    // is B, not A, so nothing is applied.
                    withContext(Dispatchers.Main){
                        if (binding.flTopContainer.tag === boundItem) {
                            binding.flTopContainer.background = topDrawable
                            binding.flBottomContainer.background = bottomDrawable
                        }
                    }
                }
            }
        }
    }
}
