/*
 * Shows a TV privacy settings screen: it fetches the settings list from the server, turns it into
 * rows and renders them through PrivacySettingsAdapter in a TvRecyclerView, with a loading view
 * laid over it. onViewCreated reads the arguments, sets up the list with an empty adapter and then
 * requests data; a successful response flows through renderData into buildItems, which also
 * appends a local home-mode row when enabled and a final logoff row. Option clicks reach
 * ItemClickCallback, which saves the home-mode choice locally and sends every other change to the
 * server. D-pad up and down are intercepted so focus moves row by row and the focused row scrolls
 * to the centre.
 */
package com.galrator.tv.yst.ui.setting.privacy

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bl.FragmentFocusHandler
import bl.ItemViewHolder
import bl.SettingItemEntry
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliUiApiService
import com.galrator.tv.yst.api.settings.PrivacySettingsItem
import com.galrator.tv.yst.api.settings.PrivacySettingsResponse
import com.galrator.tv.yst.api.settings.PrivacySubmitData
import com.galrator.tv.yst.api.settings.PrivacySubmitRequest
import com.galrator.tv.yst.api.settings.SettingsRadio
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.setting.SettingActivity
import com.galrator.tv.yst.ui.settingsecondary.dynamic.SettingDynamicHelper
import com.galrator.tv.yst.ui.setting.logoff.LogoffFragment
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.base.BaseSideFragment
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.galrator.tv.ystdynamicview.report.OTTDynamicLoadingTracker
import com.vallevan.lib.util.orFalse
import java.lang.ref.WeakReference
import kotlin.math.min
import okhttp3.MediaType
import okhttp3.RequestBody
import tv.danmaku.android.log.BLog

/**
 * Acts as its own key interceptor for the list and as the unregister listener, so the logoff row
 * can open LogoffFragment through showLogoffFragment.
 */
class PrivacySettingsFragment : BaseSideFragment(), FragmentFocusHandler, TvRecyclerView.OnInterceptListener, PrivacyUnregisterBtnDelegate.UnregisterListener {

    private var loadingView: LoadingImageView? = null
    /**
     * Set by showLoadError and cleared by renderData; while true, a confirm key press in
     * dispatchKeyEvent retries the request.
     */
    private var loadFailed: Boolean = false
    private var recyclerView: TvRecyclerView? = null
    private var purpose: Int = 0
    /**
     * Both logoff fields are filled by buildItems from the response and handed to LogoffFragment
     * by buildLogoffArguments, which substitutes an empty string for null.
     */
    private var logoffQrCodeUrl: String? = null
    private var logoffName: String? = null
    /**
     * Created on the first showLogoffFragment call and reused after that; onDestroy drops it
     * together with lastFocusedView.
     */
    private var logoffFragment: LogoffFragment? = null
    /**
     * Kept up to date by the adapter's focus listener, so requestDefaultFocus can return focus to
     * the last focused row instead of the list itself.
     */
    private var lastFocusedView: View? = null
    /**
     * Stages are reported in this order: onStart in setupRecyclerView, onRequestData,
     * onDataRequestSuccess, then onPreRender, onPreRenderFinish and onRenderFinish in renderData.
     */
    private val loadingTracker = OTTDynamicLoadingTracker.onStart("old_privacy_setting")
    private val itemCallback = ItemClickCallback()

    companion object Factory {
        private const val TAG = "PrivacySettingsFragment"
        private const val PURPOSE = "PURPOSE"

        // The purpose value is stored in the arguments under PURPOSE and read back by initData
        // once the view is created.
        fun createFragment(purpose: Int): Fragment {
            return newFragment().apply {
                this.arguments = Bundle().apply {
                    this.putInt(PURPOSE, purpose)
                }
            }
        }

        fun newFragment(): PrivacySettingsFragment {
            return PrivacySettingsFragment()
        }
    }

