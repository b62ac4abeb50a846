package tv.danmaku.biliplayerimpl.toast.left

import androidx.recyclerview.widget.RecyclerView
import tv.danmaku.biliplayerv2.widget.toast.PlayerToast

/** The list of toasts shown at the left of the player. */
abstract class AbsToastListAdapter : RecyclerView.Adapter<AbsToastViewHolder>() {
    /** Takes the toast off the list, e.g. when its row is closed or its action is taken. */
    abstract fun removeToast(toast: PlayerToast)
}
