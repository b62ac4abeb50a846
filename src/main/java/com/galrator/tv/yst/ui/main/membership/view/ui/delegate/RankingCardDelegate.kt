/*
 * Binds a ranking card in a membership list. It inflates the card layout and fills in the title,
 * subtitle, cover, corner tag and rank-number image. The card background starts with a fixed grey
 * tint. When the cover bitmap passes through the loader's transformation, a darkened dominant
 * color is taken from it, and the background is replaced inside the view's lifecycle scope. The
 * tag and rank-number views are hidden when their URL is null or empty.
 */
package com.galrator.tv.yst.ui.main.membership.view.ui.delegate

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.core.BaseMembershipAdapter
import app.core.ColorRes
import app.core.DimenRes
import app.core.DrawableResources
import app.core.LayoutIds
import app.core.RecommendHolder
import app.core.TopChartCardViewData
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.BitmapTransformation
import com.bilibili.lib.image2.bean.RoundingParams
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.membership.view.ui.holder.BaseMembershipViewHolder
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.util.getDominantColor
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.TabRecyclerViewItemRankingCardItemBinding
import kotlinx.coroutines.launch

class RankingCardDelegate(listener : ItemActionListener<RecommendHolder>?) : BaseMembershipAdapter<TopChartCardViewData, BaseMembershipViewHolder<TabRecyclerViewItemRankingCardItemBinding>, TabRecyclerViewItemRankingCardItemBinding>(listener) {

    companion object {}

    /**
     * Runs on every bind, so each view is set on both branches and a reused holder keeps nothing
     * from its previous item.
     */
    override fun bindItem(
        holder: BaseMembershipViewHolder<TabRecyclerViewItemRankingCardItemBinding>,
        binding: TabRecyclerViewItemRankingCardItemBinding,
        item: TopChartCardViewData
    ) {
        // Sets the grey background first, so the card has a color before the cover loads or if no
        // dominant color is found.
        val background = ContextCompat.getDrawable(holder.itemView.context, DrawableResources.tab_shape_rectangle_with_8cornor_color_212121)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            background?.setTint(ContextCompat.getColor(holder.itemView.context, ColorRes.black_grey_100))
        } else {
            background?.setColorFilter(
                ContextCompat.getColor(holder.itemView.context, ColorRes.black_grey_100),
                PorterDuff.Mode.SRC_IN
            )
        }
        binding.clRankingCardContent.background = background
        // When TvUtils.isCardFpcus173() is true, the content view takes its drawable state, such
        // as focus, from its parent.
        binding.clRankingCardContent.isDuplicateParentStateEnabled = TvUtils.isCardFpcus173()

        // Uses cover if it is non-null, then cover2, and an empty string otherwise.
        val url = item.data?.cover ?:item.data?.cover2 ?:""
        BiliImageLoader.with(holder.itemView.context)
            .url(url)
            .roundingParams(
                RoundingParams.fromCornersRadii(
                    TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat(),
                    TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat(),0f, 0f
                )
            )
            .bitmapTransformation(object : BitmapTransformation {

                override fun transform(bitmap: Bitmap?) {

                    // Returns null when the bitmap is null, and then the grey background is left
                    // in place.
                    val dominantColor = extractDominantColor(bitmap)

                    dominantColor?.let { dominantColor ->
                        binding.clRankingCardContent.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                            val background = ContextCompat.getDrawable(binding.clRankingCardContent.context,
                                DrawableResources.tab_shape_rectangle_with_8cornor_color_212121)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                background?.setTint(dominantColor)
                            } else {
                                background?.setColorFilter(
                                    ContextCompat.getColor(holder.itemView.context, ColorRes.black_grey_100),
                                    PorterDuff.Mode.SRC_IN
                                )
                            }
                            binding.clRankingCardContent.background = background}
                    }
                }

                override fun getCacheKey(): String? = null

            })
            .into(binding.bivRankingCardCover)

        val cornerMarkUrl = item.data?.getCornerMarkUrl()
        if(cornerMarkUrl.isNullOrEmpty()){
            binding.bivTag.setVisible(false)
        }else{
            binding.bivTag.setVisible(true)
            // The tag image is loaded at a height of px_40.
            binding.bivTag.loadUrlWithHeight(cornerMarkUrl, TvUtils.getDimensionPixelSize(DimenRes.px_40))
        }

        binding.tvRankingCardTitle.text = item.data?.title ?:""
        binding.tvRankingCardSubtitle.text = item.data?.subTitle ?:""

        val seqCover = item.data?.seqCover
        // Clears the rank-number image to transparent before loading, so a reused view does not
        // show the previous item's number while the new one loads.
        binding.bivRankingContentNumber.genericProperties.setImage(ColorDrawable(Color.TRANSPARENT))
        if(seqCover.isNullOrEmpty()){
            binding.bivRankingContentNumber.setVisible(false)
        }else{
            binding.bivRankingContentNumber.setVisible(true)
            binding.bivRankingContentNumber.loadUrlWithHeight(seqCover, TvUtils.getDimensionPixelSize(DimenRes.px_150))
        }
    }

    /**
     * Inflates the card without attaching it to parent; the holder builds the binding from the
     * view and the binding class.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseMembershipViewHolder<TabRecyclerViewItemRankingCardItemBinding> {
        val view = LayoutInflater.from(context).inflate(LayoutIds.tab_recycler_view_item_ranking_card_item, parent , false)
        return BaseMembershipViewHolder(view, TabRecyclerViewItemRankingCardItemBinding::class.java)
    }

    /**
     * extract图片的主色调
     */
    @ColorInt
    private fun extractDominantColor(bitmap: Bitmap?): Int? {
       // Clamps the HSL values that getDominantColor passes in before it turns them into a color.
       // For example, (30°, 0.9, 0.7) becomes (30°, 0.6, 0.2), which gives a dark, muted shade.
       return bitmap?.getDominantColor { hsl ->
            hsl[1] = hsl[1].coerceAtMost(0.6f) // 限制Saturation最大为60%
            // Lightness is capped at 20%, so the tinted background stays dark whatever the cover
            // is.
            hsl[2] = hsl[2].coerceAtMost(0.2f)
        }

    }

    /**
     * Does nothing on focus changes.
     */
    override fun onItemFocusChanged(
        view: View,
        holder: BaseMembershipViewHolder<TabRecyclerViewItemRankingCardItemBinding>,
        hasFocus: Boolean,
        item: TopChartCardViewData
    ) {
    }

}