    /**
     * The layout is inflated into a FrameLayout with attachToRoot true, so the returned view is
     * that FrameLayout, and the loading view is attached on top of the settings layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = FrameLayout(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        val view = inflater.inflate(R.layout.fragment_settings_privacy_layout, contentView, true)
        loadingView = LoadingImageView.attachTo(contentView, true)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        lastFocusedView = null
        logoffFragment = null
    }

    override fun onDetach() {
        super.onDetach()
        BLog.i(TAG, "is on detach")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        PageViewTracker.getInstance().setFragmentVisibility(this, !hidden)
        BLog.i(TAG, "on hidden: $hidden")
    }

    /**
     * Returns 1 after handling up or down, even when focus could not move at the first or last
     * row, and 3 for other keys or before the list exists. The scroll offset is the focused row's
     * centre minus the list's centre: with a list 1000 high, a row at top 700 and height 200 gives
     * 700 + 100 - 500 = 300 pixels down.
     */
    override fun onIntercept(event: KeyEvent, parent: TvRecyclerView, binding: View): Int {
        recyclerView ?: return 3
        BLog.e("KeyEvent", event.toString())
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // A running scroll is stopped first so the offset is measured from where the rows
                // currently sit.
                val nextFocusView = findNextFocusView(View.FOCUS_DOWN)
                if (nextFocusView?.requestFocus().orFalse()) {
                    recyclerView!!.stopScroll()
                    val focusViewInRecyclerView = recyclerView!!.focusedChild
                    val downOffset = (focusViewInRecyclerView.top + (focusViewInRecyclerView.height / 2) - recyclerView!!.height / 2)
                    recyclerView!!.smoothScrollBy(0, downOffset)
                    BLog.i(TAG, "downOffset: $downOffset")
                }
                return 1
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                val nextFocusView = findNextFocusView(View.FOCUS_UP)
                if (nextFocusView?.requestFocus().orFalse()) {
                    recyclerView!!.stopScroll()
                    val focusViewInRecyclerView = recyclerView!!.focusedChild
                    // Same centre rule written from the bottom edge: a row with bottom 400 and
                    // height 200 in a list 1000 high gives -(500 - 300) = -200, scrolling up 200
                    // pixels.
                    val upOffset = -(recyclerView!!.height / 2 - (focusViewInRecyclerView.bottom - focusViewInRecyclerView.height / 2))
                    recyclerView!!.smoothScrollBy(0, upOffset)
                    BLog.i(TAG, "upOffset: $upOffset")
                }
                return 1
            }

