/*
 * Builds the privacy settings page for TV. It fetches privacy options from the secondary API and
 * turns each usable response item into a PrivacySettingEntry. When BiliConfig.homeModeSwitch is on
 * it appends a local home-mode switch, then always adds a log-off entry, and hands the list to
 * PrivacySettingsAdapter. Row clicks return through itemListener, which either writes the
 * home-mode preference locally or submits the choice to the server; either way only that row's
 * groupIndex changes and only that row is redrawn. D-pad up and down are intercepted to move
 * between rows while keeping the focused option column, and loadFailed lets a centre or enter
 * press retry a failed load.
 */
package com.galrator.tv.yst.ui.settingsecondary.privacy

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

import app.core.DimenRes
import app.core.FocusHandler
import app.core.IdRes
import app.core.LayoutRes
import app.core.PrivacyOptionViewData
import app.core.PrivacySettingEntry
import app.core.StringRes

import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.api.setting.PrivacySettingsItem
import com.galrator.tv.yst.api.setting.PrivacySettingsResponse
import com.galrator.tv.yst.api.setting.PrivacySubmitData
import com.galrator.tv.yst.api.setting.PrivacySubmitRequest
import com.galrator.tv.yst.api.setting.SettingsRadio
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.settingsecondary.SettingActivity
import com.galrator.tv.yst.ui.settingsecondary.dynamic.SettingDynamicHelper
import com.galrator.tv.yst.ui.settingsecondary.logoff.LogoffFragment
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
 * 隐私设置页（OTT 端）。
 *
 * 职责：
 * - 拉取隐私设置列表与注销入口。
 * - 处理家庭模式开关与设置项提交。
 * - 管理页面加载态、错误态与空态展示。
 *
 * 维护注意：
 * - [newInstance] 用于创建实例。
 * - [itemListener] 只处理点击，真正的提交逻辑集中在 [submitPrivacySetting]。
 * - [loadPrivacySettings] 既是首次加载入口，也是失败后的重试入口。
 * - 这个类同时承接家庭模式开关，因此后续改设置项展示逻辑时要同步检查
 *   `BiliConfig.homeModeSwitch` 与 [getHomeModeState] 的联动。
 */
class PrivacySettingsFragment : BaseSideFragment(), FocusHandler, TvRecyclerView.OnInterceptListener, PrivacyUnregisterBtnDelegate.UnregisterCallback {

    companion object {
        /**
         * Key under which newInstance stores purpose and initData reads it back.
         */
        private const val KEY_PURPOSE = "PURPOSE"

        /**
         * Purpose travels in the arguments Bundle, which the framework keeps when it recreates the
         * fragment; initData leaves purpose at 0 when no arguments exist.
         */
        fun newInstance(purpose: Int): Fragment {
            val args = Bundle()
            args.putInt(KEY_PURPOSE, purpose)

            val f = createFragment()
            f.arguments = args

            return f
        }

        fun createFragment(): PrivacySettingsFragment = PrivacySettingsFragment()
    }

    /**
     * Stage calls on this tracker run in a fixed order: onStart in initViews, onRequestData on
     * each load, then onDataRequestSuccess, onPreRender, onPreRenderFinish and onRenderFinish in
     * showSettings.
     */
    private val framePoints = OTTDynamicLoadingTracker.onStart("old_privacy_setting")
    /**
     * Set by showLoadError and cleared by showSettings; dispatchKeyEvent retries the load only
     * while it is true.
     */
    private var loadFailed = false
    private var recyclerView: TvRecyclerView? = null
    /**
     * Updated by the adapter's focus listener, read by requestDefaultFocus and cleared in
     * onDestroy.
     */
    private var lastFocusedView: View? = null
    private var loadingView: LoadingImageView? = null  // 加载视图

    /**
     * item 点击统一从这里分发。
     *
     * `home_switch` 与普通设置项走两条路径：
     * - 家庭模式开关只改本地偏好并回到列表刷新。
     * - 普通设置项会调用 service 提交后再刷新列表。
     */
    private val itemListener: (PrivacySettingEntry?, Int, PrivacyOptionViewData?, Int) -> Unit = { data, position, _, selectedIndex ->
        if (data == null || selectedIndex != data.groupIndex) {
            // Reached only when data is null or the pressed option differs from the stored
            // groupIndex, so pressing the current choice does nothing; the switch is recognised by
            // the name buildSettingItems gives it.
            if (data != null && data.item?.name == "home_switch") {
                onHomeModeSwitched(this, data, position, selectedIndex)
            } else {
                submitPrivacySetting(data, position, selectedIndex)
            }
        }
    }

