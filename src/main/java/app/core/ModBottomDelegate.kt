package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.activity.VipActivity
import com.galrator.tv.yst.activity.delegate.vh.VipBottomViewHolder
import com.galrator.tv.yst.api.main.ModBottom
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference

/**
 * The button under the VIP page's content rows. jump_type 0 goes back to the first row; any other
 * value opens the index page for jump_type and jump_tid.
 */
class ModBottomDelegate(
    private val weakReference: WeakReference<VipActivity>,
    private val sourceType: Int
) : ItemViewDelegate<ModBottom, VipBottomViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): VipBottomViewHolder {
        val view = LayoutInflater.from(context).inflate(LayoutIds2.vip_recycler_view_item_bottom_button_layout, parent, false)
        return VipBottomViewHolder(view)
    }

    override fun onBindViewHolder(holder: VipBottomViewHolder, item: ModBottom) {
        holder.binding?.tvButton?.text = item.msg ?: ""
        holder.itemView.isFocusable = true
        holder.itemView.setOnClickListener {
            val activity = weakReference.get() ?: return@setOnClickListener
            if (item.jump_type == 0) {
                (holder.itemView.parent as? RecyclerView)?.scrollToPosition(0)
                activity.focusItem(0, true)
            } else {
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/index"))
                        .extras {
                            put("bundle_cat_type", item.jump_type.toString())
                            put("bundle_category", item.jump_tid.toString())
                            put("bundle_from", InfoEyesReportHelper.generateFrom(item.jump_tid))
                        }
                        .build(),
                    activity
                )
            }
        }
    }
}
