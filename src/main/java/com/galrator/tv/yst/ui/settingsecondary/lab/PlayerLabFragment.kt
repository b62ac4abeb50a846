/*
 * Shows the player lab settings as a vertical TV list with a separate reset item below it, and
 * keeps D-pad focus in the same column when moving between rows. When the view is created it
 * records the 4K, speed, interaction and top speed states. On back it compares the current values
 * with those records and, if any differ, asks for confirmation before applying the top speed
 * choice, refreshing categories and finishing the activity. When the dynamic danmaku switch is on,
 * it first fetches one extra setting row from the network and appends it to the adapter.
 */
package com.galrator.tv.yst.ui.settingsecondary.lab

import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.core.ConfigContent
import app.core.ConfigEntry
import app.core.DimenRes
import app.core.DmCommandConfigRecycler
import app.core.IdRes
import app.core.LayoutRes
import app.core.StringRes
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.settingsecondary.SettingItem
import com.galrator.tv.yst.ui.settingsecondary.dynamic.SettingDynamicHelper
import com.galrator.tv.yst.widget.TvDialog
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.ystdynamicview.report.OTTDynamicLoadingTracker
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDanmakuDynamicSwitch
import java.lang.ref.WeakReference

/**
 * dispatchKeyEvent and onBackPressed are public methods, not overrides, so they only run when the
 * host calls them.
 */
class PlayerLabFragment : BaseFragment() {
    companion object

    private var settingsList: TvRecyclerView? = null
    private var scrollView: NestedScrollView? = null
    private var resetSettingItem: SettingItem? = null

    private var layoutManager: RecyclerView.LayoutManager? = null

    /**
     * Values recorded in onViewCreated and compared later; the -1 defaults below apply only until
     * that point.
     */
    private var initialInteractionState = 0
    private var resetPerformed = false

