package tv.danmaku.biliplayerimpl.toast.left

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tv.danmaku.biliplayerv2.widget.toast.PlayerToast

/** A row of the left toast list; it shows one toast and may remove it through the adapter. */
abstract class AbsToastViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(toast: PlayerToast, adapter: AbsToastListAdapter)
}
