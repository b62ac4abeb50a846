/*
 * Binds a recommendation card that shows three covers. onCreateViewHolder inflates the card layout
 * and wraps it in a BaseMembershipViewHolder built from the binding class. bindItem fills the
 * views from item.data: it loads up to three cover images with rounded top corners, sets the title
 * and description from dynamicExt texts, loads the overlay image, and sets a tinted rounded
 * background. Focus changes do nothing here.
 */
package app.core

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.RoundingParams
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.dynamic.type.TitleType
import com.galrator.tv.yst.ui.main.membership.view.ui.holder.BaseMembershipViewHolder
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.tab.databinding.TabRecyclerViewItemGuessYouLikeThreeCoverItemBinding

class GuessYouLikeThreeCoverDelegate(listener: ItemActionListener<RecommendHolder>?) :
    BaseMembershipAdapter<TaperingCardViewData, BaseMembershipViewHolder<TabRecyclerViewItemGuessYouLikeThreeCoverItemBinding>, TabRecyclerViewItemGuessYouLikeThreeCoverItemBinding>(
        listener
    ) {
    override fun bindItem(
        holder: BaseMembershipViewHolder<TabRecyclerViewItemGuessYouLikeThreeCoverItemBinding>,
        binding: TabRecyclerViewItemGuessYouLikeThreeCoverItemBinding,
        item: TaperingCardViewData
    ) {
        // A missing cover list or index gives an empty URL instead of null; for example, with two
        // covers the right image gets an empty URL.
        val coverImage0 = item.data?.coverImages?.getOrNull(0).orEmpty()
        val coverImage1 = item.data?.coverImages?.getOrNull(1).orEmpty()
        val coverImage2 = item.data?.coverImages?.getOrNull(2).orEmpty()

        // rounded top corners for the covers
        val roundingParams = RoundingParams.fromCornersRadii(
            TvUtils.getDimensionPixelSize(R.dimen.px_8).toFloat(),
            TvUtils.getDimensionPixelSize(R.dimen.px_8).toFloat(),
            0f,
            0f
        )
        // All three covers reuse the same RoundingParams instance.
        BiliImageLoader.with(holder.itemView.context)
            .url(coverImage0).roundingParams(roundingParams)
            .into(binding.threeCoverLeft)
        BiliImageLoader.with(holder.itemView.context)
            .url(coverImage1).roundingParams(roundingParams)
            .into(binding.threeCoverMiddle)
        BiliImageLoader.with(holder.itemView.context)
            .url(coverImage2).roundingParams(roundingParams)
            .into(binding.threeCoverRight)

        // title and subtitle
        val title = item.data?.dynamicExt?.texts?.firstOrNull {
            it.type == TitleType.TITLE
        }?.text.orEmpty()
        // Takes the first DESC text in the same way.
        val description = item.data?.dynamicExt?.texts?.firstOrNull {
            it.type == TitleType.DESC
        }?.text.orEmpty()
        binding.apply {
            tvThreeCoverTitle.text = title
            tvThreeCoverTitle.boldStyle()
            tvThreeCoverSubtitle.text = description
        }
        // overImg may be null and is passed to the loader as is, with no rounding.
        BiliImageLoader.with(holder.itemView.context).url(item.data?.overImg)
            .into(binding.bivThreeCoverContentImage)
        // getDrawable can return null, which is why the tint calls use safe calls and tinting is
        // skipped in that case.
        val mBgDrawable = ContextCompat.getDrawable(
            holder.itemView.context,
            DrawableRes.tab_shape_rectangle_with_8cornor_color_212121
        )
        // setTint needs API 21 and up, so older devices apply the same color through a SRC_IN
        // color filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBgDrawable?.setTint(
                ContextCompat.getColor(holder.itemView.context, ColorRes.black_grey_50)
            )
        } else {
            mBgDrawable?.setColorFilter(
                ContextCompat.getColor(holder.itemView.context, ColorRes.black_grey_50),
                PorterDuff.Mode.SRC_IN
            )
        }
        binding.threeCoverContent.background = mBgDrawable
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseMembershipViewHolder<TabRecyclerViewItemGuessYouLikeThreeCoverItemBinding> {
        val view = LayoutInflater.from(context).inflate(
            LayoutRes.tab_recycler_view_item_guess_you_like_three_cover_item,
            parent,
            false
        )
        return BaseMembershipViewHolder(
            view,
            TabRecyclerViewItemGuessYouLikeThreeCoverItemBinding::class.java
        )
    }

    /**
     * Intentionally empty, because focus does not change this card's views.
     */
    override fun onItemFocusChanged(
        view: View,
        holder: BaseMembershipViewHolder<TabRecyclerViewItemGuessYouLikeThreeCoverItemBinding>,
        hasFocus: Boolean,
        item: TaperingCardViewData
    ) {

    }
}
