/*
 * Binds recommendation items as ranking cards in a multi-type list, showing a cover, title,
 * subtitle, corner mark and rank-number image. Each bind first applies a grey rounded background,
 * then loads the cover with a transformation whose coroutine replaces that background with one
 * tinted from the cover's dominant color. The tinted drawable is also stored in the content view's
 * tag, and later binds of that view reuse it before the new cover arrives. Focus changes record
 * the adapter position, and clicks navigate through the weakly held activity and report an event.
 */
package com.galrator.tv.yst.activity.delegate

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.core.ColorResources
import app.core.DimenIds
import app.core.DrawableIds2
import app.core.LayoutIds2
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.BitmapConfig
import com.bilibili.lib.image2.bean.BitmapTransformation
import com.bilibili.lib.image2.bean.RoundingParams
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.activity.VipActivity
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.event.toEvent
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.widget.BaseViewHolder
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.util.getDominantColor
import com.vallevan.lib.util.setVisible
import com.vallevan.vip.databinding.VipRecyclerViewItemRankingCardItemBinding
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * The activity is held weakly, so click navigation receives null once it has been collected;
 * sourceType is passed unchanged to every jump.
 */
class RankingCardDelegate(
    private val activityRef: WeakReference<VipActivity>,
    private val sourceType: Int
) : ItemViewDelegate<MainRecommendV3.Data, BaseViewHolder<VipRecyclerViewItemRankingCardItemBinding>>() {

    /**
     * Stays 0 until some card gains focus, then holds that card's adapter position at the time of
     * focus.
     */
    private var selectedPosition: Int = 0

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<VipRecyclerViewItemRankingCardItemBinding> {
        // The view is inflated with attachToRoot false, so the list can attach it itself.
        val view = LayoutInflater.from(context).inflate(LayoutIds2.vip_recycler_view_item_ranking_card_item, parent, false)
        return BaseViewHolder(view, VipRecyclerViewItemRankingCardItemBinding::class.java)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<VipRecyclerViewItemRankingCardItemBinding>,
        item: MainRecommendV3.Data
    ) {
        // The listener is set on every bind, so it replaces the one from the view's previous item.
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            holder.itemView.isSelected = hasFocus
            if (hasFocus) {
                selectedPosition = holder.bindingAdapterPosition
            }
        }

        // This grey background shows until a dominant color has been computed for the cover.
        val defaultDrawable = ContextCompat.getDrawable(
            holder.itemView.context,
            DrawableIds2.vip_shape_rectangle_with_8cornor_color_212121
        )
        // setTint exists only from API 21; older devices get an SRC_IN color filter with the same
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            defaultDrawable?.setTint(
                ContextCompat.getColor(
                    holder.itemView.context,
                    ColorResources.black_grey_100
                )
            )
        } else {
            defaultDrawable?.setColorFilter(
                ContextCompat.getColor(
                    holder.itemView.context,
                    ColorResources.black_grey_100
                ),
                PorterDuff.Mode.SRC_IN
            )
        }
        holder.binding?.let { binding ->
            binding.clRankingCardContent.background = defaultDrawable
            // The cover URL falls back to cover2, then to an empty string, so the loader always
            // receives a non-null URL.
            val cover = item.cover ?: (item.cover2 ?: "")
            // Reuse the tinted background stored by an earlier cover load
            if (binding.clRankingCardContent.tag != null) {
                // If the tag holds something other than a Drawable, the safe cast yields null and
                // the background is cleared.
                binding.clRankingCardContent.background =
                    binding.clRankingCardContent.tag as? Drawable
            }

            // Only the top two corners are rounded by px_8, and the bottom corners stay square.
            BiliImageLoader.with(holder.itemView.context).url(cover)
                .roundingParams(
                    RoundingParams.fromCornersRadii(
                        TvUtils.getDimensionPixelSize(DimenIds.px_8).toFloat(),
                        TvUtils.getDimensionPixelSize(DimenIds.px_8).toFloat(),
                        0f,
                        0f
                    )
                )
                .bitmapTransformation(object : BitmapTransformation {
                    // The cover URL is the cache key, so transformed results are cached per URL.
                    override fun getCacheKey(): String? = cover

                    override fun transform(bitmap: Bitmap?) {
                        // Without an attached lifecycle owner no color is computed and the grey
                        // background stays.
                        val lifecycleScope = binding.clRankingCardContent.findViewTreeLifecycleOwner()?.lifecycleScope ?: return

                        // The coroutine is tied to the view tree's lifecycle and is cancelled when
                        // that lifecycle is destroyed.
                        lifecycleScope.launch {
                            // A null bitmap or a null color leaves the current background
                            // unchanged.
                            val color = computeDominantColor(bitmap) ?: return@launch
                            val drawable = ContextCompat.getDrawable(
                                binding.clRankingCardContent.context,
                                DrawableIds2.vip_shape_rectangle_with_8cornor_color_212121
                            )
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                drawable?.setTint(color)
                            } else {
                                drawable?.setColorFilter(
                                    ContextCompat.getColor(
                                        holder.itemView.context,
                                        ColorResources.black_grey_100
                                    ),
                                    PorterDuff.Mode.SRC_IN
                                )
                            }
                            binding.clRankingCardContent.background = drawable
                            // Storing the drawable lets the next bind of this view start from this
                            // color instead of grey.
                            binding.clRankingCardContent.tag = drawable

                        }

                    }

                })
                .into(binding.bivRankingCardCover)

            // A null or empty corner-mark URL hides the tag image; otherwise it loads at px_40
            // height.
            val cornerUrl = item.getCornerMarkUrl()
            if (cornerUrl.isNullOrEmpty()) {
                binding.bivTag.setVisible(false)
            } else {
                binding.bivTag.setVisible(true)
                binding.bivTag.loadUrlWithHeight(cornerUrl, TvUtils.getDimensionPixelSize(DimenIds.px_40))
            }
            binding.tvRankingCardTitle.text = item.title ?: ""
            binding.tvRankingCardSubtitle.text = item.subTitle ?: ""
            val seqCover = item.seqCover
            // The transparent placeholder clears the image from the view's previous item while the
            // new rank number loads.
            binding.bivRankingContentNumber.genericProperties.setImage(ColorDrawable(0))
            if (seqCover.isNullOrEmpty()) {
                binding.bivRankingContentNumber.setVisible(false)
            } else {
                binding.bivRankingContentNumber.setVisible(true)
                binding.bivRankingContentNumber.loadUrlWithHeight(seqCover, TvUtils.getDimensionPixelSize(DimenIds.px_150))
            }
            // Navigation happens before the click report, and the report is sent only when the
            // item has an event.
            holder.itemView.setOnClickListener {
                item.jump(activityRef.get(), sourceType)
                item.event?.toEvent("ott-platform.ott-region.card.all.click")?.let {
                    NeuronReportHelper.reportClick(it)
                }
            }
            // The bound item is kept on the item view for code that reads it back from the view.
            holder.itemView.tag = item
        }
    }

    /**
     * Returns null for a null bitmap; otherwise returns whatever color getDominantColor derives
     * after the components are capped.
     */
    private fun computeDominantColor(bitmap: Bitmap?): Int? {
        if (bitmap == null) {
            return null
        }
        // Cap components 1 and 2 of the color values
        return bitmap.getDominantColor {
            // Example: components of 0.9 and 0.5 become 0.6 and 0.2, while 0.3 and 0.1 pass
            // through unchanged.
            it[1] = it[1].coerceAtMost(0.6f)
            it[2] = it[2].coerceAtMost(0.2f)
        }
    }
}
