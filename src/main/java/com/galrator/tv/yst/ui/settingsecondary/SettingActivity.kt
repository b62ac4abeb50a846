/*
 * Hosts a TV settings screen as two panes: a left RecyclerView of tab titles and a right fragment
 * container whose pages are kept in the same order, so a left-list index is also a page index. The
 * tab list is built once, lazily, from teenager mode, a dynamic-settings switch, the launch intent
 * and an AB flag, and continueCreate reads the intent, picks the starting tab and wires both
 * adapters. Focusing a left row posts LeftListRvAdapter.run, which switches the visible page,
 * while dispatchKeyEvent routes D-pad, back and menu keys between the list and the current page by
 * fragment type. The activity also finishes on certain account-mode changes and passes some
 * activity results to the current page.
 */
package com.galrator.tv.yst.ui.settingsecondary

import android.content.Intent
import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.core.FocusHandler
import app.core.IdRes5
import app.core.LayoutRes6
import app.core.SettingFragmentAdapter
import app.core.SettingPageItemData
import app.core.SettingsItemData
import app.core.StringResIds
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.setting.TabType
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.index.IndexRecyclerViewAdapter
import com.galrator.tv.yst.ui.settingsecondary.category.HomeCategorySettingsFragment
import com.galrator.tv.yst.ui.settingsecondary.debug.PlayerDebugFragment
import com.galrator.tv.yst.ui.settingsecondary.dynamic.SettingDynamicHelper
import com.galrator.tv.yst.ui.settingsecondary.privacy.PrivacySettingsFragment
import com.galrator.tv.yst.ui.settingsecondary.privacy.dynamic.DynamicPrivacySettingsFragment
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.IndexLeftLinearLayoutManger
import com.galrator.tv.yst.widget.base.BaseSideActivity
import com.galrator.tv.yst.widget.base.BaseSideFragment
import com.galrator.tv.yst.widget.base.IBaseSideFragment
import com.galrator.tv.yst.widget.base.side.IconTitleVH
import com.galrator.tv.yst.widget.base.side.SideLeftRedSelectLinearLayout
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.orTrue
import java.lang.ref.WeakReference

class SettingActivity : BaseSideActivity(), IPvTracker, PassportObserver {
    /**
     * Both adapters stay null until continueCreate and are nulled again in onDestroy; key routing,
     * focus callbacks and run all check for that.
     */
    private var leftAdapter: LeftListRvAdapter? = null
    private var fragmentAdapter: SettingFragmentAdapter? = null
    private var rootLayout: LinearLayout? = null

    /**
     * Built on first access and never rebuilt, so purpose must already hold its intent value. In
     * normal mode the order is playback, privacy, advanced, region management; in teenager mode it
     * is playback, advanced, parent settings. The player-debug tab is appended last in either
     * mode, and only when the AB key returns true.
     */
    private val tabs: List<Pair<SettingsItemData, SettingPageItemData>> by lazy {
        val tabList = mutableListOf<Pair<SettingsItemData, SettingPageItemData>>()
        tabList.add(SettingsItemData("播放设置") to SettingPageItemData(BaseSettingFragment.create()))

        if (!BiliConfig.isTeenagerMode()) {
            tabList.add(
                if (SettingDynamicHelper.isSettingDynamicEnabled()) {
                    // A non-zero purpose is passed to whichever privacy page is chosen; 0 selects
                    // that page's plain factory.
                    SettingsItemData("隐私设置") to SettingPageItemData(if (purpose != 0) {
                        DynamicPrivacySettingsFragment.createWithPurpose(purpose)
                    } else {
                        DynamicPrivacySettingsFragment.create3()
                    })
                } else {
                    SettingsItemData("隐私设置") to SettingPageItemData(if (purpose != 0) {
                        PrivacySettingsFragment.newInstance(purpose)
                    } else {
                        PrivacySettingsFragment.createFragment()
                    })
                }
            )
        }

        tabList.add(SettingsItemData("高级设置") to SettingPageItemData(AdvancedSettingFragment.createInstance()))

        // 青少年模式新增
        if (BiliConfig.isTeenagerMode()) {
            tabList.add(SettingsItemData("家长设置") to SettingPageItemData(TeenagerAdminSettingFragment.newInstance()))
        }

        // 增加分区管理
        if (!BiliConfig.isTeenagerMode()) {
            // A null or blank region manager name falls back to the default title; for example "
            // " becomes 分区管理.
            val title = (CategoryManager.regionManagerName ?: "").takeIf {
                it.isNotBlank()
            } ?: "分区管理"
            val regionManagementFrom =
                BundleUtil.getString(intent.extras, "region_management_from_spmid")
            tabList.add(SettingsItemData(
                title,
                TabType.REGION_MANAGEMENT
            ) to SettingPageItemData(HomeCategorySettingsFragment.newInstance(regionManagementFrom)))
        }

        // Compared with true, so a missing or non-Boolean value hides the tab.
        if (ConfigManager.ab().get("debug.enable_player_info") == true) {
            tabList.add(SettingsItemData("播放调试") to SettingPageItemData(PlayerDebugFragment.newInstance()))
        }

        tabList
    }

