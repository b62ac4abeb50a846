/*
 * Renders a recommendation item as a benefits card with its title and cover image, and wires its
 * click handling. A click either shakes the card or jumps to the item's target, depending on its
 * data type. Either way, the item's event is reported when it has one. The activity and the slot
 * position come from the constructor and are shared by every bound item.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bilibili.lib.image2.BiliImageLoader
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.activity.VipActivity
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.event.toEvent
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.vip.databinding.VipRecyclerViewItemBenefitsCardBinding
import java.lang.ref.WeakReference

/**
 * The activity is held weakly, so it may be gone by click time; position is fixed per delegate,
 * not taken from the adapter.
 */
class BenefitsCardDelegate(
  private val weakReference: WeakReference<VipActivity>,
  private val position: Int,
) :
  ItemViewDelegate<MainRecommendV3.Data, BaseViewHolder<VipRecyclerViewItemBenefitsCardBinding>>() {

  override fun onCreateViewHolder(
    context: Context,
    parent: ViewGroup,
  ): BaseViewHolder<VipRecyclerViewItemBenefitsCardBinding> {
    val view = LayoutInflater.from(context).inflate(
      R.layout.vip_recycler_view_item_benefits_card,
      parent,
      false,
    )
    return BaseViewHolder(view, VipRecyclerViewItemBenefitsCardBinding::class.java)
  }

  override fun onBindViewHolder(
    holder: BaseViewHolder<VipRecyclerViewItemBenefitsCardBinding>,
    item: MainRecommendV3.Data,
  ) {
    // When the holder has no binding, title and image are skipped but the click listener is still
    // set.
    holder.binding?.apply {
      tvTitle.text = item.title
      BiliImageLoader.with(ivBg.context).url(item.cover).into(ivBg)
    }
    holder.itemView.setOnClickListener {
      if (item.dataType == 33) {
        // this data type shakes the card instead of jumping
        ViewShakable.get().shakeNoCheck(holder.itemView, false)
      } else {
        // The position is added to the tracking id, so position 2 gives
        // "ott-platform.ott-region.0.0.2"; the activity passed here may be null.
        item.jump(weakReference.get(), position, "ott-platform.ott-region.0.0.$position")
      }

      // Reporting runs after either branch, so shake clicks are reported too.
      item.event?.let {
        val event =
          it.toEvent("ott-platform.ott-region.card.all.click")
        NeuronReportHelper.reportClick(event)
      }
    }
  }
}
