/*
 * Binds the right-hand list of child-mode settings as rows on a TV screen. Each row is one of
 * three kinds: a two-state switch for the kid lock, a verify-method row shown only while the lock
 * is on, or a row whose value text comes from the activity's view model. The adapter holds the
 * activity weakly and skips binding once it is gone. Clicking the lock row sends the new state
 * through uploadChildLock, and the row, the dependent kid_lock_level row and the report change
 * only on success. Other rows open a half-screen editor, while key and focus handlers pass
 * navigation and the focused index back to the activity.
 */
package com.galrator.tv.yst.ui.main.childSetting

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutIds
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.childSetting.ChildSettingApiService
import com.galrator.tv.yst.api.childSetting.ChildSettingUtil
import com.galrator.tv.yst.api.childSetting.model.ChildSettingPages
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.ui.main.childSetting.halfScreen.ChildSettingHalfScreenActivity
import com.galrator.tv.yst.ui.main.children.ChildrenModeManagerImpl
import com.galrator.tv.yst.ui.main.content.viewholder.addFocusChangeListener
import com.galrator.tv.yst.widget.BoldTextView
import com.vallevan.lib.util.TAG
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class RightSettingItemsRvAdapter(var childSettingItems: List<ChildSettingPages.Module.Setting>,
                                 private val activity: WeakReference<ChildSettingActivity>,
                                 private val fromSpmid: String?) :
        RecyclerView.Adapter<RightSettingItemsRvAdapter.ChildSettingItemVH>() {

    /**
     * Caches the row's views once per inflated row; btnLeft and btnRight are the two faces of the
     * switch, and only one of them is visible at a time.
     */
    class ChildSettingItemVH(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvTitle: BoldTextView = itemView.findViewById(IdRes.tv_title)
        val tvSubtitle: TextView = itemView.findViewById(IdRes.tv_subtitle)
        val tvDesc: BoldTextView = itemView.findViewById(IdRes.tv_desc)
        val ivArrowRight : ImageView = itemView.findViewById(IdRes.iv_icon_arrow_right)
        val btnContainer: ViewGroup = itemView.findViewById(IdRes.btn_container)
        val btnLeft: ImageView = itemView.findViewById(IdRes.btn_left)
        val btnRight: ImageView = itemView.findViewById(IdRes.btn_right)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildSettingItemVH {
        val context = parent.context
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.recycler_view_item_child_setting_item, parent, false)
        return ChildSettingItemVH(view)
    }

    override fun onBindViewHolder(holder: ChildSettingItemVH, position: Int) {
        // If the activity has been collected, the row keeps whatever a previous bind left on it.
        val activity = this.activity.get() ?: return
        val settings = childSettingItems[position]

        if (position != 0) {
            val layoutParams: ViewGroup.MarginLayoutParams =
                holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = activity.resources.getDimensionPixelSize(DimenRes.px_16)
            holder.itemView.layoutParams = layoutParams
        }

        holder.tvTitle.text = settings.title
        if (!settings.subTitle.isNullOrEmpty()) {
            holder.tvSubtitle.visibility = View.VISIBLE
            holder.tvSubtitle.text = settings.subTitle
        } else {
            holder.tvSubtitle.visibility = View.GONE
        }
        // Current snapshot of the settings flow; before data arrives it is null, so the value
        // texts below resolve to null.
        val childSettingData = activity.viewModel.getSettingFlow().value
        // Height is reset to wrap_content because a recycled view may have been collapsed to 0 by
        // the kid_lock_level branch.
        if (settings.field == "kid_lock") {
            holder.itemView.visibility = View.VISIBLE
            holder.itemView.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            holder.tvDesc.visibility = View.GONE
            holder.ivArrowRight.visibility = View.GONE
            holder.btnContainer.visibility = View.VISIBLE
            val turnOn = childSettingData?.kidLock?.switch
            // With no switch value, the switch faces are not touched, so a recycled holder keeps
            // its earlier look.
            if (turnOn != null) {
                // The shown state comes from ChildSettingUtil.childLockStateSync, not from turnOn;
                // turnOn only decides whether the switch is updated at all.
                val sync: Boolean = ChildSettingUtil.childLockStateSync
                BLog.i("ChildSettingActivity", "onBindVH, sync = $sync")
                if (sync) {
                    holder.btnRight.visibility = View.VISIBLE
                    holder.btnLeft.visibility = View.GONE
                    // btnContainer's selected state is what onKidLockClick reads to pick the state
                    // it requests next.
                    holder.itemView.isSelected = true
                    holder.btnContainer.isSelected = true
                } else {
                    holder.btnRight.visibility = View.GONE
                    holder.btnLeft.visibility = View.VISIBLE
                    holder.itemView.isSelected = false
                    holder.btnContainer.isSelected = false
                }
            }
        } else if (settings.field == "kid_lock_level") {
            holder.tvDesc.visibility = View.VISIBLE
            holder.ivArrowRight.visibility = View.VISIBLE
            holder.btnContainer.visibility = View.GONE
            holder.itemView.isSelected = false
            // This row is shown only while the lock is on. When the lock is off, the row is
            // collapsed with GONE, height 0 and topMargin 0 so the list leaves no gap.
            if (ChildSettingUtil.childLockStateSync) {
                // A missing kidLockLevel is passed as 0.
                holder.tvDesc.text = activity.getVerifyMethodName(childSettingData?.kidLock?.kidLockLevel ?: 0)
                holder.itemView.visibility = View.VISIBLE
                (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = activity.resources.getDimensionPixelSize(DimenRes.px_16)
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            } else {
                holder.tvDesc.text = ""
                holder.itemView.visibility = View.GONE
                (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = 0
                    height = 0
                }
            }
        } else {
            // The first row gets px_10 and the others get px_16. Height is reset too, in case the
            // recycled view was collapsed earlier.
            var topMargin = activity.resources.getDimensionPixelSize(DimenRes.px_16)
            if (position == 0) {
                topMargin = activity.resources.getDimensionPixelSize(DimenRes.px_10)
            }
            holder.itemView.visibility = View.VISIBLE
            (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                this.topMargin = topMargin
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            holder.tvDesc.visibility = View.VISIBLE
            holder.ivArrowRight.visibility = View.VISIBLE
            holder.btnContainer.visibility = View.GONE
            holder.itemView.isSelected = false
            // An unknown field or missing data leaves the value text null.
            holder.tvDesc.text = when (settings.field) {
                "disable_search" -> {
                    // Only 1 and 2 have labels; any other value, or no data, gives null.
                    when (childSettingData?.disableSearch) {
                        1 -> {
                            "关闭"
                        }
                        2 -> {
                            "开启"
                        }
                        else -> {
                            null
                        }
                    }
                }

                "daily_view_duration" -> {
                    // The value is in minutes, and -1 shows the no-limit label. For example, 90
                    // gives hours 1 and minutes 30, so "1小时30分钟"; 120 gives "2小时"; 0 appends
                    // nothing and gives an empty string.
                    childSettingData?.dailyViewDuration?.let { dailyViewDuration ->
                        if (dailyViewDuration == -1) {
                            return@let "不限制"
                        }
                        val hours = dailyViewDuration/60
                        val minutes = dailyViewDuration%60
                        buildString {
                            if (hours != 0) {
                                append("${hours}小时")
                            }
                            if (minutes != 0) {
                                append("${minutes}分钟")
                            }
                        }
                    }
                }

                "view_duration" -> {
                    // Formatted like daily_view_duration: 45 gives "45分钟" and -1 gives the
                    // no-limit label.
                    childSettingData?.viewDuration?.let { viewDuration ->
                        if (viewDuration == -1) {
                            return@let "不限制"
                        }
                        val hours = viewDuration/60
                        val minutes = viewDuration%60
                        buildString {
                            if (hours != 0) {
                                append("${hours}小时")
                            }
                            if (minutes != 0) {
                                append("${minutes}分钟")
                            }
                        }
                    }
                }

                "kid_birth" -> {
                    childSettingData?.kidAge
                }

                "kid_gender" -> {
                    // A null gender stays null, 1 and 2 get their labels, and any other value
                    // shows "未设置".
                    when (childSettingData?.kidGender) {
                        null -> {
                            null
                        }

                        1 -> {
                            "男宝"
                        }

                        2 -> {
                            "女宝"
                        }

                        else -> {
                            "未设置"
                        }
                    }
                }

                "kid_name" -> {
                    childSettingData?.kidName
                }

                else -> {
                    null
                }
            }
        }

        // The key handler captures the position from bind time, while the focus handler reads
        // bindingAdapterPosition when focus arrives.
        holder.itemView.setOnKeyListener { view, keyCode, event ->
            handleSettingKey(activity, position, view, keyCode, event)
        }

        holder.itemView.addFocusChangeListener { v, hasFocus ->
            onFocusChanged(activity, holder, v, hasFocus)
        }

        // The click listener is replaced on every bind, so a recycled view always gets the handler
        // for its current field.
        if (settings.field == "kid_lock") {
            holder.itemView.setOnClickListener {
                onKidLockClick(activity, this@RightSettingItemsRvAdapter, holder, holder, it)
            }
        } else {
            holder.itemView.setOnClickListener {
                onLevelItemClick(activity, settings, it)
            }
        }
    }

    /**
     * The call site passes the same holder as both viewHolder and holder. The requested state is
     * the opposite of btnContainer's selection. setBlockDown(true) is called first and then set
     * back to false on both the success and failure paths.
     */
    private fun onKidLockClick(
        activity: ChildSettingActivity,
        adapter: RightSettingItemsRvAdapter,
        viewHolder: ChildSettingItemVH,
        holder: ChildSettingItemVH,
        view: View
    ) {
        activity.setBlockDown(true)
        adapter.uploadChildLock(
            !viewHolder.btnContainer.isSelected,
            {
                // Toggling the row's selection also toggles every child, btnContainer included,
                // because ViewGroup.setSelected dispatches to children. The branch below then
                // reads this new state.
                holder.itemView.isSelected = !holder.itemView.isSelected
                // The dependent row is changed directly, without a rebind, using the same
                // visibility, margin and height rules as onBindViewHolder. Later binds agree
                // because uploadChildLock has already updated childLockStateSync.
                val binding = activity.findSettingBinding("kid_lock_level")
                if (viewHolder.btnContainer.isSelected) {
                    viewHolder.btnRight.visibility = View.VISIBLE
                    viewHolder.btnLeft.visibility = View.GONE
                    binding?.root?.visibility = View.VISIBLE
                    (binding?.root?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        topMargin = activity.resources.getDimensionPixelSize(DimenRes.px_16)
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    // A row has just become visible, so exposeHelper is asked to handle the items
                    // now on screen.
                    activity.exposeHelper?.handleCurrentVisibleItems()
                } else {
                    viewHolder.btnRight.visibility = View.GONE
                    viewHolder.btnLeft.visibility = View.VISIBLE
                    binding?.root?.visibility = View.GONE
                    (binding?.root?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        topMargin = 0
                        height = 0
                    }
                }
                activity.setBlockDown(false)
                //panel 上报
                reportVerifySwitch(viewHolder.btnContainer.isSelected)
            },
            {
                activity.setBlockDown(false)
            })
    }

    private fun handleSettingKey(
        activity: ChildSettingActivity,
        position: Int,
        view: View,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Only key-down events are handled. Any key not consumed below returns false so default
        // navigation runs.
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK,
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_ESCAPE -> {
                    // Back, Left and Escape all return focus to the left list and consume the key.
                    activity.enableLeftListAndRequestFocus()
                    return true
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Up on the first row has no row above it, so the quit button is made
                    // focusable and given focus. Up on any other row falls through to default
                    // handling.
                    if (position == 0) {
                        activity.binding.buttonQuitChildMode.isFocusable = true
                        activity.binding.buttonQuitChildMode.requestFocus()
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun onLevelItemClick(
        activity: ChildSettingActivity,
        settings: ChildSettingPages.Module.Setting,
        it: View?
    ) {
        //打开半屏设置页前先把焦点移到 fakeView 上
        activity.binding.fakeView.isFocusable = true
        activity.binding.fakeView.requestFocus()

        // Passes the field's setting together with the current snapshot of the settings flow,
        // which may be null.
        ChildSettingHalfScreenActivity.launch(settings, activity.viewModel.getSettingFlow().value, 1, activity)
        // Only the verify-method row sends a click report.
        if (settings.field == "kid_lock_level") {
            val params = mapOf("spmid" to "ott-platform.set.0.0.pv", "mode" to "kid")
            NeuronReportHelper.reportClick("ott-platform.set.parent-verify-method-select.0.click", params)
        }
    }

    private fun onFocusChanged(
        activity: ChildSettingActivity,
        viewHolder: ChildSettingItemVH,
        view: View?,
        hasFocus: Boolean
    ) {
        // Only gaining focus updates focusIndex; losing focus leaves it as it was.
        if (hasFocus) {
            //更新选中 position
            activity.focusIndex = viewHolder.bindingAdapterPosition
        }
    }

    override fun getItemCount() = childSettingItems.size

    /**
     * Replaces the list without notifying the adapter, so the caller must trigger a refresh.
     */
    fun setItems(items: List<ChildSettingPages.Module.Setting>) {
        childSettingItems = items
    }

    fun uploadChildLock(childLock: Boolean, onSuccess: (() -> Unit)?, onFail: (() -> Unit)?) {
        val service = ServiceGenerator.createService(ChildSettingApiService::class.java)
        // The switch is sent as 1 for on and 2 for off, together with the current account's access
        // key.
        service.childSettingDataSubmit(BiliAccount.get(fapp).accessKey, kidLockSwitch = if (childLock) 1 else 2).enqueueSafe(object: BiliApiDataCallback<Unit> () {
            override fun onError(e: Throwable?) {
                BLog.e(TAG, "upload error ${e?.message}")
                // On failure a short toast is shown and onFail runs; no local state is changed.
                TvToastHelper.showToastShort(fapp, "设置失败")
                onFail?.invoke()
            }

            override fun onDataSuccess(data: Unit?) {
                // Turning the lock off also clears the day and once cost counters.
                if (!childLock) {
                    val manager = ChildrenModeManagerImpl.getInstance()
                    manager.clearDayCost2()
                    manager.clearOnceCost()
                }
                // The global lock state and the sync flag are updated before onSuccess, so
                // anything onSuccess rebinds already sees the new state.
                ChildModeManager.setChildLock(childLock)
                ChildSettingUtil.childLockStateSync = childLock
                onSuccess?.invoke()
            }

        })
    }

    /**
     * prev_status is always the opposite of switch_status. A null fromSpmid is sent as the text
     * "null" through toString.
     */
    private fun reportVerifySwitch(on: Boolean) {
        val params = mapOf("spmid" to "ott-platform.set.0.0.pv",
            "mode" to "kid",
            "from_spmid" to fromSpmid.toString(),
            "prev_status" to if (on) "off" else "on",
            "switch_status" to if (on) "on" else "off")
        NeuronReportHelper.reportClick("ott-platform.set.parent-verify-switch.0.click", params)
    }
}