    /**
     * Subscribes first so that onChange can close the screen on a mode change; onDestroy removes
     * the same two topics.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        BiliAccount.get(this).subscribe(
            this,
            Topic.CHANGE_TO_LOGIN_HOME_MODE,
            Topic.CHANGE_TO_PERSONAL_MODE
        )

        // Without extras this shows an error toast and calls finish, but continueCreate keeps
        // running; the Intent lookups below then return their defaults.
        extractIntent()

        // 需在首次读取 tabs 之前赋值，隐私设置页依赖该值
        purpose = intent.getIntExtra("PURPOSE", 0)

        // bundle_position may arrive as an Int or a String. An Int is used as given; otherwise the
        // String is parsed, and an unparsable or out-of-range value becomes 0. For example, with
        // five tabs "3" selects index 3, while "7" or "abc" select 0. Any exception also yields 0.
        val position = try {
            var rtn = intent.getIntExtra("bundle_position", -1)
            if (rtn == -1) {
                val defaultStr = intent.getStringExtra("bundle_position")

                rtn = defaultStr?.toIntOrNull() ?: 0

                if (tabs.getOrNull(rtn) == null) rtn = 0
            }
            rtn
        } catch (e: Exception) {
            0
        }

        // A tab_type equal to a tab's TabType name wins over bundle_position; indexOfFirst gives
        // -1 on no match, takeIf turns that into null, and nullOr then falls back to position.
        // Among the tabs built above, only the region tab is given an explicit type.
        val tabIndex = BundleUtil.getString(intent.extras, "tab_type")
        val selectedPosition = tabs.indexOfFirst {
            it.first.type?.name == tabIndex
        }.takeIf { it >= 0 }.nullOr(position)
        // The flag makes the first focus report of this tab send is_manually_select as "1"; the
        // adapter clears it after that report.
        tabs.getOrNull(selectedPosition)?.first?.apply {
            isAutoSelected = true
        }

        mLeftRecyclerView = findViewById(IdRes5.activity_setting_recycler_view)
        mLeftRecyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        rootLayout = findViewById(IdRes5.activity_setting_root_layout)
        val layoutManager = IndexLeftLinearLayoutManger(this, RecyclerView.VERTICAL, false)
        mLeftRecyclerView?.layoutManager = layoutManager

        mLeftRecyclerView?.run {
            // selectedPosition becomes the list's first focus position. Pages are set in the same
            // order as the titles, so getFocusPosition indexes both.
            leftAdapter = LeftListRvAdapter(this@SettingActivity, selectedPosition, this)
            leftAdapter?.setData(tabs.map {
                it.first
            })
            adapter = leftAdapter
            isFocusable = false
            setHasFixedSize(true)

            // 右侧Fragment容器
            fragmentAdapter = SettingFragmentAdapter(this@SettingActivity, IdRes5.activity_setting_fragment_container).apply {
                setPages(tabs.map { it.second })
            }
        }
    }

    /**
     * Page identifiers for PV tracking: a fixed spmid, an empty event id, and an extra bundle
     * built from null and an empty string.
     */
    override fun getPageSpmid(): String {
        return "ott-platform.set.0.0"
    }

