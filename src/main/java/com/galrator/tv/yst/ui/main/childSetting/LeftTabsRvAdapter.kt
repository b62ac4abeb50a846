/*
 * Binds the left tab titles of the child settings screen and keeps focus in step between them and
 * the activity's right settings list. Focusing a tab marks it selected, records its position and
 * reports a click event. After a post, it swaps the right adapter's items to that tab's module
 * settings, then calls updateSettingItems once the right list lays out again. Pressing right moves
 * focus into the right list and clears the activity's tabSwitching flag on a later frame. The
 * activity is held weakly, so binding does nothing once it is gone.
 */
package com.galrator.tv.yst.ui.main.childSetting

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes5
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.widget.base.side.IconTitleVH
import com.galrator.tv.yst.widget.base.side.SideLeftRedSelectLinearLayout
import java.lang.ref.WeakReference

class LeftTabsRvAdapter(
    leftTabs: List<String>,
    private val activity: WeakReference<ChildSettingActivity>,
) : RecyclerView.Adapter<IconTitleVH>() {

    private var leftTabs = leftTabs
    /**
     * Stays at -1 until a tab gains focus. After that it holds the adapter position of the last
     * focused tab, and losing focus does not reset it.
     */
    private var selectedPosition = -1

    fun getSelectedPosition() = selectedPosition

    override fun getItemCount() = leftTabs.size

    override fun onBindViewHolder(holder: IconTitleVH, position: Int) {
        val activity = activity.get() ?: return
        // Every tab except the first gets a px_16 top margin. Assigning layoutParams back makes
        // the view lay out again with the changed margin.
        val v = holder.itemView
        (v.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            if (position != 0) activity.resources.getDimensionPixelSize(DimenRes5.px_16) else 0
        v.layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
        holder.tvTitle.setText(leftTabs[position])
        holder.itemView.setOnKeyListener { v, keyCode, event ->
            handleKeyToRightList(activity, v, keyCode, event)
        }
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            onTabFocusChanged(this, holder, activity, v, hasFocus)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconTitleVH {
        return IconTitleVH.create(parent)
    }

    companion object {

        /**
         * 处理左侧导航列表到右侧列表的按键事件
         */
        private fun handleKeyToRightList(
            activity: ChildSettingActivity, v: View, keyCode: Int, event: KeyEvent,
        ): Boolean {
            // Only a right-press key-down is consumed. If the right list has no attached child, it
            // returns false so the default focus search runs instead.
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                val findViewByPosition =
                    activity.binding.rvRightSettingItems.layoutManager?.getChildAt(0) ?: return false
                findViewByPosition.requestFocus()
                // Posting delays clearing the flag until after this key event has been handled.
                activity.binding.rvLeftTabs.post {
                    cancelTabSwitch(activity)
                }
                return true
            }
            return false
        }

        private fun onTabFocusChanged(
            adapter: LeftTabsRvAdapter,
            holder: IconTitleVH,
            activity: ChildSettingActivity,
            v: View,
            hasFocus: Boolean,
        ) {
            if (hasFocus) {
                v.isSelected = true
                // adapterPosition is -1 when the holder has no position. In that case getOrNull
                // yields an empty tab name and an empty settings list, and tab_id reports 0.
                adapter.selectedPosition = holder.adapterPosition

                // Posting defers the right-list refresh until this focus callback has returned.
                v.post {
                    refreshRightSettings(activity, holder)
                }

                // Modes map as follows: 1 gives default, 3 or 4 give family, 5 gives kid, and any
                // other value gives an empty string. tab_id is one-based, so position 2 reports 3.
                // is_manually_select is 1 only while leftListEnabled is still false, and the
                // assignment below makes every later focus report 0.
                val currentAccountMode = HomeModeStorage.getInstance().currentAccountMode
                NeuronReportHelper.reportClick(
                    "ott-platform.set.tab.all.click",
                    mapOf(
                        "mode" to if (currentAccountMode == 1) {
                            "default"
                        } else if (currentAccountMode == 3 || currentAccountMode == 4) {
                            "family"
                        } else if (currentAccountMode == 5) {
                            "kid"
                        } else {
                            ""
                        },
                        "tab_id" to (holder.adapterPosition + 1).toString(),
                        "tab_name" to (adapter.leftTabs.getOrNull(holder.adapterPosition) ?: ""),
                        "is_manually_select" to if (activity.leftListEnabled) "0" else "1",
                    ),
                )

                activity.leftListEnabled = true
            } else {
                // 在右侧列表获焦点时，也要设置它的selected状态
                val findFocus = activity.binding.root.findFocus()
                // When focus moves to a sibling tab, this tab simply drops its selected state.
                // Otherwise focus has left the tab list, and the tab keeps a
                // selected-but-unfocused background.
                if (findFocus?.parent == v.parent) {
                    v.isSelected = false
                } else {
                    (v as SideLeftRedSelectLinearLayout).setSelectUnFocusBackground()
                }
            }
        }

        private fun refreshRightSettings(activity: ChildSettingActivity, holder: IconTitleVH) {
            // A missing page or module yields an empty list, so the right side is cleared rather
            // than keeping the previous tab's items.
            activity.rightAdapter?.setItems(
                activity.pages?.modules?.getOrNull(holder.adapterPosition)?.settings ?: emptyList(),
            )
            activity.rightAdapter?.notifyDataSetChanged()
            // 等待layout刷新完成之后，再重新布局切换
            activity.binding.rvRightSettingItems.addOnLayoutChangeListener(
                ActivityLayoutListener(activity),
            )
        }

        private fun cancelTabSwitch(activity: ChildSettingActivity) {
            activity.tabSwitching = false
        }
    }

    /**
     * Removes itself on its first layout change, so each refresh that adds one leads to a single
     * updateSettingItems call. The layout coordinates are ignored.
     */
    private class ActivityLayoutListener(
        private val activity: ChildSettingActivity,
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            p1: Int,
            p2: Int,
            p3: Int,
            p4: Int,
            p5: Int,
            p6: Int,
            p7: Int,
            p8: Int,
        ) {
            view.removeOnLayoutChangeListener(this)
            activity.updateSettingItems()
        }
    }
}
