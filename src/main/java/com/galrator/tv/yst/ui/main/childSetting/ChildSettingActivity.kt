package com.galrator.tv.yst.ui.main.childSetting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.R
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.api.childSetting.ChildSettingUtil
import com.galrator.tv.yst.api.childSetting.model.ChildSettingPages
import com.galrator.tv.yst.report.KidsBlacklistReporter
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.main.childSetting.blacklist.KidsBlacklistActivity
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.vallevan.lib.BundleUtil
import com.vallevan.tab.databinding.ActivityChildSettingBinding
import com.vallevan.tab.databinding.RecyclerViewItemChildSettingItemBinding
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The child-mode setting screen (route /child/setting): the modules of the setting pages as tabs
 * on the left, the settings of the focused tab on the right. A setting row opens the half-screen
 * editor (request code 1); when it reports RESULT_OK the data is reloaded. The child home resyncs
 * the settings when it shows again; this screen's RESULT_OK would make it leave the children's
 * mode (ChildFragment, request code 2005). The blacklist row (field ban_list) opens the kids'
 * blacklist page.
 */
class ChildSettingActivity : BaseActivity() {

    lateinit var binding: ActivityChildSettingBinding
    val viewModel by viewModels<ChildSettingViewModel>()

    var pages: ChildSettingPages? = null
    var leftAdapter: LeftTabsRvAdapter? = null
    var rightAdapter: RightSettingItemsRvAdapter? = null
    var exposeHelper: RecyclerViewItemExposeHelper? = null

    /**
     * False until the user has moved focus on the left list once, so the first tab focus reports
     * as not manually selected.
     */
    var leftListEnabled = false

    /**
     * True while focus is back on the left tabs, until it moves into the right list again.
     */
    var tabSwitching = false

    /**
     * Adapter position of the last focused setting row.
     */
    var focusIndex = 0

    private var blockDown = false
    private var fromSpmid: String? = null

    override fun getContentLayoutId(): Int = R.layout.activity_child_setting

    override fun continueCreate(savedInstanceState: Bundle?) {
        binding = ActivityChildSettingBinding.bind(findViewById(R.id.root))
        fromSpmid = BundleUtil.getString(intent?.extras, "from_spmid", "")
        binding.rvLeftTabs.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvRightSettingItems.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.buttonQuitChildMode.setOnClickListener { quitChildMode() }
        exposeHelper = RecyclerViewItemExposeHelper().apply {
            setRecyclerItemExposeListener(binding.rvRightSettingItems) { position -> reportItemShow(position) }
        }
        loadData()
    }

    private fun loadData() {
        binding.loadingViewContent.setRefreshing()
        // The data source calls the API synchronously, so the requests run on IO.
        lifecycleScope.launch(Dispatchers.IO) {
            var failed = false
            val settingPages = viewModel.loadSettingPages { failed = true }
            viewModel.loadSettingData { failed = true }
            withContext(Dispatchers.Main) {
                if (failed || settingPages == null) {
                    binding.loadingViewContent.setRefreshError()
                } else {
                    binding.loadingViewContent.setRefreshComplete()
                    showPages(settingPages)
                }
            }
        }
    }

    private fun showPages(settingPages: ChildSettingPages) {
        pages = settingPages
        val modules = settingPages.modules ?: emptyList()
        binding.tvTitle.text = settingPages.title
        bindChildInfo()
        rightAdapter = RightSettingItemsRvAdapter(
            modules.firstOrNull()?.settings ?: emptyList(), WeakReference(this), fromSpmid,
        )
        binding.rvRightSettingItems.adapter = rightAdapter
        leftAdapter = LeftTabsRvAdapter(modules.map { it.title ?: "" }, WeakReference(this))
        binding.rvLeftTabs.adapter = leftAdapter
        binding.rvLeftTabs.post {
            binding.rvLeftTabs.layoutManager?.findViewByPosition(0)?.requestFocus()
        }
    }

