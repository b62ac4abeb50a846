/*
 * Binds a recommendation card in a RecyclerView list. It loads the cover and corner tag images,
 * fills in the title and subtitle, and tints the bottom panel background. On click it opens the
 * item through jump and reports a click event. The activity is held weakly, and index is fixed per
 * delegate, so every card bound by one instance shares it.
 */
package app.core

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bilibili.lib.image2.BiliImageLoader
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
import com.vallevan.vip.databinding.VipRecyclerViewItemHotCardItemBinding
import java.lang.ref.WeakReference

class HotCardDelegate(private val weakReference: WeakReference<VipActivity>, private val index: Int) : ItemViewDelegate<MainRecommendV3.Data, BaseViewHolder<VipRecyclerViewItemHotCardItemBinding>>() {
    override fun onBindViewHolder(
        holder: BaseViewHolder<VipRecyclerViewItemHotCardItemBinding>,
        item: MainRecommendV3.Data
    ) {

        // Skips binding entirely when the holder has no binding, so a recycled view keeps whatever
        // it showed before.
        val binding = holder.binding ?: return

        // Falls back from cover to cover2, then to an empty url.
        val cover = item.cover ?: item.cover2 ?: ""
        // Only the first two corner radii are px_8; the other two are zero.
        BiliImageLoader.with(holder.itemView.context)
            .url(cover)
            .roundingParams(
                RoundingParams.fromCornersRadii(
                    TvUtils.getDimensionPixelSize(DimenIds.px_8).toFloat(),
                    TvUtils.getDimensionPixelSize(DimenIds.px_8).toFloat(),
                    0f, 0f
                ))
            .into(binding.bivOperationTopicCover)

        binding.bivTag.loadUrlWithHeight(item.getCornerMarkUrl(), TvUtils.getDimensionPixelSize(DimenIds.px_40))
        binding.tvOperationTopicTitle.text = item.title
        binding.tvOperationTopicSubtitle.text = item.subTitle

        val drawable = ContextCompat.getDrawable(
            holder.itemView.context,
            DrawableIds2.vip_shape_rectangle_with_8cornor_color_212121
        )
        // setTint needs API 21, so older versions get the same color through an SRC_IN color
        // filter. A null drawable skips tinting and clears the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable?.setTint(ContextCompat.getColor(holder.itemView.context, ColorResources.black_grey_50))
        } else {
            drawable?.setColorFilter(ContextCompat.getColor(holder.itemView.context, ColorResources.black_grey_50), PorterDuff.Mode.SRC_IN)
        }
        binding.clBottomConstraintLayout.setBackground(drawable)

        holder.itemView.setOnClickListener {
            // The activity may be null here if it has been collected; index 3 yields the string
            // ending in .0.0.3.
            item.jump(
                weakReference.get(),
                index,
                "ott-platform.ott-region.0.0.$index"
            )
            // The click is reported only when the item carries an event.
            item.event?.let {
                val neuronEvent = it.toEvent("ott-platform.ott-region.card.all.click")
                NeuronReportHelper.reportClick(neuronEvent)
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<VipRecyclerViewItemHotCardItemBinding> {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false so that the RecyclerView attaches the view itself, while parent
        // still supplies layout params.
        val view = inflater.inflate(LayoutIds2.vip_recycler_view_item_hot_card_item, parent, false)
        return BaseViewHolder(view, VipRecyclerViewItemHotCardItemBinding::class.java)
    }
}
