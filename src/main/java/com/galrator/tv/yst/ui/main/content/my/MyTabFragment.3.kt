package com.galrator.tv.yst.ui.main.content.my

import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.ui.base.BaseLazyFragment
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.favType
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.vallevan.lib.IMain
import com.vallevan.lib.util.getTopInAncestor
import com.vallevan.lib.util.nullOr
import tv.danmaku.android.log.BLog

class MyTabFragment : BaseLazyFragment(), IMainPagerFragment, IPvTracker, View.OnFocusChangeListener,
    View.OnClickListener, AdapterListener, FirstItemAttachedListener {
    private var currentTab: Tab? = null
    
    private var rvLeft: RecyclerView? = null
    private var rvRight: TvRecyclerView? = null
    private var followLoginWallView: View? = null
    private var followLoginWallButton: View? = null
    private companion object {
        private const val TAG = "MyTabFragment"
    }
    
    private fun checkNeedOverrideDefaultTab(): String {
        // favType is reset to 0 after it is read, so the override applies to one lookup only.
        // Later calls return "" until favType is set again.
        if (favType == 1) {
            // When the config key is absent, the fixed tab type is used instead.
            val defaultTab = ConfigManager.config().get(
                "yst.default_my_follow_anime_tab_name"
            )
                ?: "follow_anime"
            favType = 0
            return defaultTab
        } else if (favType == 2) {
            val defaultTab = ConfigManager.config().get(
                "yst.default_my_follow_drama_tab_name"
            )
                ?: "follow_drama"
            favType = 0
            return defaultTab
        } else {
            return ""
        }
    }
    
    /**
     * Known types map to fixed report names. Other tabs report their own name, or "" when no tab
     * is current.
     */
    private fun currentPrimaryTabNameForReport(): String = when (currentTab?.type) {
        "follow_anime" -> "追番"
        "follow_drama" -> "追剧"
        "update_remind" -> "追更"
        "booking" -> "预约"
        else -> currentTab?.name.orEmpty()
    }

    private fun disableRequireFocusType() {
        // requireActivity throws when the fragment is detached. That case is only logged, and a
        // host that is not IMain is skipped.
        try {
            val ai = requireActivity() as? IMain
            ai?.disableRequireFocusType()
        } catch (e: Exception) {
            BLog.d(
                TAG,
                "onLazyLoad after refreshData require " + "activity error, message: ${e.message}, stack: ${e.stackTraceToString()}"
            )
        }
    }

    private fun dispatchFollowGuestLegacyContentDown(event: KeyEvent, focused: View): Boolean {
        val currentFocus = rvRight?.findFocus()
        logFollowGuestLegacyDownTrace("legacy_dispatch_start", currentFocus ?: focused)
        if (currentFocus != null) {
            val holder = rvRight?.findContainingViewHolder(currentFocus)
            val bookingModuleRv = holder?.itemView?.findViewById<RecyclerView?>(
                ViewIds.rv_booking_module
            )
            if (bookingModuleRv != null) {
                // The search runs across the whole right list, so the next focus can be outside
                // the booking row.
                val nxtFocus = FocusFinder.getInstance().findNextFocus(
                    rvRight,
                    currentFocus,
                    View.FOCUS_DOWN
                )
                logFollowGuestLegacyDownTrace("booking_module_next", currentFocus, nxtFocus)
                if (nxtFocus != null) {
                    nxtFocus.requestFocus()
                    // scroll so that the newly focused view sits in the vertical middle of the list
                    val moveDis = getTopInAncestor(nxtFocus, rvRight) + nxtFocus.height / 2 - (rvRight?.height ?: 0) / 2
                    rvRight?.smoothScrollBy(0, moveDis)
                    logFollowGuestLegacyDownTrace("booking_module_moved", nxtFocus)
                    return true
                }
            }
        }
        // Reached when nothing in the right list has focus, the focused row has no booking module,
        // or no view lies below.
        logFollowGuestLegacyDownTrace("fallback_to_super", currentFocus ?: focused)
        return super<IMainPagerFragment>.dispatchKeyEvent(event, focused)
    }

    private fun findChildViewByItemData(group: ViewGroup?, data: Any?): View? {
        if (group != null && data != null) {
            val left = rvLeft
            if (left != null) {
                // Only children currently attached to rvLeft are searched, so an item scrolled off
                // screen yields null. The group argument is only null-checked.
                for (i in 0 until left.childCount) {
                    val child = left.getChildAt(i)
                    if (child.getTag(ViewIds.item_data) == data) {
                        return child
                    }
                }
            }
        }
        return null
    }

    private fun findFollowLoginWallButtonInRight(): View? {
        val button = followLoginWallButton
        val wallView = followLoginWallView
        // The cached button is used only while both it and the wall are shown and it is focusable.
        // Otherwise the attached right-list children are scanned.
        if (button != null && wallView?.isShown == true && button.isShown && button.isFocusable) {
            return button
        }
        val right = rvRight ?: return null
        for (i in 0 until right.childCount) {
            val child = right.getChildAt(i) ?: continue
            val view = child.findViewById<View?>(ViewIds.tv_login_wall_button)
            if (view != null && child.isShown && view.isShown && view.isFocusable) {
                return view
            }
        }
        return null
    }

    private fun focus37KeyName(keyCode: Int?): String = when (keyCode) {
        KeyEvent.KEYCODE_DPAD_LEFT -> "LEFT"
        KeyEvent.KEYCODE_DPAD_RIGHT -> "RIGHT"
        KeyEvent.KEYCODE_DPAD_UP -> "UP"
        KeyEvent.KEYCODE_DPAD_DOWN -> "DOWN"
        KeyEvent.KEYCODE_BACK -> "BACK"
        KeyEvent.KEYCODE_ESCAPE -> "ESCAPE"
        KeyEvent.KEYCODE_1 -> "KEY_1"
        else -> keyCode?.toString() ?: "null"
    }

    private fun focus37LeftSnapshot(): String {
        val left = rvLeft
        val selectView = left?.getTag(ViewIds.select_view) as? View
        val focusedLeft = left?.focusedChild
        val builder = StringBuilder()
        builder.append("current=")
        builder.append(focus37TabDesc(currentTab))
        builder.append(",selectTag=")
        builder.append(focus37ViewInfo(selectView))
        builder.append(",focusedLeft=")
        builder.append(focus37ViewInfo(focusedLeft))
        builder.append(",rvLeftFocus=")
        builder.append(left?.hasFocus())
        builder.append(",rvRightFocus=")
        builder.append(rvRight?.hasFocus())
        builder.append(",leftChildCount=")
        builder.append(left?.childCount)
        builder.append(",children=[")
        if (left != null) {
            for (i in 0 until left.childCount) {
                val child = left.getChildAt(i)
                if (i > 0) {
                    builder.append(";")
                }
                val tab = child.getTag(ViewIds.item_data) as? Tab
                builder.append("#")
                builder.append(i)
                builder.append("(adapterPos=")
                // A child that is being removed can report a position of -1.
                builder.append(left.getChildAdapterPosition(child))
                builder.append(",tab=")
                builder.append(focus37TabDesc(tab))
                builder.append(",selected=")
                builder.append(child.isSelected)
                builder.append(",focused=")
                builder.append(child.hasFocus())
                builder.append(",shown=")
                builder.append(child.isShown)
                builder.append(",hash=")
                builder.append(child.hashCode())
                builder.append(")")
            }
        }
        return builder.append("]").toString()
    }
    
    private fun focus37ViewInfo(view: View?): String {
        if (view == null) return "null"
        val item = view.getTag(ViewIds.item_data)
        val tab = item as? Tab
        return "${focusDebugDesc(
            view
        )}{tab=${focus37TabDesc(
            tab
        )},selected=${view.isSelected},focused=${view.hasFocus()},shown=${view.isShown}}"
    }

    private fun focusDebugDesc(view: View?): String {
        if (view == null) return "null"
        val idName = try {
            if (view.id != View.NO_ID) {
                // Ids not defined in resources make this throw, and then the raw number is logged.
                resources?.getResourceEntryName(view.id)
            } else {
                "no_id"
            }
        } catch (e: Exception) {
            "id_${view.id}"
        }
        return "${view.javaClass.simpleName}(id=$idName,hash=${view.hashCode()})"
    }

    // whether the focus in the right list is on the last item of its row or of its section
    private fun focusInRightLast(): Boolean {
        val focus = rvRight?.findFocus()
        if (focus != null) {
            val holder = rvRight?.findContainingViewHolder(focus)
            val bookingModuleRv = holder?.itemView?.findViewById<RecyclerView?>(ViewIds.rv_booking_module)
            if (bookingModuleRv != null) {
                // Focus inside a booking row but outside its inner list does not count as last.
                val innerHolder = bookingModuleRv.findContainingViewHolder(focus) ?: return false
                // If the inner adapter is not a MultiTypeAdapter, lastIndex falls back to 0, so
                // any inner position counts as last.
                val lastIndex = (bookingModuleRv.adapter as? MultiTypeAdapter)?.items?.lastIndex ?: 0
                return innerHolder.bindingAdapterPosition >= lastIndex
            }
        }
        val manager = rvRight?.layoutManager as? GridLayoutManager
        val spanSizeLookup = manager?.spanSizeLookup
        if (manager != null && rvRight?.focusedChild != null) {
            val position = manager.getPosition(rvRight?.focusedChild!!)
            // When the next adapter position is a title, the focused item ends its section, even
            // mid-row.
            if (isTitleType(position + 1)) {
                return true
            }
            // Span count is fixed at 4 here, so span index 3 is the last column. With no lookup,
            // spanIndex is null and only the end-of-list check below applies.
            val spanIndex = spanSizeLookup?.getSpanIndex(position, 4)
            if (spanIndex != 3) {
                val count = rvRight?.adapter?.itemCount
                // An item that is not in the last column is still last if it is the final item in
                // the adapter.
                if (position != count.nullOr(0) - 1) {
                    return false
                }
            }
            return true
        }
        return false
    }
    
}