            else -> return 3
        }
    }

    override fun onPause() {
        super.onPause()
        BLog.i(TAG, "is on pause")
    }

    override fun onResume() {
        super.onResume()
        PageViewTracker.getInstance().setFragmentVisibility(this, true)
    }

    override fun onStop() {
        super.onStop()
        BLog.i(TAG, "is on stop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        setupRecyclerView()
        requestData()
    }

    /**
     * The arguments are rebuilt on every call so the newest logoff URL and name are used; when the
     * context is not a SettingActivity, null is passed as the fragment manager.
     */
    override fun showLogoffFragment() {
        logoffFragment = logoffFragment ?: LogoffFragment()
        logoffFragment?.arguments = buildLogoffArguments()
        logoffFragment?.show(if (context is SettingActivity) (context as SettingActivity).supportFragmentManager else null)
    }

    override fun requestDefaultFocus(): Boolean {
        return if (lastFocusedView == null) recyclerView?.requestFocus().orFalse() else lastFocusedView?.requestFocus().orFalse()
    }

    override fun setUserVisibleCompat(isVisibleToUser: Boolean) {
        super.setUserVisibleCompat(isVisibleToUser)
        BLog.i(TAG, "isVisibleToUser: $isVisibleToUser")
    }

    override fun reload() {
    }

    /**
     * The adapter starts empty in setupRecyclerView, so this stays false until renderData has
     * added rows.
     */
    override fun isAllowFragmentRequestFocus(): Boolean {
        val count = recyclerView?.adapter?.itemCount ?: 0
        return count > 0
    }

    /**
     * Only key-down events are looked at; every other key, or a confirm key after a successful
     * load, returns false so it is handled elsewhere.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        /* 容错判断 */
        event ?: return false
        if (event.action != KeyEvent.ACTION_DOWN) return false

        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                if (loadFailed) {
                    requestData()
                    return true
                }
            }
        }

        return false
    }

    /**
     * True both when the focused row has no unregisterBtn and when no row is focused at all.
     */
    override fun isNotUnregisterFocused(): Boolean {
        return recyclerView?.layoutManager?.focusedChild
                ?.findViewById<TextView>(R.id.unregisterBtn) == null
    }

    override fun isFirstOptionFocused(): Boolean {
        return getFocusedOptionPosition() == 0
    }

    override fun offsetFocusByNotifyDataChange() {
    }

    /**
     * Returns -1 when no row is focused, the focused row has no rvOptions, or none of its options
     * holds focus.
     */
    private fun getFocusedOptionPosition(): Int {
        val recyclerView = recyclerView
        return recyclerView?.focusedChild?.findViewById<RecyclerView>(R.id.rvOptions)?.let { rvOption ->
            rvOption.focusedChild?.let { focusedChild ->
                rvOption.getChildLayoutPosition(focusedChild)
            }
        } ?: -1
    }

    /**
     * Works on child indices among the views currently laid out, not adapter positions, so it
     * finds only rows that are already attached. The column is kept across rows: moving from
     * option 2 to a row with two options picks min(1, 2) = 1, its last option.
     */
    private fun findNextFocusView(direction: Int): View? {
        val focusViewPosition = recyclerView?.layoutManager?.focusedChild?.let { focusView ->
            recyclerView?.indexOfChild(focusView)
        }

        if (focusViewPosition != null) {
            // With no focused option, the first column is used.
            val focusedOptionPosition = getFocusedOptionPosition().takeIf { it >= 0 } ?: 0

            val nextPosition: Int
            if (direction == View.FOCUS_DOWN) {
                nextPosition = focusViewPosition + 1 // 向下移动
                // childCount counts only attached views, so the last laid-out row acts as the
                // bottom edge.
                if (nextPosition >= (recyclerView?.layoutManager?.childCount ?: 0)) {
                    return null
                }
            } else {
                nextPosition = focusViewPosition - 1 // 向上移动
                if (nextPosition < 0) {
                    return null
                }
            }

            val nextFocusView = recyclerView?.getChildAt(nextPosition)
            val rvOptions = nextFocusView?.findViewById<RecyclerView>(R.id.rvOptions)
            val unregisterBtn = nextFocusView?.findViewById<TextView>(R.id.unregisterBtn)

            // 注销按钮可见时焦点给整行，否则尽量保持与当前选项相同的列
            if (unregisterBtn?.isShown.orFalse()) {
                return nextFocusView
            }
            if ((rvOptions?.childCount ?: 0) > 0 && rvOptions?.isShown == true) {
                return rvOptions.getChildAt(min(rvOptions.childCount - 1, focusedOptionPosition))
            }
            return nextFocusView
        }

        // When no row is focused, the first attached row gets focus, or null if the list is empty.
        return if ((recyclerView?.childCount
                        ?: 0) > 0) recyclerView?.getChildAt(0) else null
    }


    /**
     * Reads views through view, so it must run after onCreateView; onViewCreated calls it before
     * requestData so the adapter is there when data arrives.
     */
    private fun setupRecyclerView() {
        loadingTracker.onStart()
        loadingTracker.onAbBucket(SettingDynamicHelper.getAbHitFlag())
        loadingTracker.onExtra("templateLoaded", if (SettingDynamicHelper.hasTemplate("setting_privacy")) "1" else "0")

        recyclerView = view?.findViewById(R.id.rvPrivacySettings)
        recyclerView?.let { rv ->
            rv.setPadding(rv.paddingLeft, rv.paddingTop, rv.paddingRight, TvUtils.getDimensionPixelSize(R.dimen.px_106))
            rv.layoutManager = LinearLayoutManager(
                    activity,
                    RecyclerView.VERTICAL,
                    false
            )

            rv.adapter = PrivacySettingsAdapter(itemCallback, WeakReference(this).get()).apply {
                setItems(ArrayList<SettingItemEntry>())
                // Records every focus change so requestDefaultFocus can restore it later.
                this.setOnItemFocusChangeListener { focusedView: View?, _: Boolean ->
                    lastFocusedView = focusedView
                }
            }
            rv.setOnInterceptListener(this)
        }
    }

    /**
     * Called from onViewCreated and again on confirm after a failure; both callbacks do nothing
     * once the activity is finishing or destroyed.
     */
    private fun requestData() {
        loadingTracker.onRequestData()
        loadingView?.setRefreshing()
        val service = ServiceGenerator.createService(BiliUiApiService::class.java)
        service?.requirePrivacySettings(BiliAccount.get(FoundationAlias.getFapp()).accessKey)?.enqueue(object : BiliApiDataCallback<PrivacySettingsResponse>() {
            override fun onDataSuccess(data: PrivacySettingsResponse?) {
                if (activity?.isFinishing == true || TvUtils.isActivityDestroy(activity)) {
                    return
                }
                renderData(data)
            }

            override fun onError(t: Throwable?) {
                if (activity?.isFinishing == true || TvUtils.isActivityDestroy(activity)) {
                    return
                }
                showLoadError()
                // The failure is tracked with the error message as the reason, or an empty string
                // when there is none.
                Neurons.trackT(false, "ott.settings.privacy.service.failure", buildMap {
                    this["reason"] = t?.message ?: ""
                }) { true }
            }
        })
    }

    private fun initData() {
        arguments?.let {
            purpose = it.getInt(PURPOSE)
        }
    }

    private fun showLoadError() {
        loadingView?.setRefreshError()
        loadFailed = true
    }

    /**
     * A null or empty settings list shows the empty tip and adds no rows at all, not even the
     * logoff row.
     */
    private fun renderData(data: PrivacySettingsResponse?) {
        loadFailed = false
        loadingTracker.onDataRequestSuccess()
        if (data?.settings.isNullOrEmpty()) {
            loadingView?.setRefreshNothing()
            loadingView?.showEmptyTips(R.string.nothing_show)
            return
        } else {
            loadingView?.setRefreshComplete()
        }
        (recyclerView?.adapter as? PrivacySettingsAdapter)?.apply {
            loadingTracker.onPreRender()
            set(buildItems(data))
            loadingTracker.onPreRenderFinish()
            // Posting defers the last tracker stage until after the list has handled the new
            // items.
            recyclerView!!.post { loadingTracker.onRenderFinish() }
        }
    }

    /**
     * Settings whose radio labels are null or empty are dropped, and a missing selected index
     * becomes 0. The home-mode row comes next only when BiliConfig.homeModeSwitch is on, and the
     * logoff row, with viewType 2, is always last. Storing the logoff URL and name here is a side
     * effect that showLogoffFragment depends on.
     */
    private fun buildItems(data: PrivacySettingsResponse?): List<SettingItemEntry> {
        val itemList = ArrayList<SettingItemEntry>()
        // 没有选项的设置项不展示
        val settingsList = data?.settings?.mapNotNull { item ->
            if (item?.radio?.labels.isNullOrEmpty()) {
                null
            } else {
                SettingItemEntry(item, if (item?.radio?.labels.isNullOrEmpty()) -1 else item?.radio?.selected ?: 0)
            }
        } ?: emptyList()
        logoffQrCodeUrl = data?.logoffQrCodeUrl
        logoffName = data?.logoffName
        itemList.addAll(settingsList)
        if (BiliConfig.homeModeSwitch) {
            // Option index 0 stands for on and 1 for off, matching getHomeModeSwitchIndex and
            // toggleHomeMode.
            val homeModeOptions = SettingsRadio(listOf("开启", "关闭"), getHomeModeSwitchIndex())
            val homeModeItem = PrivacySettingsItem("home_switch", "开机默认家庭模式", "", homeModeOptions)
            itemList.add(SettingItemEntry(homeModeItem, getHomeModeSwitchIndex(), -1))
        }
        itemList.add(
                SettingItemEntry(
                        PrivacySettingsItem("注销账号", logoffQrCodeUrl),
                        viewType = 2
                )
        )
        return itemList
    }

    /**
     * Maps the stored boolean to an option index: true gives 0 and false gives 1.
     */
    private fun getHomeModeSwitchIndex(): Int = if (TvPreferenceHelper.getSettingHomeModeSwitch(context)) 0 else 1

    /**
     * Does not call the server: the choice is saved to preferences, a click is reported with
     * decoding 6 when turning on or 7 when turning off, and then the row is redrawn with the new
     * selection.
     */
    private fun toggleHomeMode(item: SettingItemEntry?, position: Int, selectedIndex: Int) {
        val itemOpen: Boolean = selectedIndex == 0
        TvPreferenceHelper.setSettingHomeModeSwitch(context, itemOpen)
        val buriedPointNumber: Int = if (itemOpen) 6 else 7
        val params = HashMap<String, String>()
        params["decoding"] = buriedPointNumber.toString()
        val mode: Int = HomeModeStorage.getInstance().currentAccountMode
        params["family_type"] = mode.toString()
        params["device_tourist_id"] = BiliConfig.touristId ?: ""
        NeuronReportHelper.reportClick(
                "ott-platform.set.set-element.0.click",
                params
        )
        item?.setSelectedIndex(selectedIndex)
        recyclerView?.adapter?.notifyItemChanged(position)
    }

    /**
     * Sends a single command pairing the item name with the chosen index, using an empty name when
     * the item is null. The row's selection changes only after the server accepts the change, so
     * after an error the row still shows the old choice.
     */
    private fun submitPrivacySetting(item: SettingItemEntry?, position: Int, selectedIndex: Int) {
        val param: String = (item?.getSettingsItem()?.name ?: "")
        val cmd = ArrayList<PrivacySubmitData>()
        cmd.add(PrivacySubmitData(param, selectedIndex))
        val json: String = JSON.toJSONString(PrivacySubmitRequest(cmd))
        val body: RequestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json
        )
        val service: BiliUiApiService = ServiceGenerator.createService(BiliUiApiService::class.java)
        val authentication: String? = BiliAccount.get(FoundationAlias.getFapp()).accessKey
        val visitorToken: String? = BiliConfig.touristAccessKey
        val appKey: String? = BiliConfig.getAppKey()
        service.submitPrivacySettings(
                body,
                authentication,
                visitorToken,
                appKey).enqueue(object : BiliApiDataCallback<Void>() {

            override fun onDataSuccess(data: Void?) {
                if (activity?.isFinishing != true && !TvUtils.isActivityDestroy(activity)) {
                    item?.setSelectedIndex(selectedIndex)
                    recyclerView?.adapter?.notifyItemChanged(position)
                    TvToastHelper.showToastShort(activity, "修改成功")
                }
            }

            override fun onError(t: Throwable?) {
                val message = t?.message ?: ""
                // When the error has a blank message, a fixed failure text is shown instead.
                TvToastHelper.showToastShort(activity, if (message.isBlank()) "修改失败" else message)
            }
        })
    }

    private fun buildLogoffArguments(): Bundle {
        return Bundle().apply {
            putString("log_off_url", logoffQrCodeUrl ?: "")
            putString("log_off_name", logoffName ?: "")
        }
    }

    /**
     * Skips clicks that re-pick the current option. Rows named home_switch go to toggleHomeMode
     * and every other row, including a null item, goes to submitPrivacySetting; the nullable
     * equals returns false for a null name.
     */
    private inner class ItemClickCallback : Function4<SettingItemEntry?, Int, ItemViewHolder?, Int, Unit> {
        override fun invoke(item: SettingItemEntry?, position: Int, holder: ItemViewHolder?, selectedIndex: Int) {
            // 选中项未变化时不处理
            if (item != null && selectedIndex == item.getSelectedIndex()) return
            if (item?.getSettingsItem()?.name.equals(
                            "home_switch"
                    )
            ) {
                toggleHomeMode(item, position, selectedIndex)
            } else {
                submitPrivacySetting(item, position, selectedIndex)
            }
        }
    }

}