    override fun getPvEventId(): String {
        return ""
    }

    override fun getPvExtra(): Bundle? {
        return NeuronAttributeUtil.generatePvBundle(null, "")
    }

    override fun getContentLayoutId(): Int {
        return LayoutRes6.activity_setting
    }

    /**
     * True only when the page at the list's focus position (0 without an adapter) is a
     * BaseSettingFragment whose settings list has focus; onChange keeps the screen open in that
     * case.
     */
    private fun isCurrentFragmentConsumingBack(): Boolean {
        val fragment = fragmentAdapter?.getItemByPosition(leftAdapter?.getFocusPosition() ?: 0)
        if (fragment is BaseSettingFragment) {
            return fragment.isSettingsListFocused()
        }
        return false
    }

    /**
     * Null when the left adapter is gone; otherwise the page at the list's focus position.
     */
    override fun getCurrentFragment(): Fragment? {
        return leftAdapter?.let { fragmentAdapter?.getItemByPosition(it.getFocusPosition()) }
    }

    /**
     * Routing applies only to ACTION_DOWN while both adapters exist; key-up events and a destroyed
     * screen go straight to super. Below, "list focused" means findFocusedLeftView returns a view
     * that has focus. When it returns null, both the == true and the == false checks fail.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        val leftAdapter = leftAdapter
        val fragmentAdapter = fragmentAdapter
        if (leftAdapter != null && fragmentAdapter != null && event != null && event.action == KeyEvent.ACTION_DOWN) {
            val fragment = fragmentAdapter.getItemByPosition(leftAdapter.getFocusPosition())

            // 左侧列表获焦且该方向已无可获焦的View时抖动提示
            if (findFocusedLeftView()?.isFocused == true) {
                val direction = when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
                    KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
                    KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
                    else -> null
                }
                if (direction != null) {
                    val parent = currentFocus?.parent
                    if (parent is RecyclerView && FocusFinder.getInstance().findNextFocus(parent, currentFocus, direction) == null) {
                        val isVertical = direction == View.FOCUS_DOWN || direction == View.FOCUS_UP
                        ViewShakable.get().shake(currentFocus, isVertical)
                    }
                }
            }

            when (event.keyCode) {
                // With focus in the page, the playback, advanced and parent pages decide the
                // result themselves, even when it is false, so super never sees up for them. Other
                // pages reach super only when their handler declines.
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (findFocusedLeftView()?.isFocused == false) {
                        if (fragment is BaseSettingFragment || fragment is AdvancedSettingFragment || fragment is TeenagerAdminSettingFragment) {
                            return (fragment as? FocusHandler)?.dispatchKeyEvent(event).orFalse()
                        }
                        if ((fragment as? FocusHandler)?.dispatchKeyEvent(event).orFalse()) {
                            return true
                        }
                    }
                }

                // Handled whether or not the list has focus. A page that is not a FocusHandler
                // counts as wanting to return (orTrue), so focus goes back to its left row and the
                // row stops being held selected. When the page says not to return, only the region
                // page can fall back to super. A static privacy page returns to the list only if
                // it does not intercept left, and any remaining case returns false without calling
                // super.
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    val canLeaveFragment = !(fragment as? FocusHandler)?.interceptLeftKey().orFalse()
                    if (!(fragment as? FocusHandler)?.shouldReturnToLeftList().orTrue()) {
                        if (fragment is HomeCategorySettingsFragment) {
                            if (fragment.dispatchKeyEvent(event)) {
                                return true
                            }
                            return super.dispatchKeyEvent(event)
                        }
                        if (fragment is PrivacySettingsFragment && canLeaveFragment) {
                            leftAdapter.setInterceptItemViewSelected(false)
                            findFocusedLeftView()?.requestFocus()
                            return true
                        }
                        if (fragment is DynamicPrivacySettingsFragment) {
                            if ((fragment as? FocusHandler)?.dispatchKeyEvent(event).orFalse()) {
                                return true
                            }
                        }
                        return false
                    }
                    leftAdapter.setInterceptItemViewSelected(false)
                    findFocusedLeftView()?.requestFocus()
                    return true
                }

                // From inside the page, static privacy and playback pages get default dispatch
                // through super. Region and dynamic privacy pages see the key first, and any other
                // page stops it with false. From the list, the key moves focus into the page.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (findFocusedLeftView()?.isFocused == false) {
                        if (fragment !is PrivacySettingsFragment && fragment !is BaseSettingFragment) {
                            if (fragment is HomeCategorySettingsFragment) {
                                if (fragment.dispatchKeyEvent(event)) {
                                    return true
                                }
                                return super.dispatchKeyEvent(event)
                            }
                            if (fragment is DynamicPrivacySettingsFragment) {
                                return if (!(fragment as? FocusHandler)?.dispatchKeyEvent(event).orFalse()) {
                                    super.dispatchKeyEvent(event)
                                } else {
                                    true
                                }
                            }
                            return false
                        }
                        return super.dispatchKeyEvent(event)
                    }
                    // No page at the focus position, so the key is simply consumed.
                    if (fragment == null) {
                        return true
                    }
                    // A side fragment that forbids focus requests swallows the key. Otherwise
                    // intercept is set so the left row keeps its selected look after losing focus,
                    // and the page takes its default focus. Pages of none of these types fall
                    // through to super at the end.
                    if (fragment is IBaseSideFragment || fragment is BaseSideFragment || fragment is FocusHandler) {
                        if (fragment is IBaseSideFragment && !fragment.isAllowFragmentRequestFocus()) {
                            return true
                        }
                        if (fragment is BaseSideFragment && !fragment.isAllowFragmentRequestFocus()) {
                            return true
                        }
                        leftAdapter.setInterceptItemViewSelected(true)
                        (fragment as? FocusHandler)?.requestDefaultFocus()
                        return true
                    }
                }

                // Back and the 1 key both return focus from the page to its left row unless the
                // region page handles them. When the list already has focus, they fall through to
                // super.
                KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_1 -> {
                    if (findFocusedLeftView()?.isFocused == false) {
                        if (fragment is HomeCategorySettingsFragment && fragment.dispatchKeyEvent(event)) {
                            return true
                        }
                        leftAdapter.setInterceptItemViewSelected(false)
                        findFocusedLeftView()?.requestFocus()
                        return true
                    }
                }

                // Only page focus is routed here. The playback page's own result is returned as
                // is, dynamic privacy falls back to super when it declines, and a region page that
                // declines falls through to super.
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (findFocusedLeftView()?.isFocused == false) {
                        if (fragment is DynamicPrivacySettingsFragment) {
                            return if (!(fragment as? FocusHandler)?.dispatchKeyEvent(event).orFalse()) {
                                super.dispatchKeyEvent(event)
                            } else {
                                true
                            }
                        }
                        if (fragment is BaseSettingFragment) {
                            return fragment.dispatchKeyEvent(event)
                        }
                        if (fragment is HomeCategorySettingsFragment && fragment.dispatchKeyEvent(event)) {
                            return true
                        }
                    }
                }

                // A privacy page sees confirm first. If it declines while the list has focus,
                // confirm moves focus into that page's default view.
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    if (fragment is PrivacySettingsFragment || fragment is DynamicPrivacySettingsFragment) {
                        if ((fragment as? FocusHandler)?.dispatchKeyEvent(event).orFalse()) {
                            return true
                        }
                        if (findFocusedLeftView()?.isFocused == true) {
                            (fragment as? FocusHandler)?.requestDefaultFocus()
                            return true
                        }
                    }
                    if (fragment is HomeCategorySettingsFragment) {
                        if ((fragment as? FocusHandler)?.dispatchKeyEvent(event).orFalse()) {
                            return true
                        }
                    }
                }

                // Only the dynamic privacy page receives Menu, and its result is returned without
                // calling super.
                KeyEvent.KEYCODE_MENU -> {
                    if (fragment is DynamicPrivacySettingsFragment) {
                        return fragment.dispatchKeyEvent(event)
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Checks only for absent extras; continueCreate reads the individual keys.
     */
    private fun extractIntent() {
        if (intent.extras == null) {
            TvToastHelper.showToastShort(this@SettingActivity, StringResIds.loading_error)
            finish()
        }
    }

