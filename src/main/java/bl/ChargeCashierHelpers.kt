package bl

import android.view.KeyEvent
import android.view.View
import com.galrator.tv.yst.activity.charge.ChargeCashierActivity

/** 方案列表的焦点：把焦点移到第 position 个方案（它的二维码框，或「查看详情」）。 */
object ChargeCashierFocusHelper {
    fun focusPlan(activity: ChargeCashierActivity, position: Int, focusDetailButton: Boolean) {
        val list = activity.planList
        if (position < 0 || position >= activity.chargeAdapter.itemCount) return
        val holder = list.findViewHolderForAdapterPosition(position)
        if (holder == null) {
            // 方案还没排出来：先滚到它，排好后再给焦点。
            activity.planLayoutManager.scrollToPosition(position)
            list.post { list.findViewHolderForAdapterPosition(position)?.let { focusIn(it.itemView, focusDetailButton) } }
            return
        }
        list.smoothScrollToPosition(position)
        focusIn(holder.itemView, focusDetailButton)
    }

    private fun focusIn(item: View, focusDetailButton: Boolean) {
        val target = if (focusDetailButton) item.findViewById<View>(ViewIds.plan_view_detail) else null
        (target ?: item.findViewById(ViewIds.plan_qr_focus_frame) ?: item.findViewById(ViewIds.scan_more_focus_frame) ?: item)
            .requestFocus()
    }
}

/** 权益详情层：上下键滚动详情，滚动条跟随。 */
object ChargeCashierDetailHelper {
    fun handleDetailKey(activity: ChargeCashierActivity, keyCode: Int): Boolean {
        val scroll = activity.detailScroll
        val step = activity.resources.getDimensionPixelSize(DimenIds.px_220)
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                scroll.smoothScrollBy(0, -step)
                true
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                scroll.smoothScrollBy(0, step)
                true
            }
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> true
            else -> false
        }
    }

    fun onDetailScrolled(activity: ChargeCashierActivity) {
        val scroll = activity.detailScroll
        val content = scroll.getChildAt(0) ?: return
        val range = content.height - scroll.height
        val track = activity.detailScrollbarTrack
        val thumb = activity.detailScrollbarThumb
        // 内容不超出一屏时不显示滚动条。
        val scrollable = range > 0
        track.visibility = if (scrollable) View.VISIBLE else View.INVISIBLE
        thumb.visibility = track.visibility
        if (scrollable) {
            thumb.translationY = (track.height - thumb.height).toFloat() * scroll.scrollY / range
        }
    }
}
