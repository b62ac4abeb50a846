/*
 * Builds the player lab settings screen for a TV app and decides, when the user leaves it, whether
 * to confirm and apply changed lab choices. onViewCreated snapshots the stored 4K, speed,
 * interaction and top speed states, sets up the list and the reset row, then either fetches one
 * remote lab entry and appends it to the adapter or just focuses the first row. The host must
 * forward key events to dispatchKeyEvent and back presses to onBackPressed. Arrow keys are
 * swallowed until focusReady turns true after the first row gets focus. On back, live states are
 * compared with the snapshots to choose between a confirm dialog and a normal exit.
 */
package com.galrator.tv.yst.ui.setting.lab

import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bl.SettingConfig
import bl.SettingEntry
import bl.SettingRadioHolder
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliUiApiService
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.setting.SettingItem
import com.galrator.tv.yst.ui.settingsecondary.dynamic.SettingDynamicHelper
import com.galrator.tv.yst.widget.TvDialog
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.ystdynamicview.report.OTTDynamicLoadingTracker
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDanmakuDynamicSwitch

class PlayerLabFragment : BaseFragment() {
    private var settingRecyclerView: TvRecyclerView? = null
    private var scrollView: NestedScrollView? = null
    private var layoutManager: RecyclerView.LayoutManager? = null

    /**
     * Entry snapshot of the interaction preference, set in onViewCreated and compared in
     * isLabStateChanged.
     */
    private var interactionState = 0
    private var resetSettingItem: SettingItem? = null
    private var resetRequested = false

    /**
     * Stays false until a first-row focus attempt has run; until then dispatchKeyEvent consumes
     * all four arrow keys so focus cannot wander while the list is still empty.
     */
    private var focusReady = false
    /**
     * First entry of the remote lab response, or null when the response has no settings.
     */
    var labItem: PlayerLabSettingsItem? = null

    /**
     * Top spacing used by the item decoration: the first row gets this smaller offset and every
     * later row gets itemOffset.
     */
    private val firstItemOffset = TvUtils.getDimensionPixelSize(R.dimen.px_45)
    private val itemOffset = TvUtils.getDimensionPixelSize(R.dimen.px_72)

    /**
     * Starts at -1 and is replaced with the stored value in onViewCreated; later compared with
     * live preferences to detect edits.
     */
    private var lab4KState = -1
    private var labSpeedState = -1

    /**
     * Entry snapshot of top speed, where 0 stands for the automatic choice; resetTopSpeed also
     * sets it to 0.
     */
    private var topSpeedState = -1
    /**
     * Tracker is started when the fragment is built and is advanced in order by onStart,
     * onRequestData, onDataRequestSuccess and onRenderFinish.
     */
    private val loadingPoints = OTTDynamicLoadingTracker.onStart("old_player_lab")

    /**
     * 实验室状态是否发生变化
     */
    private val isLabStateChanged: Boolean
        get() {
            // Reads every live value again on each call, so the result follows edits the rows made
            // to preferences. For example, entering with 4K at -1 and picking 1 gives 1 != -1,
            // which returns true.
            val lab4KState0 = TvPreferenceHelper.getLab4KState(context)
            val labSpeedState0 = TvPreferenceHelper.getLabSpeedState(context)
            val topSpeedState0 = TopSpeedHelper.playerLabTopSpeedStatus
            val interactionState0 = TvPreferenceHelper.getInteractionState(context)
            return lab4KState0 != lab4KState ||
                labSpeedState0 != labSpeedState ||
                topSpeedState0 != topSpeedState ||
                interactionState0 != interactionState
        }

    /**
     * Narrower than isLabStateChanged because it only checks top speed and 4K. It decides whether
     * categories are refreshed on exit, while speed and interaction edits only trigger the dialog.
     */
    private val hasPendingChanges: Boolean
        get() = isTopSpeedChanged() || TvPreferenceHelper.getLab4KState(context) != lab4KState

