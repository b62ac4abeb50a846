/*
 * Renders a player toast row with a title, a pink action label and an optional close icon. The
 * private constructor means rows are built only through Factory.create. bind fills the views from
 * the toast and wires each click to remove the toast from the adapter before telling the toast's
 * listener.
 */
package tv.danmaku.biliplayerimpl.toast.left.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.core.ColorIds
import app.core.LayoutIds
import app.core.ViewIds

import tv.danmaku.biliplayerimpl.toast.left.AbsToastListAdapter
import tv.danmaku.biliplayerimpl.toast.left.AbsToastViewHolder
import tv.danmaku.biliplayerv2.widget.toast.PlayerToast
import tv.danmaku.biliplayerv2.widget.toast.PlayerToastConfig

class ActionMessageVH private constructor(itemView: View) : AbsToastViewHolder(itemView) {

    private val closeIcon: ImageView = itemView.findViewById(ViewIds.close)
    private val titleView: TextView = itemView.findViewById(ViewIds.title)
    private val actionView: TextView = itemView.findViewById(ViewIds.action)

    companion object Factory {
        fun create(parent: ViewGroup): ActionMessageVH {
            // Inflating with attachToRoot false uses the parent's layout params but leaves adding
            // the row to the list.
            return ActionMessageVH(LayoutInflater.from(parent.context).inflate(
                    LayoutIds.bili_app_player_toast_message_action, parent, false))
        }
    }

    override fun bind(toast: PlayerToast, adapter: AbsToastListAdapter) {
        titleView.text = PlayerToastConfig.getTitle(toast)
        // The action label comes from the toast's "extra_action_text" extra, not from the config.
        actionView.text = toast.getExtraString("extra_action_text")
        actionView.setTextColor(ContextCompat.getColor(itemView.context, ColorIds.pink))
        // The toast is removed first; if clickListener is null, a tap only removes it.
        actionView.setOnClickListener {
            adapter.removeToast(toast)
            toast.clickListener?.onAction(PlayerToast.MessageClickListener.CLICK_ID1)
        }
        // The close icon shows by default; only an explicit false in "extra_need_close" hides it.
        if (toast.getExtraBooleanValue("extra_need_close", true)) {
            closeIcon.visibility = View.VISIBLE
            closeIcon.setOnClickListener {
                adapter.removeToast(toast)
                toast.clickListener?.onDismiss()
            }
        } else {
            closeIcon.visibility = View.GONE
        }
    }

}
