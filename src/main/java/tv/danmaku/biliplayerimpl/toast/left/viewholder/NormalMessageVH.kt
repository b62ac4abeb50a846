/*
 * Renders a plain toast row that shows only the toast's title text. Factory.create inflates the
 * normal toast layout without attaching it. The layout's root view itself must be a TextView.
 */
package tv.danmaku.biliplayerimpl.toast.left.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.core.LayoutIds

import tv.danmaku.biliplayerimpl.toast.left.AbsToastListAdapter
import tv.danmaku.biliplayerimpl.toast.left.AbsToastViewHolder
import tv.danmaku.biliplayerv2.widget.toast.PlayerToast
import tv.danmaku.biliplayerv2.widget.toast.PlayerToastConfig

class NormalMessageVH private constructor(itemView: View) : AbsToastViewHolder(itemView) {
    /**
     * The cast throws ClassCastException at construction if the inflated root is not a TextView.
     */
    private val textView: TextView = (itemView as TextView)

    companion object Factory {
        fun create(parent: ViewGroup): NormalMessageVH {
            return NormalMessageVH(LayoutInflater.from(parent.context).inflate(
                    LayoutIds.bili_app_player_toast_message_normal, parent, false))
        }
    }

    override fun bind(toast: PlayerToast, adapter: AbsToastListAdapter) {
        // The adapter is not used, so this row sets no click handling.
        textView.text = PlayerToastConfig.getTitle(toast)
    }
}