    /**
     * Results go to the page at the list's focus position, or page 0 without an adapter. Code 1007
     * refreshes the parent-settings list only when verifySuccess is true. Every other code, 1008
     * included, is forwarded to a current playback page; 1008 with log_off true logs out first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val fragment = fragmentAdapter?.getItemByPosition(leftAdapter?.getFocusPosition() ?: 0)
        when (requestCode) {
            1007 -> {
                if (fragment is TeenagerAdminSettingFragment) {
                    data?.let {
                        if (it.getBooleanExtra("verifySuccess", false)) {
                            fragment.refreshRecycler()
                        }
                    }
                }
            }
            else -> {
                if (requestCode == 1008) {
                    val isLogOff = data?.getBooleanExtra("log_off", false) ?: false
                    // 退出登录
                    if (isLogOff) {
                        AccountHelper.onLogout(true)
                    }
                }
                if (fragment is BaseSettingFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    /**
     * Maps the focused view to a child of the left RecyclerView. Views tagged by the playback or
     * advanced pages map to those tabs, and anything else maps to the adapter's focus position.
     */
    fun findFocusedLeftView(): View? {
        // 查找焦点View位置
        val focusView = currentFocus
        // These indices are child indices for getChildAt, not adapter positions. They match
        // only while the first row is laid out as child 0.
        val focusPosition = when (focusView?.tag) {
            "base_setting_focus_tag" -> {
                0
            }

            "advanced_setting_focus_tag" -> {
                // The advanced tab is index 2 in normal mode and 1 in teenager mode.
                tabs.indexOfFirst { it.first.title == "高级设置" }
            }

            else -> {
                leftAdapter?.getFocusPosition() ?: 0
            }
        }

        return mLeftRecyclerView?.getChildAt(focusPosition)
    }