    /**
     * Stays false until the first row has received focus; while it is false, D-pad key-downs are
     * consumed so focus cannot move through a list that is still loading.
     */
    private var focusReady = false
    /**
     * Holds the first setting from the network response, or null when nothing was fetched.
     */
    var currentItem: PlayerLabSettingsItem? = null
    /**
     * Top offsets applied by the item decoration: the first row gets this one and every later row
     * gets the next.
     */
    private val firstItemMargin = TvUtils.getDimensionPixelSize(DimenRes.px_45)
    private val itemMargin = TvUtils.getDimensionPixelSize(DimenRes.px_72)
    private var initialLab4KState = -1
    private var initialLabSpeedState = -1
    private var initialTopSpeedStatus = -1
    /**
     * The tracker is created with the fragment; onViewCreated reports start, data and render
     * milestones to it.
     */
    private val loadingTracker = OTTDynamicLoadingTracker.onStart("old_player_lab")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.fragment_player_lab, container, false)
    }

    /**
     * Returns true when the key-down is consumed here, and false to let the default focus search
     * handle it.
     */
    fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (!focusReady) return true
                    // getChildAt(0) is the first laid-out child, not adapter position 0; when it
                    // has focus, the outer scroll view returns to the top and handling continues
                    // below.
                    if (settingsList?.focusedChild?.let { it == settingsList?.getChildAt(0) } == true) {
                        scrollView?.smoothScrollTo(0, 0)
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (!focusReady) return true
                    // Compares the focused child with the child at index itemCount - 1, so this
                    // matches the last row only when every row is laid out; focus then jumps to
                    // the reset item.
                    if (settingsList?.focusedChild?.let { focused ->
                            focused == settingsList?.adapter?.let { settingsList?.getChildAt(it.itemCount - 1) }
                        } == true) {
                        resetSettingItem?.requestFocus()
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (!focusReady) return true
                }
            }

            val recyclerView = settingsList ?: return false
            val focusedView = recyclerView.focusedChild ?: return false
            // The child index inside the list is used directly as the row position.
            val focusedPosition = recyclerView.indexOfChild(focusedView)
            val itemCount = recyclerView.adapter?.itemCount ?: return false

            // 获取焦点所在行的 RecyclerView
            val rowLabSetting = focusedView.findViewById<RecyclerView>(IdRes.setting_player_lab_selector) ?: return false
            // The column being tracked is the focused child inside the focused row's own
            // horizontal selector.
            val innerFocusedView = rowLabSetting.focusedChild ?: return false
            val innerFocusedPosition = rowLabSetting.indexOfChild(innerFocusedView)

            // For example, on row 0 UP gives -1, which resets to 0, so the method falls through to
            // return false. On row 1 of 3, DOWN gives 2.
            var nextPosition = focusedPosition
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    nextPosition = focusedPosition - 1
                    if (nextPosition < 0 || !focusReady) nextPosition = focusedPosition
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    nextPosition = focusedPosition + 1
                    if (nextPosition >= itemCount || !focusReady) nextPosition = focusedPosition
                }
            }

            // For example, when column 2 of row 0 has focus and DOWN is pressed, a target row with
            // 2 children is not greater than 2, so its last child (index 1) receives focus.
            if (nextPosition != focusedPosition) {
                // 焦点移到目标行中相同位置的子视图
                val nextView = recyclerView.getChildAt(nextPosition)
                nextView?.findViewById<RecyclerView>(IdRes.setting_player_lab_selector)?.let { rowSetting ->
                    if (rowSetting.childCount > innerFocusedPosition) {
                        rowSetting.getChildAt(innerFocusedPosition)?.requestFocus()
                    } else if (rowSetting.childCount > 0) {
                        // 如果 innerFocusedPosition 位置的子视图不存在，则聚焦到最后一个子视图
                        rowSetting.getChildAt(rowSetting.childCount - 1)?.requestFocus()
                    }
                }
                return true
            }
        }
        // LEFT, RIGHT, other keys and moves that stay on the same row are left to the default
        // handling.
        return false
    }
    /**
     * Returns true only when the confirmation dialog was shown. Returns false, letting the caller
     * handle back normally, when nothing changed or there is no context.
     */
    fun onBackPressed(): Boolean {
        val activity = activity ?: return false
        return if (shouldShowExitDialog()) {
            context?.let {
                TvDialog.Builder(it)
                    .setType(1)
                    .setTitle(TvUtils.getString(StringRes.lab_warning_title))
                    .setMessage(TvUtils.getString(StringRes.lab_warning_messge))
                    .setPositiveButton(TvUtils.getString(StringRes.lab_warning_confirm)) { dialog, _ ->
                        dialog.dismiss()
                        // Evaluated before the TopSpeedHelper calls below, so it reflects the
                        // values from before they were applied.
                        val resetRequired = isResetRequired()
                        if (isTopSpeedChanged()){
                            // A working status of 0 is what onViewCreated stores for auto choice,
                            // so 0 restores auto mode and any other value is applied as an
                            // explicit user choice.
                            if(TopSpeedHelper.playerLabTopSpeedStatus == 0) {
                                TopSpeedHelper.changeAutoChoiced(true)
                                TopSpeedHelper.changeByUser(false)
                                TopSpeedHelper.resetTopSpeedStatus()
                            } else {
                                TopSpeedHelper.changeAutoChoiced(false)
                                TopSpeedHelper.changeByUser(true)
                                TopSpeedHelper.setTopSpeedStatus(TopSpeedHelper.playerLabTopSpeedStatus)
                                TopSpeedHelper.takeSuperSpeedEffectNow(true)
                            }
                        }
                        if(resetRequired){
                            // Categories are rebuilt only when the top speed or 4K state differs
                            // from its recorded value.
                            refreshCategories()
                        }
                        // Only the confirm button finishes the activity; cancel just closes the
                        // dialog and stays on the screen.
                        activity.finish()
                    }
                    .setNegativeButton(
                        TvUtils.getString(StringRes.lab_warning_cancel)
                    ) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setCancelClickFocus(true)
                    .create()
                    .show()
                true
            } ?: false
        } else {
            false
        }
    }

    private fun shouldShowExitDialog(): Boolean {
        return hasSettingsChanged()
    }

    /**
     * The initial states are read before any row is bound, so the comparisons on back start from
     * the values present when the screen opened.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadingTracker.onStart()
        loadingTracker.onAbBucket(SettingDynamicHelper.getAbHitFlag())
        loadingTracker.onExtra("templateLoaded",if(SettingDynamicHelper.hasTemplate("setting_player_lab")) "1" else "0")
        focusReady = false
        settingsList = view.findViewById(IdRes.player_lab_setting_container)
        scrollView = view.findViewById(IdRes.scroll_view)

        layoutManager = PlayerLabLayoutManager(context)
        settingsList?.apply {
            // Turned off so scrolling is left to the surrounding NestedScrollView.
            isNestedScrollingEnabled = false
            layoutManager = this@PlayerLabFragment.layoutManager

            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Position 0 gets firstItemMargin above it and every later row gets
                    // itemMargin.
                    when (parent.getChildAdapterPosition(view)) {
                        0 -> outRect.set(0, firstItemMargin, 0, 0)
                        else -> outRect.set(0, itemMargin, 0, 0)
                    }
                }
            })
            adapter = PlayerLabSettingAdapter()
        }
        resetSettingItem = view.findViewById(IdRes.player_lab_reset_setting)
        val resetLabel = resetSettingItem?.findViewById<TextView>(IdRes.setting_item_text)
        resetLabel?.text = TvUtils.getString(StringRes.setting_reverse_default)
        resetSettingItem?.findViewById<ImageView>(IdRes.dot)?.visibility = View.GONE
        resetSettingItem?.setOnClickListener { handleResetClick(it) }

        initialLab4KState = TvPreferenceHelper.getLab4KState(context)
        initialLabSpeedState = TvPreferenceHelper.getLabSpeedState(context)
        initialInteractionState = TvPreferenceHelper.getInteractionState(context)
        // Auto choice is mapped to 0 in both the record and the working value, so with no user
        // action isTopSpeedChanged is false.
        if (TopSpeedHelper.isAutoChoiced()) {
            initialTopSpeedStatus = 0
            TopSpeedHelper.playerLabTopSpeedStatus = 0
        } else{
            initialTopSpeedStatus = TopSpeedHelper.getTopSpeedStatus()
            TopSpeedHelper.playerLabTopSpeedStatus = TopSpeedHelper.getTopSpeedStatus()
        }
        if (IDanmakuDynamicSwitch.getDanmakuDynamicSwitch().dynamicDanmakuOpen())
          requestLabSettings()
        else  insertLabItem()
        // Posted so the render-finished report runs from the list's message queue after this
        // setup.
        settingsList?.post {
            notifyRenderFinished()
        }
    }

    /**
     * The request carries the account's access key; both success and error end in insertLabItem so
     * focus is set up in either case.
     */
    private fun requestLabSettings() {
        loadingTracker.onRequestData()
        val apiService = ServiceGenerator.createService(YstSecondaryApiService::class.java)
        apiService?.requirePlayerLabSetting(BiliAccount.get(FoundationAlias.getFapp()).accessKey)?.enqueue(object :
                BiliApiDataCallback<PlayerLabSettingsResponse>() {
            override fun onDataSuccess(data: PlayerLabSettingsResponse?) {
                loadingTracker.onDataRequestSuccess()
                // Only the first setting is used, and each null radio label becomes an empty
                // string tagged with its index.
                currentItem = data?.settings?.firstOrNull()
                val labSettings = arrayListOf<ConfigContent>().apply {
                    currentItem?.radio?.labels?.forEachIndexed { index, label ->
                        add(
                            ConfigContent(
                                label ?: "",
                                false,
                                index
                            )
                        )
                    }
                }
                // The item is appended to the adapter's list and its insertion notified here.
                // insertLabItem then sets up the focus.
                val adapter = settingsList?.adapter as? PlayerLabSettingAdapter
                // Without a PlayerLabSettingAdapter this returns before any focus setup.
                val items = adapter?.items ?: return
                items.add(
                    ConfigEntry(
                        currentItem?.label ?: "",
                        currentItem?.desc ?: "",
                        labSettings,
                        DmCommandConfigRecycler::class.java
                    )
                )

                // The check is true when the activity is gone or finishing; the entry is already
                // in the list by then, but no insertion is notified.
                if (activity?.isFinishing != false) {
                    return
                }
                adapter.notifyItemInserted(items.size - 1)
                insertLabItem()
            }

            override fun onError(error: Throwable?) {
                if (activity?.isFinishing != false) {
                    return
                }
                insertLabItem()
            }
        })
    }

    /**
     * Focuses adapter position 0 right away if rows exist; otherwise it posts focusFirstItem with
     * a delay of 500 so the rows can be laid out first.
     */
    fun insertLabItem(){
        settingsList?.let {
            if (it.childCount > 0) {
                it.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
                focusReady = true
            } else
                HandlerThreads.postDelayed(
                    0,
                    { focusFirstItem(it, this) },
                    500
                )
        }
    }

    /**
     * Writes -1, -1 and 0 to the preferences; any of these that differ from the recorded values
     * still trigger the exit dialog.
     */
    private fun handleResetClick(view: View) {
        TvPreferenceHelper.setLabSpeedState(context, -1)
        TvPreferenceHelper.setLab4KState(context, -1)
        TvPreferenceHelper.setInteractionState(context, 0)
        resetTopSpeedState()
        resetPerformed = true

        // 通知 RecyclerView 更新数据
        settingsList?.adapter?.notifyDataSetChanged()
    }

    /**
     * Sets both the record and the working status to 0, so a reset by itself never counts as a top
     * speed change on exit. Categories are refreshed right away instead.
     */
    private fun resetTopSpeedState(){
        initialTopSpeedStatus = 0
        TopSpeedHelper.playerLabTopSpeedStatus = 0
        TopSpeedHelper.resetTopSpeedStatus()
        TopSpeedHelper.changeByUser(false)
        TopSpeedHelper.changeAutoChoiced(true)

        refreshCategories()
    }

    /**
     * Sets focusReady even when position 0 has no view holder, so keys are no longer blocked.
     */
    private fun focusFirstItem(recyclerView: TvRecyclerView, currentFragment: PlayerLabFragment) {
        val childAt = recyclerView.findViewHolderForAdapterPosition(0)
        childAt?.let {
            it.itemView.requestFocus()
        }
        currentFragment.focusReady = true
    }

    /**
     * Does nothing without an attached activity; otherwise it reinitialises the menu and refreshes
     * categories through a weak reference with an empty listener.
     */
    private fun refreshCategories() {
        val fragmentActivity = activity ?: return

        MenuV2Manager.initMenu()
        CategoryManager.refresh(WeakReference(fragmentActivity), true,
            object : CategoryManager.UpdateListener {
                override fun onFinished(list: List<CategoryMeta>) {
                }
            })
    }

    // 检查设置是否变化
    private fun isResetRequired(): Boolean{
        return isTopSpeedChanged() ||
                TvPreferenceHelper.getLab4KState(context) != initialLab4KState
    }

    /**
     * Any of the four values differing from its recorded one makes the exit dialog appear.
     */
    private fun hasSettingsChanged(): Boolean {
        val currentLab4KState = TvPreferenceHelper.getLab4KState(context)
        val currentLabSpeedState = TvPreferenceHelper.getLabSpeedState(context)
        val currentTopSpeedState = TopSpeedHelper.playerLabTopSpeedStatus
        val currentInteractionValue = TvPreferenceHelper.getInteractionState(context)

        return currentLab4KState != initialLab4KState ||
                currentLabSpeedState != initialLabSpeedState ||
                currentTopSpeedState != initialTopSpeedStatus ||
                currentInteractionValue != initialInteractionState
    }

    /**
     * Compares the working status with its record; resetTopSpeedState sets both to 0.
     */
    private fun isTopSpeedChanged(): Boolean {
        val currentTopSpeedState = TopSpeedHelper.playerLabTopSpeedStatus
        return currentTopSpeedState != initialTopSpeedStatus
    }

    private fun notifyRenderFinished() {
        loadingTracker.onRenderFinish()
    }
}
