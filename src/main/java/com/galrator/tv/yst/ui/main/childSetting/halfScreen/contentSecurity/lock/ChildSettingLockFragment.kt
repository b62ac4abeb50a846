/*
 * Shows a half-screen child-lock panel with an on/off pair and three difficulty rows, filled from
 * the "page" and "data" fragment arguments. The state lives in ChildSettingLockViewModel. Clicks
 * write to the view model and upload the setting. Two flow collectors, LockStateEmitter and
 * LevelEmitter, redraw the checked rows from the view model. onViewCreated binds the view, fills
 * the texts, seeds the view model, attaches the listeners, starts the collectors and then reports
 * exposure.
 */
package com.galrator.tv.yst.ui.main.childSetting.halfScreen.contentSecurity.lock

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.LayoutIds
import com.galrator.tv.yst.api.childSetting.ChildSettingUtil
import com.galrator.tv.yst.api.childSetting.model.ChildSettingData
import com.galrator.tv.yst.api.childSetting.model.ChildSettingPages
import com.galrator.tv.yst.api.childSetting.model.Selection
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.main.children.ChildrenModeManagerImpl
import com.vallevan.tab.databinding.FragmentChildSettingLockHalfScreenBinding
import com.vallevan.tab.databinding.LayoutChildSettingItemCheckboxBinding
import kotlinx.coroutines.launch

class ChildSettingLockFragment : Fragment(LayoutIds.fragment_child_setting_lock_half_screen) {

    private val viewModel by viewModels<ChildSettingLockViewModel>()
    /**
     * Holds a binding only between onViewCreated and onDestroyView; it is cleared in onDestroyView
     * so the fragment keeps no view after that.
     */
    private var binding: FragmentChildSettingLockHalfScreenBinding? = null

    /**
     * Throws outside that window; the emitters read it only while the view lifecycle is STARTED,
     * so the binding is set whenever they run.
     */
    internal val requireBinding: FragmentChildSettingLockHalfScreenBinding
        get() = binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentChildSettingLockHalfScreenBinding.bind(view)
        bindSettingPages()
        applyChildSettingData()
        bindClickListeners()
        observeViewModel()

        // Maps the account mode to a report label: 1 to "default", 3 or 4 to "family", 5 to "kid",
        // and any other value, such as 2, to an empty string; setChildLock repeats this mapping.
        val mode = when (HomeModeStorage.getInstance().currentAccountMode) {
            1 -> "default"
            3, 4 -> "family"
            5 -> "kid"
            else -> ""
        }
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-region.child-lock.0.show",
            mapOf(
                "mode" to mode, "spmid" to "ott-platform.ott-region.child-lock.0",
                "from_spmid" to "ott-platform.set.0.0", "child_lock_type" to if (viewModel.lock.value) "1" else "0"
            )
        )
    }


    /**
     * Each row reacts on its root view; the three level rows pass 1, 2 and 3 to selectLevel.
     */
    private fun bindClickListeners() {
        with(requireBinding) {
            childLockOn.root.setOnClickListener(::onLockOnClick)
            childLockOff.root.setOnClickListener(::onLockOffClick)
            childLockEasy.root.setOnClickListener(::onEasyLevelClick)
            childLockMedium.root.setOnClickListener(::onMediumLevelClick)
            childLockHard.root.setOnClickListener(::onHardLevelClick)
        }
    }

    private fun onHardLevelClick(view: View) = selectLevel(3)

    private fun onLockOnClick(view: View) = setChildLock(true)

    private fun onLockOffClick(view: View) = setChildLock(false)

    private fun onEasyLevelClick(view: View) = selectLevel(1)

    private fun onMediumLevelClick(view: View) = selectLevel(2)

    /**
     * A null selection sets both texts to null, blanking the row.
     */
    private fun bindSelection(binding: LayoutChildSettingItemCheckboxBinding, selection: Selection?) {
        with(binding) {
            tvTitle.text = selection?.title
            tvDesc.text = selection?.subtitle
        }
    }

    private fun applyChildSettingData() {
        // A missing argument or one of another type gives null, which leads to lock false and
        // level 1 below.
        val data = arguments?.get("data") as? ChildSettingData
        // 如果儿童锁不存在，本地默认未锁定
        val childLockState = data?.kidLock?.let {
            ChildSettingUtil.childLockStateSync
        }
        // 儿童题目难度，服务端没有捞到数据，本地默认简单模式
        val verifyLevel = data?.kidLock?.kidLockLevel?.takeIf { it > 0 } ?: 1
        // For example, a kidLockLevel of 0 or -1, or a missing one, becomes 1 through takeIf,
        // while 2 stays 2.
        viewModel.setLock(childLockState ?: false)
        viewModel.setVerifyLevel(verifyLevel)
    }

    private fun bindSettingPages() {
        with(requireBinding) {
            // Settings are matched by field key; a missing module or entry leaves the matching
            // titles null.
            val module = arguments?.get("page") as? ChildSettingPages.Module.Setting
            val settingSwitch = module?.detailSettings?.find { it.field == "switch" }
            val kidLockLevel = module?.detailSettings?.find { it.field == "kid_lock_level" }
            tvChildLockTitle.text = settingSwitch?.title
            tvChildLockSubtitle.text = settingSwitch?.subtitle
            childLockOn.tvTitle.text = "开启"
            childLockOff.tvTitle.text = "关闭"
            tvChildLockLevelTitle.text = kidLockLevel?.title
            // Options are matched by the strings "1", "2" and "3", the same numbers that
            // selectLevel receives.
            bindSelection(childLockEasy, kidLockLevel?.selections?.find { it.value == "1" })
            bindSelection(childLockMedium, kidLockLevel?.selections?.find { it.value == "2" })
            bindSelection(childLockHard, kidLockLevel?.selections?.find { it.value == "3" })
        }
    }

    /**
     * Updates the view model, uploads the setting and sets RESULT_OK on the host activity, which
     * reaches the caller when that activity finishes.
     */
    private fun setChildLock(childLock: Boolean) {
        viewModel.setLock(childLock)
        viewModel.uploadLockSetting()
        activity?.setResult(Activity.RESULT_OK)
        // Only turning the lock off calls the two clear methods on ChildrenModeManagerImpl.
        if (childLock == false) {
            ChildrenModeManagerImpl.getInstance().apply {
                clearDayCost2()
                clearOnceCost()
            }
        }
        val mode = when (HomeModeStorage.getInstance().currentAccountMode) {
            1 -> "default"
            3, 4 -> "family"
            5 -> "kid"
            else -> ""
        }
        // child_lock_type comes from the requested value, not from reading the view model back.
        NeuronReportHelper.reportClick(
            "ott-platform.ott-region.child-lock.0.click",
            mapOf(
                "mode" to mode, "spmid" to "ott-platform.ott-region.child-lock.0",
                "from_spmid" to "ott-platform.set.0.0", "child_lock_type" to if (childLock) "1" else "0"
            )
        )
    }

    /**
     * Changes only the level, with no report and no ChildrenModeManagerImpl call.
     */
    private fun selectLevel(level: Int) {
        viewModel.setVerifyLevel(level)
        viewModel.uploadLockSetting()
        activity?.setResult(Activity.RESULT_OK)
    }

    /**
     * Each flow runs in its own coroutine, so one collection never blocks the other;
     * repeatOnLifecycle cancels both below STARTED and starts new collectors each time the view
     * returns to STARTED.
     */
    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.lock.collect(LockStateEmitter(this@ChildSettingLockFragment))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.verifyLevel.collect(LevelEmitter(this@ChildSettingLockFragment))
            }
        }
    }
}