    /**
     * Either mode change closes the screen unless the playback page's settings list has focus.
     */
    override fun onChange(topic: Topic?) {
        if ((topic == Topic.CHANGE_TO_LOGIN_HOME_MODE || topic == Topic.CHANGE_TO_PERSONAL_MODE) && !isCurrentFragmentConsumingBack()) {
            finish()
        }
    }

    /**
     * With the adapters nulled, dispatchKeyEvent skips routing, and pending focus callbacks and
     * run return early through getFragmentAdapter.
     */
    override fun onDestroy() {
        super.onDestroy()
        BiliAccount.get(this).unsubscribe(
            this,
            Topic.CHANGE_TO_LOGIN_HOME_MODE,
            Topic.CHANGE_TO_PERSONAL_MODE
        )
        leftAdapter = null
        fragmentAdapter = null
    }

    /**
     * A focused row records its position and posts this Runnable, whose run switches the
     * right-hand page. The activity is held weakly, and each callback returns early if it is gone,
     * finishing, or has no fragment adapter.
     */
    class LeftListRvAdapter(activity: SettingActivity, private val firstFocusPosition: Int, recyclerView: RecyclerView) : IndexRecyclerViewAdapter<RecyclerView.ViewHolder>(recyclerView), Runnable {
        /**
         * Set true when focus moves right into the page and false when it comes back, so an
         * unfocused row either keeps its selected look or clears it.
         */
        private var mInterceptItemViewSelected = false
        /**
         * Adapter position of the last focused row; the activity also uses it as the current page
         * index.
         */
        private var mFocusPosition = 0
        private val mContext = WeakReference(activity)
        private val items = mutableListOf<SettingsItemData>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return IconTitleVH.create(parent)
        }