    /**
     * Option 0 means on, so index 0 stores true and any other index stores false. No request is
     * made, so unlike submitPrivacySetting the row changes at once.
     */
    private fun onHomeModeSwitched(settingsFragment: PrivacySettingsFragment, data:PrivacySettingEntry, position: Int, selectedIndex:Int){
            val status = selectedIndex == 0
            TvPreferenceHelper.setSettingHomeModeSwitch(settingsFragment.context,status)
            //启动开机默认家庭模式,0: 开启,1: 关闭
            val descriptor = if(status) 6 else 7
            val extra = HashMap<String, String>()
            extra["decoding"] = "$descriptor"
            extra["family_type"] =  "${HomeModeStorage.getInstance().currentAccountMode}"
            extra["device_tourist_id"] = BiliConfig.touristId?:""

            NeuronReportHelper.reportClick("ott-platform.set.set-element.0.click", extra)
            // groupIndex must be written before notifyItemChanged so the rebind shows the new
            // choice, and so a repeat press on it is filtered out by itemListener.
            data.groupIndex = selectedIndex
            val adapter = settingsFragment.recyclerView?.adapter
            adapter?.notifyItemChanged(position)
    }

    /**
     * With attachToRoot true, inflate returns the new full-size FrameLayout itself. The loading
     * view is attached to that frame after the content.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = FrameLayout(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        val root = inflater.inflate(
            LayoutRes.fragment_settings_privacy_layout,
            layout,
            true
        )
        loadingView = LoadingImageView.attachTo(layout, true)  // 在 inflate 后才创建
        return root
    }

    /**
     * Drops the remembered focus view and the cached log-off fragment; onUnregister creates a new
     * fragment whenever the field is null.
     */
    override fun onDestroy() {
        super.onDestroy()
        lastFocusedView = null
        logoffFragment = null
    }

    override fun onDetach() {
        super.onDetach()
        BLog.i("PrivacySettingsFragment", "is on detach")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hidden fragment is reported as not visible and a shown one as visible; onResume covers
        // the resume case.
        PageViewTracker.getInstance().setFragmentVisibility(this,!hidden)
        BLog.i("PrivacySettingsFragment", "on hidden: $hidden")
    }

    // 返回 1 表示拦截按键，3 表示交给系统处理
    override fun onIntercept(event: KeyEvent, parent: TvRecyclerView, focused: View): Int {
        // Without the list there is nothing to move through, so the key is handed to the system.
        if (recyclerView == null) return 3
        BLog.e("KeyEvent", event.toString())
        return when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // The list scrolls only if the neighbour took focus, bringing the focused row's
                // centre to the list's centre. Example: list height 1000, row top 700, row height
                // 200 gives 700 + 100 - 500 = 300, a 300px scroll down. The key is consumed even
                // when no row is below.
                if (findAdjacentFocusView(View.FOCUS_DOWN)?.requestFocus().orFalse()) {
                    // Any running smooth scroll is stopped first so the offset is measured from
                    // where the row sits now.
                    recyclerView!!.stopScroll()
                    val focusChild: View = recyclerView!!.focusedChild
                    val downOffset: Int =
                        focusChild.top + focusChild.height / 2 - recyclerView!!.height / 2
                    recyclerView!!.smoothScrollBy(0, downOffset)
                    BLog.i(
                        "PrivacySettingsFragment",
                        "downOffset: $downOffset"
                    )
                }

                1
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                // This is the same centring rule written from the bottom edge. Example: list
                // height 1000, row bottom 300, row height 200 gives -(500 - 200) = -300, a 300px
                // scroll up.
                if (findAdjacentFocusView(View.FOCUS_UP)?.requestFocus().orFalse()) {
                    recyclerView!!.stopScroll()

                    val focusChild: View = recyclerView!!.focusedChild
                    val upOffset: Int =
                        -(recyclerView!!.height / 2 - (focusChild.bottom - focusChild.height / 2))
                    recyclerView!!.smoothScrollBy(0, upOffset)
                    BLog.i(
                        "PrivacySettingsFragment",
                        "upOffset: $upOffset"
                    )
                }

                1
            }