    private fun requestLabSettings() {
        loadingPoints.onRequestData()
        val service = ServiceGenerator.createService(BiliUiApiService::class.java)
        service?.requirePlayerLabSetting(BiliAccount.get(FoundationAlias.getFapp()).accessKey)
            ?.enqueue(object : BiliApiDataCallback<PlayerLabSettingsResponse?>() {
                override fun onDataSuccess(data: PlayerLabSettingsResponse?) {
                    loadingPoints.onDataRequestSuccess()
                    // Only the first remote setting becomes a row; any further entries are
                    // ignored.
                    labItem = data?.settings?.getOrNull(0)

                    val bens = ArrayList<SettingConfig>()
                    // Each label becomes an unchecked option carrying its index, and a null label
                    // becomes empty text. For example, labels ["a", null] give ("a", false, 0) and
                    // ("", false, 1).
                    labItem?.radio?.labels?.forEachIndexed { index, label ->
                        bens.add(SettingConfig(label ?: "", false, index))
                    }

                    val adapter = settingRecyclerView?.adapter as? PlayerLabSettingAdapter
                    // Without the expected adapter the callback returns before adding the row or
                    // setting focus.
                    val items = adapter?.items ?: return
                    items.add(
                        SettingEntry(
                            labItem?.label ?: "",
                            labItem?.desc ?: "",
                            bens,
                            SettingRadioHolder::class.java,
                        ),
                    )
                    // The entry is already in the adapter list at this point; only the insert
                    // notification and focus are skipped once the activity is gone.
                    if (activity == null || activity?.isFinishing == true) return

                    addLabItemAndFocus()
                }

                override fun onError(e: Throwable?) {
                    if (activity == null || activity?.isFinishing == true) return
                    // On failure no remote row is added, but the first local row is still focused
                    // so arrow keys stop being blocked.
                    focusFirstItem()
                }
            })
    }

    /**
     * Notifies the insert at the last index, so a list of 3 items reports position 2. It then
     * focuses adapter position 0. If no children are laid out yet, it posts one retry after 500
     * ms. focusReady becomes true after that attempt even if the holder was still missing.
     */
    fun addLabItemAndFocus() {
        val recyclerView = settingRecyclerView ?: return
        if (recyclerView.adapter != null) {
            recyclerView.adapter?.notifyItemInserted(
                ((recyclerView.adapter as? PlayerLabSettingAdapter)?.items?.size ?: 0) - 1,
            )
        }
        if (recyclerView.childCount > 0) {
            recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
            focusReady = true
        } else {
            HandlerThreads.postDelayed(
                0,
                {
                    recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
                    focusReady = true
                },
                500,
            )
        }
    }

    /**
     * Sets both the snapshot and the lab status to 0, so isTopSpeedChanged reads false afterwards.
     * The helper is marked as automatically chosen and not user-changed, and categories are
     * refreshed right away.
     */
    private fun resetTopSpeed() {
        topSpeedState = 0
        TopSpeedHelper.playerLabTopSpeedStatus = 0
        TopSpeedHelper.resetTopSpeedStatus()
        TopSpeedHelper.changeByUser(false)
        TopSpeedHelper.changeAutoChoiced(true)
        refreshCategories()
    }

    /**
     * Does nothing without an attached activity. The menu is rebuilt first, then categories are
     * refreshed through a weak reference so the refresh does not hold the activity; the finish
     * callback is empty.
     */
    private fun refreshCategories() {
        val activity = this.activity
        if (activity == null) {
            return
        }
        MenuV2Manager.initMenu()
        CategoryManager.refresh(
            WeakReference(activity),
            true,
            object : CategoryManager.CategoryRefreshCallback {
                override fun onFinally() {
                }
            },
        )
    }