    private fun bindChildInfo() {
        val data = viewModel.getSettingFlow().value
        binding.tvName.text = data?.kidName
        binding.tvAge.text = data?.kidAge
        if (!data?.kidFace.isNullOrEmpty()) {
            TvImageLoader.get().displayImage(data?.kidFace, binding.ivAvatar)
        }
    }

    /**
     * Called once the right list has laid out the rows of a newly focused tab.
     */
    fun updateSettingItems() {
        if (tabSwitching) {
            focusIndex = 0
        }
        exposeHelper?.handleCurrentVisibleItems()
    }

    /**
     * The binding of the visible row that edits the given field, or null when it is not shown.
     */
    fun findSettingBinding(field: String): RecyclerViewItemChildSettingItemBinding? {
        val index = rightAdapter?.childSettingItems?.indexOfFirst { it.field == field } ?: -1
        if (index < 0) return null
        val itemView = binding.rvRightSettingItems.layoutManager?.findViewByPosition(index) ?: return null
        return RecyclerViewItemChildSettingItemBinding.bind(itemView)
    }

    /**
     * The title of the kid_lock_level selection whose value is the given level; empty when the
     * pages don't list it.
     */
    fun getVerifyMethodName(level: Int): String {
        val levelSetting = pages?.modules?.asSequence()
            ?.flatMap { it.settings?.asSequence() ?: emptySequence() }
            ?.firstOrNull { it.field == "kid_lock_level" }
        val selection = levelSetting?.detailSettings?.asSequence()
            ?.flatMap { it.selections?.asSequence() ?: emptySequence() }
            ?.firstOrNull { it.value == level.toString() }
        return selection?.title ?: ""
    }

    fun setBlockDown(block: Boolean) {
        blockDown = block
    }

    /**
     * Moves focus from the right list back to the selected tab.
     */
    fun enableLeftListAndRequestFocus() {
        tabSwitching = true
        val position = leftAdapter?.getSelectedPosition()?.takeIf { it >= 0 } ?: 0
        binding.rvLeftTabs.layoutManager?.findViewByPosition(position)?.requestFocus()
    }

    private fun quitChildMode() {
        val childMain = ChildSettingUtil.getChildFragment()
        if (childMain == null) {
            finish()
            return
        }
        childMain.exitWithCallback { finish() }
    }

    /**
     * The verify-method row is shown only while the child lock is on; its exposure pairs with the
     * click report the right list sends for it.
     */
    private fun reportItemShow(position: Int) {
        val setting = rightAdapter?.childSettingItems?.getOrNull(position) ?: return
        if (setting.field == "kid_lock_level" && ChildSettingUtil.childLockStateSync) {
            NeuronReportHelper.reportExposure(
                "ott-platform.set.parent-verify-method-select.0.show",
                mapOf("spmid" to "ott-platform.set.0.0.pv", "mode" to "kid"),
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch(Dispatchers.IO) {
                viewModel.loadSettingData {}
                withContext(Dispatchers.Main) { refreshAfterEdit() }
            }
        }
    }

    private fun refreshAfterEdit() {
        bindChildInfo()
        rightAdapter?.notifyDataSetChanged()
        binding.rvRightSettingItems.post {
            binding.rvRightSettingItems.layoutManager?.findViewByPosition(focusIndex)?.requestFocus()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        KeyEventTransmitter.transmitDispatchOnPre(this, event)
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            // While a lock switch upload is in flight, down moves are held back.
            if (blockDown && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return true
            }
            val select = event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER
            if (select && binding.rvRightSettingItems.hasFocus() && rightAdapter?.childSettingItems?.getOrNull(focusIndex)?.field == "ban_list") {
                val count = viewModel.getSettingFlow().value?.banCount
                count?.let { KidsBlacklistReporter.reportSettingEntryClick(it) }
                KidsBlacklistActivity.navigate(this, 2, null, count)
                return true
            }
            // Confirm on the error view retries the load.
            if (select && binding.loadingViewContent.isLoadError()) {
                loadData()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }
}