        override fun getFirstFocusPosition(): Int {
            return firstFocusPosition
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemViewHolder = holder as? IconTitleVH ?: return
            // Captured at bind time and used for mFocusPosition, while the title and the report
            // use the bind position.
            val baseAdapterPosition = itemViewHolder.adapterPosition
            itemViewHolder.tvTitle.text = items.getOrNull(position)?.title ?: ""

            holder.itemView.setOnFocusChangeListener { view, hasFocus ->
                val context = mContext.get()
                if (hasFocus) {
                    if (context == null || context.isFinishing || context.getFragmentAdapter() == null) {
                        return@setOnFocusChangeListener
                    }

                    if (context.supportFragmentManager == null) {
                        return@setOnFocusChangeListener
                    }

                    // run reads mFocusPosition when it executes. Removing the pending post and
                    // posting again means that after several fast moves, the page shown belongs to
                    // the last focused row.
                    view.removeCallbacks(this)
                    mFocusPosition = baseAdapterPosition
                    view.post(this)
                    holder.itemView.isSelected = true
                    val isAutoSelected = items.getOrNull(position)?.isAutoSelected.orFalse()

                    val tabName = items.getOrNull(position)?.title ?: ""
                    // Account mode 5 reports kid, 3 or 4 report family, 1 reports default, and any
                    // other value reports an empty string.
                    val mode = when (HomeModeStorage.getInstance().currentAccountMode) {
                        5 -> "kid"
                        3, 4 -> "family"
                        1 -> "default"
                        else -> ""
                    }
                    // tab_id is 1-based, so the first row reports "1".
                    NeuronReportHelper.reportClick(
                        "ott-platform.set.tab.all.click", mapOf(
                            "tab_name" to tabName,
                            "tab_id" to (position + 1).toString(),
                            "is_manually_select" to if (isAutoSelected) "1" else "0",
                            "mode" to mode
                        )
                    )
                    // Cleared after reporting, so only the first focus of the startup tab reports
                    // "1".
                    if (isAutoSelected) {
                        items.getOrNull(position)?.isAutoSelected = false
                    }
                } else {
                    // When focus left for the page, the row stays selected with its unfocused
                    // background; otherwise its selection is cleared.
                    holder.itemView.setBackgroundResource(0)
                    if (mInterceptItemViewSelected) {
                        (holder.itemView as? SideLeftRedSelectLinearLayout)?.setSelectUnFocusBackground()
                        return@setOnFocusChangeListener
                    }
                    holder.itemView.isSelected = false
                }
            }
        }

        /**
         * Repeats the focus callback's guards because the activity may finish between the post and
         * this run.
         */
        override fun run() {
            val context = mContext.get()
            if (context == null || context.isFinishing || context.getFragmentAdapter() == null) {
                return
            }

            if (context.supportFragmentManager == null) {
                return
            }

            context.getFragmentAdapter()?.setCurrentItem(mFocusPosition)
        }

        /**
         * A null list leaves the adapter empty, and the whole list is redrawn.
         */
        internal fun setData(data: List<SettingsItemData>?) {
            this.items.clear()
            data?.run { items.addAll(this) }
            notifyDataSetChanged()
        }

        fun setInterceptItemViewSelected(interceptItemViewSelected: Boolean) {
            mInterceptItemViewSelected = interceptItemViewSelected
        }

        fun getFocusPosition(): Int {
            return mFocusPosition
        }
    }

    /**
     * 0 means no purpose, and the privacy tab is then built with its plain factory.
     */
    private var purpose = 0

    /**
     * Read by the left adapter's focus callback and run; null before setup and after onDestroy.
     */
    fun getFragmentAdapter(): SettingFragmentAdapter? = fragmentAdapter

    companion object
}