    /**
     * Handles only ACTION_DOWN. Returning true consumes the key, and returning false leaves it to
     * default focus search. The parameter is a KeyEvent despite its name.
     */
    fun dispatchKeyEvent(itemView: KeyEvent?): Boolean {
        if (itemView?.action == KeyEvent.ACTION_DOWN) {
            when (itemView.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (!focusReady) {
                        return true
                    }
                    val recyclerView = settingRecyclerView
                    // UP on the first child scrolls the outer scroll view back to the top. It then
                    // falls through, where the target stays at the current row and false lets
                    // default handling run.
                    if (recyclerView?.focusedChild != null && recyclerView.focusedChild == settingRecyclerView?.getChildAt(0)) {
                        scrollView?.smoothScrollTo(0, 0)
                    }
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (!focusReady) {
                        return true
                    }
                    val recyclerView = settingRecyclerView
                    // DOWN on the row at child index itemCount - 1 sends focus to the reset row
                    // below the list and consumes the key.
                    if (recyclerView?.focusedChild != null &&
                        recyclerView.focusedChild == settingRecyclerView?.getChildAt(
                            (settingRecyclerView?.adapter?.itemCount ?: return false) - 1,
                        )
                    ) {
                        resetSettingItem?.requestFocus()
                        return true
                    }
                }

                // Once focus is ready, left and right fall through with an unchanged target and
                // return false, so focus moves between options inside the row by default.
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT -> if (!focusReady) return true
            }

            settingRecyclerView ?: return false
            // The focused row, its option list and the focused option's index are all required;
            // any missing one returns false.
            val focusItemView = settingRecyclerView?.focusedChild ?: return false
            val focusedPosition = settingRecyclerView?.indexOfChild(focusItemView) ?: -1
            val itemCount = settingRecyclerView?.adapter?.itemCount ?: return false
            val radioGroup =
                focusItemView.findViewById<RecyclerView>(R.id.setting_player_lab_selector) ?: return false
            val focusedOption = radioGroup.focusedChild ?: return false
            val childPosition = radioGroup.indexOfChild(focusedOption)
            // Moves one row up or down and clamps at either end. For example, with option 2
            // focused in row 1 of 3, DOWN targets row 2; if that row has only 2 options, focus
            // goes to its last one at index 1.
            var targetPosition = focusedPosition
            if (itemView.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                targetPosition = focusedPosition - 1
                if (targetPosition < 0 || !focusReady) {
                    targetPosition = focusedPosition
                }
            } else if (itemView.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                targetPosition = focusedPosition + 1
                if (targetPosition >= itemCount || !focusReady) {
                    targetPosition = focusedPosition
                }
            }
            // Consuming the key here stops default focus search from also moving focus after the
            // column-keeping move.
            if (targetPosition != focusedPosition) {
                val target = settingRecyclerView?.getChildAt(targetPosition)
                val targetGroup = target?.findViewById<RecyclerView>(R.id.setting_player_lab_selector)
                if (targetGroup != null) {
                    if (targetGroup.childCount > childPosition) {
                        targetGroup.getChildAt(childPosition)?.requestFocus()
                    } else if (targetGroup.childCount > 0) {
                        targetGroup.getChildAt(targetGroup.childCount - 1)?.requestFocus()
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * Returns true only when the dialog was shown. False lets the caller handle back as usual.
     */
    fun onBackPressed(): Boolean {
        val activity = this.activity ?: return false

        var isProcess = false
        if (shouldShowWarning()) {
            context?.let {
                TvDialog.Builder(it).setType(1)
                    .setTitle(TvUtils.getString(R.string.lab_warning_title))
                    .setMessage(TvUtils.getString(R.string.lab_warning_messge))
                    .setPositiveButton(TvUtils.getString(R.string.lab_warning_confirm)) { dialog, _ ->
                        dialog.dismiss()
                        // Captured before the top speed calls below. Confirming applies either the
                        // automatic mode (lab status 0) or the user's top speed with immediate
                        // effect. It then refreshes categories if 4K or top speed changed, and
                        // finishes the activity. Cancel only closes the dialog and stays on the
                        // screen.
                        val hasDifference = hasPendingChanges
                        if (isTopSpeedChanged()) {
                            if (TopSpeedHelper.playerLabTopSpeedStatus == 0) {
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

                        if (hasDifference) {
                            refreshCategories()
                        }
                        activity.finish()
                    }
                    .setNegativeButton(TvUtils.getString(R.string.lab_warning_cancel)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setCancelClickFocus(true)
                    .create()
                    .show()
                isProcess = true
            }
        }
        return isProcess
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_player_lab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadingPoints.onStart()
        loadingPoints.onAbBucket(SettingDynamicHelper.getAbHitFlag())
        loadingPoints.onExtra("templateLoaded", if (SettingDynamicHelper.hasTemplate("setting_player_lab")) "1" else "0")
        focusReady = false
        // 默认值设置
        settingRecyclerView = view.findViewById(R.id.player_lab_setting_container)
        scrollView = view.findViewById(R.id.scroll_view)
        // Anonymous subclass with no overrides, so it behaves as a plain vertical
        // LinearLayoutManager.
        layoutManager = object : LinearLayoutManager(context) {}
        // With nested scrolling off, the outer NestedScrollView does the scrolling that
        // dispatchKeyEvent triggers.
        settingRecyclerView?.isNestedScrollingEnabled = false
        settingRecyclerView?.setLayoutManager(layoutManager)
        settingRecyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    // Indexed assignment calls Rect.set(left, top, right, bottom), so only the top
                    // offset is non-zero.
                    outRect[0, firstItemOffset, 0] = 0
                } else {
                    outRect[0, itemOffset, 0] = 0
                }
            }
        })
        settingRecyclerView?.setAdapter(PlayerLabSettingAdapter())
        resetSettingItem = view.findViewById(R.id.player_lab_reset_setting)
        resetSettingItem?.findViewById<TextView>(R.id.setting_item_text)?.text =
            TvUtils.getString(R.string.setting_reverse_default)
        resetSettingItem?.findViewById<ImageView>(R.id.dot)?.visibility = View.GONE
        // Writes defaults (-1, -1, 0), resets top speed and rebinds all rows. The 4K, speed and
        // interaction snapshots are not updated, so entering with 4K at 1 and resetting to -1
        // still counts as a change on back.
        resetSettingItem?.setOnClickListener {
            TvPreferenceHelper.setLabSpeedState(context, -1)
            TvPreferenceHelper.setLab4KState(context, -1)
            TvPreferenceHelper.setInteractionState(context, 0)

            resetTopSpeed()

            resetRequested = true
            settingRecyclerView?.adapter?.notifyDataSetChanged()
        }

        // 恢复缓存中的数据
        lab4KState = TvPreferenceHelper.getLab4KState(context)
        labSpeedState = TvPreferenceHelper.getLabSpeedState(context)
        interactionState = TvPreferenceHelper.getInteractionState(context)
        // When the automatic choice is active, both the snapshot and the lab status are 0;
        // otherwise both take the stored status. Either way isTopSpeedChanged starts out false.
        if (TopSpeedHelper.isAutoChoiced()) {
            topSpeedState = 0
            TopSpeedHelper.playerLabTopSpeedStatus = 0
        } else {
            topSpeedState = TopSpeedHelper.getTopSpeedStatus()
            TopSpeedHelper.playerLabTopSpeedStatus = TopSpeedHelper.getTopSpeedStatus()
        }
        // 请求云控
        if (IDanmakuDynamicSwitch.getDanmakuDynamicSwitch().dynamicDanmakuOpen()) {
            requestLabSettings()
        } else {
            focusFirstItem()
        }
        // Posted to the view's queue, so the render-finish mark runs after the work already queued
        // on it.
        settingRecyclerView?.post { loadingPoints.onRenderFinish() }
    }

    /**
     * Same focus and retry logic as addLabItemAndFocus, without the insert notification.
     */
    private fun focusFirstItem() {
        val recyclerView = settingRecyclerView ?: return
        if (recyclerView.childCount > 0) {
            recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
            focusReady = true
        } else {
            HandlerThreads.postDelayed(
                0,
                {
                    recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
                    focusReady = true
                },
                500,
            )
        }
    }

    /**
     * Compares the live lab top speed status with the entry snapshot.
     */
    private fun isTopSpeedChanged(): Boolean = TopSpeedHelper.playerLabTopSpeedStatus != topSpeedState

    /**
     * 是否需要弹窗提示
     */
    private fun shouldShowWarning(): Boolean = isLabStateChanged

    companion object
}