            else -> 3
        }
    }

    override fun onPause() {
        super.onPause()
        BLog.i("PrivacySettingsFragment", "is on pause")
    }

    override fun onResume() {
        super.onResume()
        PageViewTracker.getInstance().setFragmentVisibility(this, true)
    }

    override fun onStop() {
        super.onStop()
        BLog.i("PrivacySettingsFragment", "is on stop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initViews creates the adapter that the response from loadPrivacySettings
        // is later written into.
        initData()
        initViews()
        loadPrivacySettings()
    }

    private var purpose: Int = 0

    private fun initData() {
        arguments?.let {
            purpose = it.getInt(KEY_PURPOSE)
        }
    }

    /**
     * 初始化 RecyclerView 与 adapter。
     */
    private fun initViews() {
        // The A/B bucket and whether a "setting_privacy" template exists are recorded before any
        // data is requested.
        framePoints.onStart()
        framePoints.onAbBucket(SettingDynamicHelper.getAbHitFlag())
        framePoints.onExtra("templateLoaded", if (SettingDynamicHelper.hasTemplate("setting_privacy")) "1" else "0")
        recyclerView = view?.findViewById(IdRes.rvPrivacySettings)
        recyclerView?.apply {
            // Only the bottom padding is replaced; left, top and right keep their layout values.
            setPadding(paddingLeft, paddingTop, paddingRight,TvUtils.getDimensionPixelSize(DimenRes.px_106))
            layoutManager  = LinearLayoutManager(
                activity,
                RecyclerView.VERTICAL,
                false
            )
            // The adapter starts empty; showSettings fills it once the response arrives.
            adapter = PrivacySettingsAdapter(itemListener, WeakReference(this@PrivacySettingsFragment).get()).apply {
                items = mutableListOf()
                setFocusChangeListener { view, _ -> lastFocusedView = view }
            }
            setOnInterceptListener(this@PrivacySettingsFragment)
        }
    }

    /**
     * Looks inside the focused row for its nested options list and returns the layout position of
     * the focused option. It returns -1 when there is no focused row, options list or focused
     * option.
     */
    private fun getFocusedItemPosition(): Int {
        return recyclerView?.focusedChild?.findViewById<RecyclerView>(IdRes.rvOptions)?.let { options ->
            options.focusedChild?.let { focusedChild ->
                options.getChildLayoutPosition(focusedChild)
            }
        } ?: -1
    }

    /**
     * Neighbours are looked up among the attached child views by child index, not by adapter
     * position. With no focused row, the first attached child is returned, or null if there is
     * none.
     */
    private fun findAdjacentFocusView(direction: Int): View? {
        val focusedChild = recyclerView?.layoutManager?.focusedChild
        val currentPosition = focusedChild?.let {
            recyclerView?.indexOfChild(it)
        }
        if (currentPosition != null) {
            // A -1 from getFocusedItemPosition becomes 0, so focus then lands on the neighbour's
            // first option.
            val optionPosition = getFocusedItemPosition().coerceAtLeast(0)
            val nextPosition = if (direction == View.FOCUS_DOWN) {
                currentPosition + 1
            } else {
                currentPosition - 1
            }
            if (direction == View.FOCUS_DOWN) {
                if (nextPosition >= (recyclerView?.layoutManager?.childCount ?: 0)) return null
            } else if (nextPosition < 0) {
                return null
            }

            val nextChild = recyclerView?.getChildAt(nextPosition)
            // This local shadows the field and means the neighbour row's options list.
            val recyclerView = nextChild?.findViewById<RecyclerView>(IdRes.rvOptions)
            val unregisterView = nextChild?.findViewById<TextView>(IdRes.unregisterBtn)

            // A visible log-off button takes priority, and focus goes to the whole row.
            if (unregisterView?.isShown.orFalse()) {
                return nextChild
            }
            val childCount = recyclerView?.childCount ?: 0
            return if (childCount > 0 && recyclerView?.isShown.orFalse()) {
                // The same column is kept, clamped to the neighbour's last option. Example: option
                // 2 focused, next row has 2 options, min(1, 2) = 1.
                recyclerView?.getChildAt(min(recyclerView?.childCount?.minus(1) ?: 0, optionPosition))
            } else {
                nextChild
            }
        } else {
            return if ((recyclerView?.childCount ?: 0) > 0) recyclerView?.getChildAt(0) else null
        }
    }

    /**
     * Created on the first onUnregister and reused after that.
     */
    private var logoffFragment: LogoffFragment? = null

    /**
     * Converts the stored boolean to a radio index, true to 0 and false to 1, matching the index
     * rule onHomeModeSwitched writes.
     */
    private fun getHomeModeState(): Int {
        return if (!TvPreferenceHelper.getSettingHomeModeSwitch(context)) {
            1
        }else {
            0
        }
    }

    /**
     * 把 service 返回数据转成 UI item 列表。
     *
     * 过滤逻辑：
     * - 缺少 radio label 的设置项直接忽略。
     */
    private fun buildSettingItems(settings: PrivacySettingsResponse?): List<PrivacySettingEntry> {
        var items = mutableListOf<PrivacySettingEntry>()
        //首页进入首先加载隐私设置项目其次默认家庭模式设置项目

        val homeModeSettingsItem = settings?.settings?.mapNotNull { responseItem ->
            if (responseItem?.radio?.labels.isNullOrEmpty()) null else PrivacySettingEntry(responseItem, responseItem?.radio?.selected?.toInt() ?: 0)
        } ?: emptyList()

        // Cached as a side effect so onUnregister can build its arguments later; missing values
        // stay null and are passed on as empty strings.
        logoffQrCodeUrl = settings?.logoffQrCodeUrl
        logoffName = settings?.logoffName
        // Resulting order: server items first, then the optional home switch, then the log-off
        // entry last.
        items.addAll(homeModeSettingsItem)
        // The switch's selected index comes from the local preference, not from the server.
        if(BiliConfig.homeModeSwitch){
            val radio = SettingsRadio( listOf("开启", "关闭"), getHomeModeState() )
            val item = PrivacySettingsItem("home_switch", "开机默认家庭模式", "",radio)
            items.add(PrivacySettingEntry(item, getHomeModeState(), -1))
        }
        val logoffItem = PrivacySettingsItem("注销账号", logoffQrCodeUrl)
        items.add(PrivacySettingEntry(logoffItem, type = 2))
        return items
    }

    /**
     * 请求隐私设置列表的入口。
     *
     * 这里除了展示列表，也负责把失败回传到 Neuron。
     */
    private fun loadPrivacySettings() {
        // Serves as both the first load and the retry. Results are dropped once the activity is
        // finishing or destroyed, so no view is touched after the screen is gone.
        framePoints.onRequestData()
        loadingView?.setRefreshing()
        ServiceGenerator.createService(YstSecondaryApiService::class.java)
            ?.requirePrivacySettings(BiliAccount.get(FoundationAlias.getFapp()).accessKey)
            ?.enqueue(object : BiliApiDataCallback<PrivacySettingsResponse>() {
                override fun onDataSuccess(settings: PrivacySettingsResponse?) {
                    if (activity?.isFinishing != true && !TvUtils.isActivityDestroy(activity)) {
                        showSettings(settings)
                    }
                }

                override fun onError(t: Throwable?) {
                    if (activity?.isFinishing != true && !TvUtils.isActivityDestroy(activity)) {
                        showLoadError()
                        // The failure event carries the error message, or an empty string when
                        // there is none.
                        Neurons.trackT(
                            false,
                            "ott.settings.privacy.service.failure",
                            mutableMapOf("reason" to (t?.message ?: ""))
                        )
                    }
                }
            })
    }

    private fun showSettings(settings: PrivacySettingsResponse?) {
        // loadFailed is cleared even for an empty response, so centre or enter no longer retries.
        loadFailed = false
        framePoints.onDataRequestSuccess()
        val items = settings?.settings
        // An empty or null server list shows the empty tip and never reaches buildSettingItems, so
        // neither the home switch nor the log-off entry appears.
        if (items.isNullOrEmpty()) {
            loadingView?.setRefreshNothing()
            loadingView?.showEmptyTips(StringRes.nothing_show)
            return
        }

        loadingView?.setRefreshComplete()
        (recyclerView?.adapter as? PrivacySettingsAdapter)?.apply {
            framePoints.onPreRender()
            set(buildSettingItems(settings))
            framePoints.onPreRenderFinish()
            // Posted to the list's queue so the render-finish point runs after the set call
            // instead of inside it.
            recyclerView!!.post { framePoints.onRenderFinish() }
        }
    }

    private fun showLoadError() {
        loadingView?.setRefreshError()
        loadFailed = true
    }

    /**
     * 提交单个隐私设置项。
     *
     * 这里用选中下标作为 radio 的最新状态，成功后再更新当前项的选中状态并刷新当前项。
     * 若请求失败，优先提示后端返回的消息。
     */
    private fun submitPrivacySetting(data: PrivacySettingEntry?, position: Int, selectedIndex: Int) {
        // Only the changed item is sent, as one entry holding its name and the chosen index.
        val jsonString = JSON.toJSONString(PrivacySubmitRequest(arrayListOf(PrivacySubmitData(data?.item?.name ?: "", selectedIndex))))
        ServiceGenerator.createService(YstSecondaryApiService::class.java)
            .submitPrivacySettings(
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString),
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                BiliConfig.touristAccessKey,
                BiliConfig.getAppKey()
            )
            .enqueue(object : BiliApiDataCallback<Void>() {
                override fun onDataSuccess(result: Void?) {
                    if (activity?.isFinishing != true && !TvUtils.isActivityDestroy(activity)) {
                        // Local state changes only after the server accepts the change.
                        data?.groupIndex = selectedIndex
                        recyclerView?.adapter?.notifyItemChanged(position)
                        TvToastHelper.showToastShort(activity, "修改成功")
                    }
                }

                override fun onError(t: Throwable?) {
                    // The server message is shown when it is not blank, otherwise a generic
                    // failure text; groupIndex is untouched, so the row keeps its old choice.
                    TvToastHelper.showToastShort(activity, t?.message.orEmpty().ifBlank { "修改失败" })
                    // leave UI unchanged on failure
                }
            })
    }

    private fun buildLogoffArguments(): Bundle = Bundle().apply {
        putString("log_off_url", logoffQrCodeUrl.orEmpty())
        putString("log_off_name", logoffName.orEmpty())
    }

    override fun onUnregister() {
        if (logoffFragment == null) logoffFragment = LogoffFragment()
        // The arguments are rebuilt on every call so a reused fragment shows the latest URL and
        // name.
        logoffFragment?.arguments = buildLogoffArguments()
        logoffFragment?.show((context as? SettingActivity)?.supportFragmentManager)
    }

    private var logoffQrCodeUrl: String? = null
    private var logoffName: String? = null

    override fun offsetFocusByNotifyDataChange() {
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) return false
        // Only key-down presses are considered, and centre or enter is consumed only while
        // loadFailed is true. Every other key returns false.
        if (event.action != KeyEvent.ACTION_DOWN) return false
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                if (loadFailed) {
                    loadPrivacySettings()
                    return true
                }
            }
        }
        return false
    }

    override fun isEnabled(): Boolean {
        val child = recyclerView?.layoutManager?.focusedChild
        // Returns false while the focused row holds the log-off button.
        return child?.findViewById<TextView>(IdRes.unregisterBtn) == null
    }

    /**
     * True when the first option of the focused row has focus.
     */
    override fun hasFocusTrap(): Boolean = getFocusedItemPosition() == 0

    /**
     * Focus requests are allowed only once the adapter holds at least one item.
     */
    override fun isAllowFragmentRequestFocus(): Boolean = (recyclerView?.adapter?.itemCount ?: 0) > 0

    override fun requestDefaultFocus(): Boolean {
        // Focus returns to the last focused view when there is one, otherwise to the list itself.
        return if (lastFocusedView == null) {
            recyclerView?.requestFocus().orFalse()
        } else {
            lastFocusedView?.requestFocus().orFalse()
        }
    }

    override fun reload() {
    }

    override fun setUserVisibleCompat(isVisibleToUser: Boolean) {
        super.setUserVisibleCompat(isVisibleToUser)
        BLog.i("PrivacySettingsFragment", "isVisibleToUser: $isVisibleToUser")
    }
}
