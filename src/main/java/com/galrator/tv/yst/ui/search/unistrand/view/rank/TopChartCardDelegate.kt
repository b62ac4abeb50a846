/*
 * Binds a RankCardHolder into a top-chart card. The card gets a grey rounded background, and its
 * cover is loaded with rounded top corners. When the loader transforms the cover bitmap, the
 * cover's dominant color is used to retint the background. The corner tag and rank number images
 * are shown only when their URLs are non-empty, and the title and subtitle come straight from
 * rankCard. A click only notifies the optional listener with the item's adapter position.
 */
package com.galrator.tv.yst.ui.search.unistrand.view.rank

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.core.ColorRes5
import app.core.DimenRes2
import app.core.DrawableIds
import app.core.LayoutRes2
import app.core.RankCardHolder
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.BitmapConfig
import com.bilibili.lib.image2.bean.BitmapTransformation
import com.bilibili.lib.image2.bean.RoundingParams
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.search.SearchRouteHelper
import com.galrator.tv.yst.widget.BaseViewHolder
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.util.setVisible
import com.vallevan.secondary.databinding.SecondaryRecyclerViewItemTopChartCardBinding
import kotlinx.coroutines.launch

class TopChartCardDelegate(private val listener: ItemActionListener<RankCardHolder>?) :
    ItemViewDelegate<RankCardHolder, BaseViewHolder<SecondaryRecyclerViewItemTopChartCardBinding>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<SecondaryRecyclerViewItemTopChartCardBinding> {
        val view = LayoutInflater.from(context).inflate(LayoutRes2.secondary_recycler_view_item_top_chart_card, parent, false)
        return BaseViewHolder(view, SecondaryRecyclerViewItemTopChartCardBinding::class.java)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<SecondaryRecyclerViewItemTopChartCardBinding>, item: RankCardHolder) {
        val binding = holder.binding ?: return

        // The grey tint is reapplied on every bind, so a recycled view drops the dominant color
        // from its earlier item until the new cover's color arrives.
        var drawable = ContextCompat.getDrawable(holder.itemView.context, DrawableIds.secondary_shape_rectangle_with_8cornor_color_212121)
        // From API 21 setTint is used; older versions use an SRC_IN color filter, which paints the
        // shape's opaque pixels in the color and keeps the shape's alpha.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable?.setTint(ContextCompat.getColor(holder.itemView.context, ColorRes5.black_grey_100))
        } else {
            drawable?.setColorFilter(
                ContextCompat.getColor(holder.itemView.context, ColorRes5.black_grey_100),
                PorterDuff.Mode.SRC_IN
            )
        }

        binding.clRankingCardContent.background = drawable
        // 横图为空白时改用竖图
        val image = item.rankCard?.horizontalUrl.let {
            // isNullOrBlank means a horizontal URL of only spaces also falls back to the vertical
            // URL; if both are null, a null URL is handed to the loader.
            if (it.isNullOrBlank()) item.rankCard?.verticalUrl else it
        }
        // The radius is used only for the top-left and top-right corners, leaving the bottom
        // corners square where the cover meets the content area.
        val ww = TvUtils.getDimensionPixelSize(DimenRes2.px_8)
        BiliImageLoader.with(holder.itemView.context)
            .url(image)
            .roundingParams(
                RoundingParams.fromCornersRadii(ww.toFloat(), ww.toFloat(), 0f, 0f)
            )
            .bitmapTransformation(object : BitmapTransformation {

                override fun getCacheKey(): String? {
                    return null
                }

                override fun transform(source: Bitmap?) {
                    // A null result leaves the grey background set earlier in this bind unchanged.
                    val color = SearchRouteHelper.getDominantColor(source)
                    color?.let {
                        val dominantColor = it.toInt()
                        // 在这里处理提取到的颜色
                        binding.clRankingCardContent.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {

                            // A separate drawable is fetched here, so tinting it with the dominant
                            // color does not alter the grey drawable assigned during bind.
                            var drawable = ContextCompat.getDrawable(
                                binding.clRankingCardContent.context,
                                DrawableIds.secondary_shape_rectangle_with_8cornor_color_212121
                            )
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                drawable?.setTint(dominantColor)
                            } else {
                                drawable?.setColorFilter(
                                    dominantColor,
                                    PorterDuff.Mode.SRC_IN
                                )
                            }
                            binding.clRankingCardContent.background = drawable
                        }
                    }
                }
            })
            .into(binding.bivRankingCardCover)

        // 设置角标
        val tag = item.rankCard?.cornermarks?.getOrNull(0)?.link
        if (tag.isNullOrEmpty()) {
            binding.bivTag.setVisible(false)
        } else {
            binding.bivTag.setVisible(true)
            // The tag image is loaded at a fixed height of px_40.
            binding.bivTag.loadUrlWithHeight(tag, TvUtils.getDimensionPixelSize(DimenRes2.px_40))
        }

        // A null rankCard sets the text to null, so the TextView shows nothing.
        binding.tvRankingCardTitle.text = item.rankCard?.title

        // 设置副标题
        binding.tvRankingCardSubtitle.text = item.rankCard?.subtitle


        // 排名序号图
        val likeUrl = item.rankCard?.cornerMark?.seqCover
        // The image is reset to transparent before the URL is checked, so a recycled view shows no
        // stale rank number while the new one loads or while the view is hidden.
        binding.bivRankingContentNumber.genericProperties.setImage(ColorDrawable(Color.TRANSPARENT))
        if (likeUrl.isNullOrEmpty()) {
            binding.bivRankingContentNumber.setVisible(false)
        } else {
            binding.bivRankingContentNumber.setVisible(true)
            binding.bivRankingContentNumber.loadUrlWithHeight(likeUrl, TvUtils.getDimensionPixelSize(DimenRes2.px_150))
        }

        // 点击事件
        holder.itemView.setOnClickListener {
            // The position is read when the click happens rather than when the item is bound.
            listener?.onItemClick(item, holder.bindingAdapterPosition)
        }

        // 获取焦点时不自动滚动以显示该项
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            // setRevealOnFocusHint exists only from API 26; older versions keep the default
            // reveal.
            holder.itemView.setRevealOnFocusHint(false)
    }
}
